/*
 * Shows a list of news articles: onCreate binds the back button and list, then starts a NewsTask
 * for pageIndex with uiHandler, a NewsHandler built around this activity.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import unnamed.NewsHandler;
import unnamed.NewsTask;

public class NewsActivity extends Activity implements View.OnClickListener {
    private Handler uiHandler = new NewsHandler(this);

    private ListView newsList;
    private Button backButton;

    /**
     * Page counter starting at 0, handed out by nextPageIndex.
     */
    private int pageIndex = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        initViews();
        new NewsTask(this, this.uiHandler, this.pageIndex).execute(new Void[0]);
    }

    private void initViews() {
        this.backButton = ((Button) findViewById(R.id.back_button));
        this.newsList = ((ListView) findViewById(R.id.articlesList));
        this.backButton.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
        }
    }

    public static int nextPageIndex(NewsActivity activity) {
        // Post-increment returns the current page, then advances it, e.g. the first call returns 0
        // and leaves pageIndex at 1.
        return activity.pageIndex++;
    }

    public static ListView getNewsList(NewsActivity activity) {
        return activity.newsList;
    }
}
