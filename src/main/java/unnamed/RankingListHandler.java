/*
 * Handler callback that applies ranking data. Code 1 increments the activity's rank type. On the
 * first load it fills the user's rank text and builds the adapter; on later loads it only replaces
 * the adapter's data.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.peltavel.activity.RankingListActivity;
import net.peltavel.entity.HuakeRanking;

public class RankingListHandler implements Handler.Callback {
   final RankingListActivity activity;

   public RankingListHandler(RankingListActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean handleMessage(Message message) {
      switch(message.what) {
      case 1:
         RankingListActivity.setRankType(this.activity, RankingListActivity.getRankType(this.activity) + 1);
         List rankings = (List)message.obj;
         if(RankingListActivity.getRankAdapter(this.activity) == null) {
            // The rank text comes from getPaihang of the first entry; a null or empty list shows
            // the no-rank text instead.
            if(rankings != null && rankings.size() != 0) {
               RankingListActivity.getRankView(this.activity).setText(((HuakeRanking)rankings.get(0)).getPaihang());
            } else {
               RankingListActivity.getRankView(this.activity).setText("我的排名：暂无排名");
            }

            RankingListActivity.setRankAdapter(this.activity, new RankingAdapter(this.activity, rankings));
            RankingListActivity.getRankListView(this.activity).setAdapter(RankingListActivity.getRankAdapter(this.activity));
         } else {
            RankingListActivity.getRankAdapter(this.activity).setData(rankings);
         }
      // Case 1 falls through to here, so every message returns false and the Handler's own
      // handleMessage still runs.
      default:
         return false;
      }
   }
}
