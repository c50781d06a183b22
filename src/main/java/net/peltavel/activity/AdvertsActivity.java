/*
 * Lists adverts. initViews wires the back, retry and item clicks and at once starts an
 * AdvertsLoadThread, while an AdvertsHandler is kept in the handler field. The static accessors
 * give code outside the class access to the advert list, progress bar, retry button, list view,
 * handler and retrying flag. The static instance field refers to the live screen. Picking an item
 * opens GetMoneyfragmentActivity with the item's list position.
 */
package net.peltavel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import net.peltavel.R;
import net.peltavel.entity.HuaKeAdvert;

import unnamed.AdvertsHandler;
import unnamed.AdvertsLoadThread;

@SuppressLint("HandlerLeak")
public class AdvertsActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private ListView listView;
    private LinearLayout backLayout;
    private List<HuaKeAdvert> adverts;
    private ProgressBar progressBar;
    private TextView retryButton;
    /**
     * Assigned in onCreate only after initViews has already started the load thread, and cleared
     * again in onDestroy.
     */
    public static AdvertsActivity instance;
    /**
     * Set to true when the retry button is tapped; outside code reads and changes it through
     * isRetrying and setRetrying.
     */
    private boolean retrying = false;
    private Handler handler = new AdvertsHandler(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adverts);

        initViews();

        instance = this;
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only while it still points to this screen, so destroying an older
        // screen does not wipe a newer screen's reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.backlayout);
        retryButton = (TextView) findViewById(R.id.retry_button);
        listView = (ListView) findViewById(R.id.listView);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        backLayout.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        // Loading starts here, during view setup, before onCreate assigns instance.
        loadAdverts();
    }

    private void loadAdverts() {
        // The spinner is shown and the retry button hidden before every attempt, on the first load
        // and on each retry.
        progressBar.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        new AdvertsLoadThread(this).start();
    }

    public List<HuaKeAdvert> getAdverts() {
        return adverts;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backlayout:
                finish();
                break;
            case R.id.retry_button:
                retrying = true;
                loadAdverts();
                break;
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The advert object is not put into the intent; only its position and type 0 are sent.
        HuaKeAdvert advert = (HuaKeAdvert) parent.getItemAtPosition(position);

        Intent intent = new Intent(this, GetMoneyfragmentActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    public static ProgressBar getProgressBar(AdvertsActivity advertsActivity) {
        return advertsActivity.progressBar;
    }

    public static List setAdvertList(AdvertsActivity advertsActivity, List adverts) {
        advertsActivity.adverts= adverts;
        return adverts;
    }

    /**
     * As an assignment expression, this returns the value b that was just stored.
     */
    public static boolean setRetrying(AdvertsActivity advertsActivity, boolean b) {
        return advertsActivity.retrying = b;
    }

    public static TextView getRetryButton(AdvertsActivity advertsActivity) {
        return advertsActivity.retryButton;
    }

    public static List getAdvertList(AdvertsActivity advertsActivity) {
        return advertsActivity.adverts;
    }

    public static ListView getListView(AdvertsActivity advertsActivity) {
        return advertsActivity.listView;
    }

    public static boolean isRetrying(AdvertsActivity advertsActivity) {
        return advertsActivity.retrying;
    }

    public static Handler getHandler(AdvertsActivity advertsActivity) {
        return advertsActivity.handler;
    }
}
