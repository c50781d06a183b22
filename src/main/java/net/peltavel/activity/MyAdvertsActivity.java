/*
 * Shows the user's own adverts in a list that loads more when pulled up, with a popup menu that
 * filters them by status. Each load runs an AdvertisingTask with the current pageIndex and, unless
 * statusFilter is -1, the chosen status. Results come back through a Handler built on
 * MyAdvertsHandler. The static accessors at the end let other classes read and set pageIndex and
 * adapter and reach listView. Refreshing or picking a new filter resets pageIndex to 1 and clears
 * adapter before loading again.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.huake.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.R;
import net.peltavel.entity.HuaKeAdvertising;

import unnamed.HongBaoCallback;
import unnamed.MyAdvertsHandler;
import unnamed.MyAdvertsRefreshTask;
import unnamed.StringListAdapter;
import unnamed.AdvertisingAdapter;
import unnamed.AdvertisingTask;
import unnamed.LazyLoadable;
import unnamed.PopupMenuHelper;
import unnamed.OnItemSelectListener;

/**
 * 我的广告
 */
public class MyAdvertsActivity extends Activity implements HongBaoCallback,View.OnClickListener,
						AdapterView.OnItemClickListener,LazyLoadable,OnItemSelectListener {

	private LinearLayout backLayout;
	
	private XListView listView;
	
	private Button filterButton;

	private AdvertisingAdapter adapter;
	/**
	 * Starts at 1 and is passed to every AdvertisingTask; this class only resets it to 1, and any
	 * other change comes through setPage.
	 */
	private int pageIndex = 1;
	
	/**
	 * 过滤下拉列表
	 */
	private PopupMenuHelper filterPopup;
	private StringListAdapter filterAdapter;
	/**
	 * -1 means no status filter, and loadAdverts then uses the task constructor without a status;
	 * 0 to 3 come from the labels in onItemSelected.
	 */
	private int statusFilter = -1;
	
	/**
	 * The handler is created with the activity, so the Callback runs on the activity's main
	 * looper; every AdvertisingTask gets this same handler.
	 */
	private Handler handler = new Handler(new MyAdvertsHandler(this));
	/**
	 * Set in onItemClick and read later in onActivityResult, so it holds the last advert the user
	 * opened.
	 */
	private HuaKeAdvertising selectedAdvert;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_advert);
		initViews();
	}

	private void initViews(){
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		listView = (XListView) findViewById(R.id.listView);
		filterButton = (Button) findViewById(R.id.filter_button);
		backLayout.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		// Pull-to-load-more is on and pull-to-refresh is off; onRefresh is still implemented for
		// the listener interface.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		filterButton.setOnClickListener(this);
		
		// onItemSelected compares against these exact labels, so a label changed here must change
		// there too; the list order is the order shown in the popup.
		List<String> filterList = new ArrayList<String>();
		filterList.add("全部");
		filterList.add("已过期");
		filterList.add("已发布");
		filterList.add("待审核");
		filterList.add("审核不通过");
		filterAdapter = new StringListAdapter(this, filterList);
		
		filterPopup = new PopupMenuHelper(this);
		filterPopup.setAdapter(filterAdapter);
		filterPopup.setOnItemSelectListener(this);
		// The first load uses statusFilter -1 (all statuses) and page 1.
		loadAdverts(statusFilter);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_layout:
			finish();
			break;
		case R.id.filter_button:
			// The popup is anchored below the filter button, and a pick arrives in onItemSelected.
			filterPopup.showAsDropDown(filterButton);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent,View convertView,int position,long id){
		selectedAdvert = (HuaKeAdvertising) parent.getItemAtPosition(position);
		Intent intent = new Intent(this,CreateAdvertActivity.class);
		intent.putExtra("advert", selectedAdvert);
		// Request code 0; onActivityResult does not check the request code.
		startActivityForResult(intent, 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// 0 is Activity.RESULT_CANCELED; the advert kept in onItemClick is the one passed to
		// removeAd.
		if(resultCode == 0){
			adapter.removeAd(selectedAdvert);
		}
	}
	
	@Override
	public void onRefresh() {
		// Page and adapter are reset together, so the next load starts from page 1.
		pageIndex = 1;
		adapter = null;
		loadAdverts(statusFilter);
	}

	@Override
	public void onLoadMore() {
		// Reuses the current pageIndex and filter without changing them here.
		loadAdverts(statusFilter);
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		adapter = null;
		pageIndex = 1;
		// Picking a label such as "待审核" sets statusFilter to 2, shows that label on the button and
		// reloads page 1. A label that matches none of the five keeps the previous statusFilter
		// but still resets and reloads.
		String filterMode = (String) parent.getItemAtPosition(position);
		if("全部".equals(filterMode)){
			statusFilter = -1;
		}else if("已过期".equals(filterMode)){
			statusFilter = 0;
		}else if("已发布".equals(filterMode)){
			statusFilter = 1;
		}else if("待审核".equals(filterMode)){
			statusFilter = 2;
		}else if("审核不通过".equals(filterMode)){
			statusFilter = 3;
		}
		filterButton.setText(filterMode);
		loadAdverts(statusFilter);
	}
	
	public void loadAdverts(int status){
		String url = "http://www.ad-service.example/userAdvertisingAction/getUserAdver.do";
		// -1 selects the constructor without a status argument, so no status is sent.
		if(status == -1){
			AdvertisingTask advert = new AdvertisingTask(this, handler, pageIndex);
			advert.execute(url);
		}else{
			AdvertisingTask advert = new AdvertisingTask(this, handler, pageIndex, status);
			advert.execute(url);
		}
	}
	
	public void stopLoading() {
		// MyAdvertsRefreshTask runs on the handler one second (1000 ms) later.
		handler.postDelayed(new MyAdvertsRefreshTask(this), 1000);
	}

	public static int getPage(MyAdvertsActivity activity){
		return activity.pageIndex;
	}
	
	public static int setPage(MyAdvertsActivity activity,int pageIndex){
		return activity.pageIndex = pageIndex;
	}
	
	public static AdvertisingAdapter setAdapter(MyAdvertsActivity activity,AdvertisingAdapter adapter){
		return activity.adapter = adapter;
	}
	
	public static XListView getListView(MyAdvertsActivity activity){
		return activity.listView;
	}
	
	public static AdvertisingAdapter getAdapter(MyAdvertsActivity activity){
		return activity.adapter;
	}

}
