/*
 * Shows one advert passed in the "advert" extra: its end image is loaded with Universal Image
 * Loader, and four views get this activity as their click listener. The score icon starts an
 * AdvertScoreTask that is given the AdvertDisplayHandler. The phone icon dials the advert's
 * number. The link icon opens either a web screen or a goods detail screen, depending on the
 * advert URL. The static accessors let outside code reach the type layout and the score icon.
 */
package net.peltavel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.peltavel.R;
import net.peltavel.entity.HuaKeAdvert;

import unnamed.AdvertDisplayHandler;
import unnamed.AdvertScoreTask;
import unnamed.IntentUtil;

@SuppressLint("HandlerLeak")
public class AdvertDisplayActivity extends Activity implements View.OnClickListener {

    private ImageView imageView;
    private ImageView phoneIcon;
    private ImageView urlIcon;
    private ImageView scoreIcon;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private HuaKeAdvert advert;
    private LinearLayout typeLayout;
    private Handler handler = new AdvertDisplayHandler(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advert_display);

        initViews();

        loadAdvert();
    }

    private void loadAdvert() {
        Bundle extras = getIntent().getExtras();
        // Without an advert extra nothing is bound, and no view responds to taps.
        if (extras !=null && extras.containsKey("advert")) {

            // A missing "type" key also reads as 0, so the type row is hidden in that case as
            // well.
            if (extras.getInt("type") == 0) {
                typeLayout.setVisibility(View.GONE);
            } else {
                typeLayout.setVisibility(View.VISIBLE);
            }

            // The click listeners are set only after advert is assigned, so onClick can rely on
            // advert being non-null.
            advert = (HuaKeAdvert) extras.get("advert");
            imageLoader.displayImage(advert.getAdEndimgurl(), imageView);
            phoneIcon.setOnClickListener(this);
            urlIcon.setOnClickListener(this);
            scoreIcon.setOnClickListener(this);
            imageView.setOnClickListener(this);
        }
    }

    private void initViews() {
        imageView = (ImageView) findViewById(R.id.image_view);
        phoneIcon = (ImageView) findViewById(R.id.phone_icon);
        urlIcon = (ImageView) findViewById(R.id.url_icon);
        scoreIcon = (ImageView) findViewById(R.id.score_icon);
        typeLayout = (LinearLayout) findViewById(R.id.type_layout);
    }

    public static LinearLayout getTypeLayout(AdvertDisplayActivity advertDisplayActivity) {
        return advertDisplayActivity.typeLayout;
    }

    public static ImageView getScoreIcon(AdvertDisplayActivity advertDisplayActivity) {
        return advertDisplayActivity.scoreIcon;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.score_icon:
                // The icon is disabled before the request starts so that repeated taps cannot
                // start more score requests; nothing in this class enables it again.
                scoreIcon.setEnabled(false);
                new AdvertScoreTask(this, handler, advert, 2).
                        execute("http://www.shop-api.example/userScoresAction/userAdvScoresAdd.do");
                break;
            case R.id.phone_icon:
                IntentUtil.dial(this, advert.getAdTelphone());
                break;
            case R.id.url_icon:
                // Any URL containing "http" opens WebCoinsActivity with the whole advert. Anything
                // else is treated as a numeric goods id, so "1024" opens goods 1024.
                if (advert.getAdUrl().contains("http")) {
                    Intent intent = new Intent(this, WebCoinsActivity.class);
                    intent.putExtra("advert", advert);
                    startActivity(intent);
                } else {
                    try {
                        // A non-numeric value such as "abc" throws NumberFormatException, which is
                        // swallowed, so the tap does nothing.
                        Integer goodsId = Integer.parseInt(advert.getAdUrl());
                        Intent intent = new Intent(this, GoodsDetailsActivity.class);
                        intent.putExtra("goodsId", goodsId);
                        intent.putExtra("who", 0);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception ignored) {}
                }
                break;
        }
    }
}
