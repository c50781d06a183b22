/*
 * Shows a paged goods list. onCreate picks the request URL from the GOODSTYPE extra, then reload
 * shows the loading view and starts at page 1. Each page comes from a GoodsByTypeTask that reports
 * through a ProductsHandler. The footer asks for the page held in page. A pull-down refresh resets
 * to page 1 while the list stays visible, and onResume reloads fully when needRefresh is set. The
 * static accessors give code outside the class the views, the adapter, the page counter and the
 * goods type.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.peltavel.entity.HuakeGoods;
import net.peltavel.view.MyListView;

import unnamed.ShopGoodsAdapter;
import unnamed.GoodsByTypeTask;
import unnamed.OnFinishListener;
import unnamed.ProductsHandler;

/**
 * 商品列表：paged goods list opened with the extra GOODSTYPE (GOODS_LIST, or TIMER_SNAP for timed
 * sales). The footer loads the next page, pulling the list down loads page 1 again, and the goods
 * screens set needRefresh when the list should be loaded again on return.
 */
public class ProductsActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnFinishListener {

	private LinearLayout backLayout;
	private MyListView goodsListView;
	private LinearLayout loadingLayout;
	private TextView emptyView;
	private View footerView;
	private LinearLayout footerLayout;
	private ShopGoodsAdapter goodsAdapter;
	/**
	 * These defaults stay unless onCreate finds TIMER_SNAP.
	 */
	private String goodsType = "GOODS_LIST";
	private String requestUrl = "http://www.shop.example/huaKeGoodsAction/getAllGoodsByPhone.do";
	private int page = 1;
	private Handler handler = new ProductsHandler(this);

	/**
	 * Static, so it is shared by every instance and can be set from other screens.
	 */
	public static boolean needRefresh = false;

	public static View getFooterView(ProductsActivity activity) {
		return activity.footerView;
	}

	public static LinearLayout getLoadingLayout(ProductsActivity activity) {
		return activity.loadingLayout;
	}

	public static MyListView getGoodsListView(ProductsActivity activity) {
		return activity.goodsListView;
	}

	public static TextView getEmptyView(ProductsActivity activity) {
		return activity.emptyView;
	}

	/**
	 * Post-increment: with page at 1 the caller gets 1 and page becomes 2.
	 */
	public static int nextPage(ProductsActivity activity) {
		return activity.page++;
	}

	public static ShopGoodsAdapter getGoodsAdapter(ProductsActivity activity) {
		return activity.goodsAdapter;
	}

	public static ShopGoodsAdapter setGoodsAdapter(ProductsActivity activity, ShopGoodsAdapter adapter) {
		return activity.goodsAdapter = adapter;
	}

	public static String getGoodsType(ProductsActivity activity) {
		return activity.goodsType;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_products);
		Bundle bundle = getIntent().getExtras();
		// Calling equals on the literal also handles a missing GOODSTYPE. Any other value keeps
		// the GOODS_LIST defaults.
		if (bundle != null && "TIMER_SNAP".equals(bundle.getString("GOODSTYPE"))) {
			goodsType = "TIMER_SNAP";
			requestUrl = "http://www.shop.example/huaKeGoodsAction/getGoodsByStatusPhone.do";
		}
		initViews();
		reload();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needRefresh) {
			// Cleared before reloading, so one return from a goods screen causes one reload.
			needRefresh = false;
			reload();
		}
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		goodsListView = (MyListView) findViewById(R.id.goods_list);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		emptyView = (TextView) findViewById(R.id.empty_text);
		footerView = LayoutInflater.from(this).inflate(R.layout.goods_list_item_footer, null);
		footerLayout = (LinearLayout) footerView.findViewById(R.id.load_more_layout);
		// Added before any adapter is set on the list.
		goodsListView.addFooterView(footerView, null, false);
		goodsListView.setonRefreshListener(this);
		goodsListView.setOnItemClickListener(this);
		backLayout.setOnClickListener(this);
		footerLayout.setOnClickListener(this);
	}

	// 从第一页重新加载
	private void reload() {
		// Unlike onFinish, this also hides the list and shows the loading view.
		page = 1;
		goodsAdapter = null;
		emptyView.setVisibility(View.GONE);
		goodsListView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		loadGoods();
	}

	private void loadGoods() {
		// Requests whatever page holds at the moment.
		new GoodsByTypeTask(this, handler, page, "").execute(requestUrl);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition goes through the list's own adapter, so the positions of headers and
		// the footer are taken into account.
		HuakeGoods goods = (HuakeGoods) parent.getItemAtPosition(position);
		// No "who": the details screen then sets needRefresh when it is left.
		Intent intent = new Intent(this, GoodsDetailsActivity.class);
		intent.putExtra("goodsId", goods.getGoodsId());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.load_more_layout:
			// Loads the page that page holds, which nextPage has advanced.
			loadGoods();
			break;
		}
	}

	@Override
	public void onFinish() {
		// Keeps the list visible while page 1 is fetched again with no adapter.
		page = 1;
		goodsAdapter = null;
		loadGoods();
	}
}
