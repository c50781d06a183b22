/*
 * Applies each loaded page of goods to the product list. A non-null list advances the page and
 * either becomes the first adapter or is appended to the existing one. A short page hides the
 * footer. A null result shows the empty view instead.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.ProductsActivity;

public class ProductsHandler extends Handler {
   final ProductsActivity activity;

   public ProductsHandler(ProductsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      // Footer, list visibility, load-more state and the empty view are reset on every message,
      // before either branch runs.
      ProductsActivity.getFooterView(this.activity).setVisibility(View.VISIBLE);
      ProductsActivity.getLoadingLayout(this.activity).setVisibility(View.GONE);
      ProductsActivity.getGoodsListView(this.activity).setVisibility(View.VISIBLE);
      ProductsActivity.getGoodsListView(this.activity).stopLoadMore();
      ProductsActivity.getEmptyView(this.activity).setVisibility(View.GONE);
      if(message.obj != null) {
         ProductsActivity.nextPage(this.activity);
         List goods = (List)message.obj;
         if(goods == null) {
            goods = new ArrayList();
         }

         // A page with fewer than 10 goods, for example 7, hides the footer; a page of exactly 10
         // leaves it visible.
         if(goods.size() < 10) {
            ProductsActivity.getFooterView(this.activity).setVisibility(View.GONE);
         }

         // The first page creates the adapter with the activity's goods type; later pages are
         // appended through addGoods.
         if(ProductsActivity.getGoodsAdapter(this.activity) == null) {
            ProductsActivity.setGoodsAdapter(this.activity, new ShopGoodsAdapter(this.activity, goods, ProductsActivity.getGoodsType(this.activity)));
            ProductsActivity.getGoodsListView(this.activity).setAdapter(ProductsActivity.getGoodsAdapter(this.activity));
         } else {
            ProductsActivity.getGoodsAdapter(this.activity).addGoods(goods);
         }
      } else {
         // A null result hides the list and footer and shows the empty view, even if earlier pages
         // were loaded.
         ProductsActivity.getFooterView(this.activity).setVisibility(View.GONE);
         ProductsActivity.getGoodsListView(this.activity).setVisibility(View.GONE);
         ProductsActivity.getEmptyView(this.activity).setVisibility(View.VISIBLE);
      }

   }
}
