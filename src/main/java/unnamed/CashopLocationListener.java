/*
 * Location callback for the shop screen: it stores the located city as the city id, shows the
 * loading view, hides the list and the empty view, and starts a goods request for the current
 * page, city and goods type. The type label is then reset to the all-goods text.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import net.peltavel.activity.CashopActivity;

public class CashopLocationListener implements BDLocationListener {

	final CashopActivity activity;
	
	public CashopLocationListener(CashopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		CashopActivity.getLocator(activity).registerListener(CashopActivity.getLocationListener(activity));
		// The city from the location becomes the city id passed to the goods request below, so the
		// order of these two steps matters.
		CashopActivity.setCityId(activity, location.getCity());
		Log.i("Tag", "----------------------" + CashopActivity.getCityId(activity));
		CashopActivity.getLoadingLayout(activity).setVisibility(View.VISIBLE);
		CashopActivity.getEmptyView(activity).setVisibility(View.GONE);
		CashopActivity.getListView(activity).setVisibility(View.GONE);
		// Set to true here, while each filter in CashopPopupClickListener sets it to false, so it
		// tells a load started by location apart from a filtered one.
		activity.firstLoad = true;
		new GoodsByTypeTask(activity, CashopActivity.getHandler(activity),
				CashopActivity.getPage(activity), CashopActivity.getCityId(activity),
				CashopActivity.getGoodsType(activity)).execute("http://www.cardshop.example/goodsAction/getAllGoodsByPhone.do");
		// Set after the request starts; the request itself uses the activity's stored goods type,
		// not this label.
		CashopActivity.getTypeView(activity).setText("全部商品");
	}

}
