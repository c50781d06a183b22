/*
 * Handles taps on the category tab of the nearby-merchants screen. The first item filters the
 * merchants at once. Any other item starts a background load of that category's merchant types and
 * records which item was tapped.
 */
package unnamed;

import android.view.View;

import net.peltavel.activity.NearByBusnisessActivity;
import net.peltavel.entity.HuaKeConfigure;
import net.peltavel.view.ExpandTabView;

class ConfigureTabClickListener implements ItemClickListener {
   final NearByBusinessHandler holder;

   ConfigureTabClickListener(NearByBusinessHandler holder) {
      this.holder = holder;
   }

   @Override
   public void onItemClick(View view, int position) {
      // Position 0 filters directly by the first configured category and clears the second-level
      // list instead of fetching subtypes.
      if (position == 0) {
         NearByBusnisessActivity.filterByCategory(this.holder.activity, NearByBusnisessActivity.getConfigureList(this.holder.activity).get(position));
         // The popup is hidden and the tab title reset only when the popup is currently showing.
         if (ExpandTabView.popupWindow != null && ExpandTabView.popupWindow.isShowing()) {
            ExpandTabView.hidePopup();
            NearByBusnisessActivity.getExpandTabView(this.holder.activity).setTitle("全部商家", position);
         }

         ConfigSelectView.secondAdapter.clear();
      } else {
         (new MerchantTypesCacheTask(this.holder.activity, NearByBusnisessActivity.getUiHandler(this.holder.activity), "" + NearByBusnisessActivity.getConfigureList(this.holder.activity).get(position).getConfigureId())).execute(new Void[0]);
         // The task gets the category's configure id as a string, and the tapped position is
         // stored after the task has been started.
         NearByBusnisessActivity.setSelectedPosition(this.holder.activity, position);
      }

   }
}
