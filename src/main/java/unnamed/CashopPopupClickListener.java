/*
 * Click listener for each row of the shop's filter popup. Every click first resets paging to page
 * 1, drops the goods adapter and shows the loading view; the clicked row's id then picks a search
 * type from 1 to 6, starts the matching load and sets the type label; the popup closes last.
 */
package unnamed;

import net.peltavel.R;
import android.view.View;

import net.peltavel.activity.CashopActivity;

class CashopPopupClickListener implements View.OnClickListener {

	final CashopPopupWindow popup;
	
	CashopPopupClickListener(CashopPopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		// The reset runs before the switch, so every filter starts from page 1 with no adapter; an
		// id outside the six still gets this reset and the loading view, but starts no load.
		CashopActivity.setPage(popup.activity, 1);
		CashopActivity.setGoodsAdapter(popup.activity, (ShopGoodsAdapter)null);
		CashopActivity.getLoadingLayout(popup.activity).setVisibility(View.VISIBLE);
		CashopActivity.getEmptyView(popup.activity).setVisibility(View.GONE);
		CashopActivity.getListView(popup.activity).setVisibility(View.GONE);
		switch (v.getId()) {
		
			// Search type 1 loads through requestCashGold with the activity's cash gold value;
			// type 2 loads through loadGoodsByCity.
			case R.id.discountBuy:
				// Each filter sets firstLoad to false, while the location callback sets it to
				// true.
				popup.activity.firstLoad = false;
				CashopActivity.setSearchType(popup.activity, 1);
				CashopActivity.requestCashGold(popup.activity, CashopActivity.getPage(popup.activity), CashopActivity.getCashGold(popup.activity));
				CashopActivity.getTypeView(popup.activity).setText("优惠购");
				break;
			case R.id.cashBuy:
				popup.activity.firstLoad = false;
				CashopActivity.setSearchType(popup.activity, 2);
				popup.activity.loadGoodsByCity(CashopActivity.getPage(popup.activity));
				CashopActivity.getTypeView(popup.activity).setText("现金直购");
				break;
			// Types 3 to 6 use the same GoodsByTypeTask and URL and differ only in the goods type
			// string, "1" to "4": mailBuy, for example, is type 4 and sends "2".
			case R.id.storeBuy:
				popup.activity.firstLoad = false;
				CashopActivity.setSearchType(popup.activity, 3);
				// These tasks get the popup's context rather than the activity, along with the
				// handler, page and city id read from the activity.
				new GoodsByTypeTask(popup.context, CashopActivity.getHandler(popup.activity), CashopActivity.getPage(popup.activity), CashopActivity.getCityId(popup.activity), "1").execute("http://www.cardshop.example/goodsAction/getAllGoodsByPhone.do");
				CashopActivity.getTypeView(popup.activity).setText("到店购买");
				break;
			case R.id.mailBuy:
				popup.activity.firstLoad = false;
				CashopActivity.setSearchType(popup.activity, 4);
				new GoodsByTypeTask(popup.context, CashopActivity.getHandler(popup.activity), CashopActivity.getPage(popup.activity), CashopActivity.getCityId(popup.activity), "2").execute("http://www.cardshop.example/goodsAction/getAllGoodsByPhone.do");
				CashopActivity.getTypeView(popup.activity).setText("实物邮寄");
				break;
			case R.id.phoneRecharge:
				popup.activity.firstLoad = false;
				CashopActivity.setSearchType(popup.activity, 5);
				new GoodsByTypeTask(popup.context, CashopActivity.getHandler(popup.activity), CashopActivity.getPage(popup.activity), CashopActivity.getCityId(popup.activity), "3").execute("http://www.cardshop.example/goodsAction/getAllGoodsByPhone.do");
				CashopActivity.getTypeView(popup.activity).setText("话费充值");
				break;
			case R.id.redPacket:
				popup.activity.firstLoad = false;
				CashopActivity.setSearchType(popup.activity, 6);
				new GoodsByTypeTask(popup.context, CashopActivity.getHandler(popup.activity), CashopActivity.getPage(popup.activity), CashopActivity.getCityId(popup.activity), "4").execute("http://www.cardshop.example/goodsAction/getAllGoodsByPhone.do");
				CashopActivity.getTypeView(popup.activity).setText("悠米红包");
				break;
			default:
				break;
		}
		
		// Checks isShowing first, so a click that arrives after the popup has closed does not
		// dismiss it again.
		if(popup.isShowing()){
			popup.dismiss();
		}
	}

}
