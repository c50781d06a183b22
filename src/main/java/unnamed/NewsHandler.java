/*
 * Collects each delivered page of news into a growing list and rebinds the list view to a fresh
 * adapter over all pages received so far.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.NewsActivity;

public class NewsHandler extends Handler {
   final NewsActivity activity;
   /**
    * Every non-null page is kept here in arrival order for as long as the handler lives.
    */
   private final ArrayList pages = new ArrayList();

   public NewsHandler(NewsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      // The page index advances on every message, even one whose list is null.
      NewsActivity.nextPageIndex(this.activity);
      List newsList = (List)message.obj;
      if(newsList != null) {
         this.pages.add(newsList);
         NewsAdapter adapter = new NewsAdapter(this.activity, this.pages);
         NewsActivity.getNewsList(this.activity).setAdapter(adapter);
      }

   }
}
