/*
 * Shows the merchant data menu in a list and routes each tapped entry by its menu item id. Id 1
 * repeats the click of the hosting activity's merchant status button. Ids 2 and 3 open goods
 * creation or the goods list, but only after the activity's list helper accepts the merchant
 * state. Any other id does nothing. The menu adapter is attached lazily, once, when the view
 * exists and the fragment is visible.
 */
package unnamed;

import net.peltavel.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import net.peltavel.activity.CreateGoodsActivity;
import net.peltavel.activity.GoodsListActivity;
import net.peltavel.activity.MerchantManageActivity;
import net.peltavel.entity.MenuItem;

/**
 * 商户资料菜单：完善资料、新增商品、商品列表
 */
public class MerchantDataHelper extends BaseListFragment implements AdapterView.OnItemClickListener {
	private Context context;
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_common_menu, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView = (ListView) view.findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		// Marks the menu as pending so that lazyLoad fills it now if the fragment is already
		// visible, or on a later call once it is; listView must be assigned before this.
		needLoad = true;
		lazyLoad();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast requires the fragment to be hosted by MerchantManageActivity; any other host
		// makes every tap throw ClassCastException.
		MerchantManageActivity activity = (MerchantManageActivity) getActivity();
		MenuItem item = (MenuItem) parent.getItemAtPosition(position);
		switch (item.getId()) {
		case 1:
			// 与界面上的商户资料按钮相同：按商户状态打开完善、查看或修改资料
			activity.findViewById(R.id.merchant_status_btn).performClick();
			break;
		case 2:
			// 商品操作要求商户审核通过，判断和提示与订单菜单相同
			if (MerchantManageActivity.getListHelper(activity).checkMerchantState()) {
				startActivity(new Intent(context, CreateGoodsActivity.class));
			}
			break;
		case 3:
			if (MerchantManageActivity.getListHelper(activity).checkMerchantState()) {
				Intent intent = new Intent(context, GoodsListActivity.class);
				intent.putExtra("isvip", MerchantManageActivity.getVipState(activity));
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void lazyLoad() {
		// needLoad is cleared after the first fill, so later calls, when visibility changes, do
		// not rebuild the adapter.
		if (needLoad && visible) {
			listView.setAdapter(new MenuNewsAdapter(context, MenuFactory.getMerchantMenu(context)));
			needLoad = false;
		}
	}
}
