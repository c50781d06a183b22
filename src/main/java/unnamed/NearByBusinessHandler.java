/*
 * Handler.Callback for the nearby merchants screen that calls delayRefresh on every message, then
 * branches on what. 1 appends a page of merchants; 2 stores a merchant list and feeds a static
 * city list; 3 turns a status record into saved merchant info and opens management; 5 builds the
 * top-level filter list; 6 fills its second level. Returning false lets the owning Handler's
 * handleMessage run too when this is its callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.NearByBusnisessActivity;
import net.peltavel.entity.HuaKeConfigure;
import net.peltavel.entity.MerchantsStatusInfo;

public class NearByBusinessHandler implements Handler.Callback {

	final NearByBusnisessActivity activity;

	public NearByBusinessHandler(NearByBusnisessActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public boolean handleMessage(Message msg) {
		activity.delayRefresh();
		MerchantsStatusInfo info;
		switch (msg.what) {
		case 1:
			NearByBusnisessActivity.setPageNumber(activity, NearByBusnisessActivity.getPageNumber(activity) + 1);
			List orgs = (List) msg.obj;
			if (orgs == null)
				orgs = new ArrayList();
			if (NearByBusnisessActivity.getListAdapter(activity) == null) {
				NearByBusnisessActivity.setOrgAdapter(activity, new OrgAdapter(activity, orgs));
				NearByBusnisessActivity.getListView(activity).setAdapter(NearByBusnisessActivity.getListAdapter(activity));
			} else {
				NearByBusnisessActivity.getListAdapter(activity)
						.addOrgs(orgs);
			}
			NearByBusnisessActivity.getLoadingLayout(activity).setVisibility(View.GONE);
			NearByBusnisessActivity.getListView(activity).setVisibility(View.VISIBLE);
			// A short page ends paging, and if the adapter holds no rows at all, the hint replaces
			// the list. A first page of 0 shows the hint; a 4-row page after 10 rows keeps the
			// list with pull-loading off.
			if (orgs.size() < 10) {
				if (NearByBusnisessActivity.getListAdapter(activity).getCount() == 0) {
					NearByBusnisessActivity.getLoadingHint(activity).setVisibility(View.VISIBLE);
					NearByBusnisessActivity.getListView(activity).setVisibility(View.GONE);
				}
				NearByBusnisessActivity.getListView(activity).setPullLoadEnable(false);
			} else {
				NearByBusnisessActivity.getListView(activity).setPullLoadEnable(true);
			}
			break;
		case 2:
			NearByBusnisessActivity.setMerchantList(activity, (List) msg.obj);
			// Appends to the static CategoryConfig.cities rather than replacing it, so each what 2
			// message adds its entries again.
			CategoryConfig.cities.addAll(NearByBusnisessActivity.getMerchantList(activity));
			break;
		case 3:
			info = (MerchantsStatusInfo) msg.obj;
			// Fields map crosswise: isvip to the area index, merStatus to the shop index, goodsNum
			// to the sort index and orgStatus to the merchant status.
			NearByBusnisessActivity.setAreaFilterIndex(activity, info.getIsvip());
			NearByBusnisessActivity.setShopFilterIndex(activity, info.getMerStatus());
			NearByBusnisessActivity.setSortFilterIndex(activity, info.getGoodsNum());
			NearByBusnisessActivity.setMerchantStatus(activity, info.getOrgStatus());
			String shopStatusX = "";
			String merchantStatusX = "";
			// Shop codes 0 to 4 and merchant codes 0 to 3 get fixed labels; any other code leaves
			// an empty label.
			switch (NearByBusnisessActivity.getShopFilterIndex(activity)) {
			case 0:
				shopStatusX = "已删除";
				break;
			case 1:
				shopStatusX = "审核通过";
				break;
			case 2:
				shopStatusX = "待审核";
				break;
			case 3:
				shopStatusX = "审核不通过";
				break;
			case 4:
				shopStatusX = "未激活";
				break;
			}
			switch (NearByBusnisessActivity.getMerchantStatus(activity)) {
			case 0:
				merchantStatusX = "已删除";
				break;
			case 1:
				merchantStatusX = "审核通过";
				break;
			case 2:
				merchantStatusX = "待审核";
				break;
			case 3:
				merchantStatusX = "审核不通过";
				break;
			}
			activity.saveMerchantInfo(info.getMoney().floatValue(), info.getGold().floatValue(), info.getMerMoney().floatValue(), info.getMerName(), shopStatusX, merchantStatusX, 
					NearByBusnisessActivity.getSortFilterIndex(activity), NearByBusnisessActivity.getAreaFilterIndex(activity));
			activity.onManageClick();
			break;
		case 5:
			NearByBusnisessActivity.setConfigureList(activity, (List<HuaKeConfigure>) msg.obj);
			// A leading entry with id -1 goes in at position 0, shifting every received entry down
			// one place.
			NearByBusnisessActivity.getConfigureList(activity).add(0,new HuaKeConfigure(-1, "全部商家"));
			NearByBusnisessActivity.getShopFilterView(activity).setup(activity, NearByBusnisessActivity.getUiHandler(activity), 
					NearByBusnisessActivity.getConfigureList(activity));
			// The item listener is installed only after setup, on the static firstAdapter, and is
			// given this callback rather than the activity.
			ConfigSelectView.firstAdapter.setOnItemClickListener(new ConfigureTabClickListener(this));
			break;
		case 6:
			// A payload whose text equals the sentinel literal clears the current second-level
			// list instead of replacing it.
			if(msg.obj.toString().equals("暂无数据")){
				NearByBusnisessActivity.getNearbyShopList(activity).clear();
			}else{
			NearByBusnisessActivity.setNearbyShopList(activity, (List<HuaKeConfigure>)msg.obj);
			}
			// Unless the selected top-level entry carries that name literal, an entry reusing its
			// id, with its name prefixed, is added at index 0.
			if(!NearByBusnisessActivity.getConfigureList(activity).get(NearByBusnisessActivity.getSelectedPosition(activity)).getConfigureName().toString().equals("更多")){
			NearByBusnisessActivity.getNearbyShopList(activity).add(0, new HuaKeConfigure(NearByBusnisessActivity.getConfigureList(activity).get(NearByBusnisessActivity.getSelectedPosition(activity)).getConfigureId(), 
				"全部" + NearByBusnisessActivity.getConfigureList(activity).get(NearByBusnisessActivity.getSelectedPosition(activity)).getConfigureName()));
			}
			NearByBusnisessActivity.getShopFilterView(activity).setSecondaryItems(NearByBusnisessActivity.getNearbyShopList(activity), 
					NearByBusnisessActivity.getSelectedPosition(activity));
			break;
		}
		return false;
	};

}
