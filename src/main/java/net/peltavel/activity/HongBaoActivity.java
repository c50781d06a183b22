/*
 * Shows a pull-to-refresh list of red packets fetched page by page, above a ViewFlipper that
 * cycles winner entries. initViews wires the views and fills the flipper with placeholder entries.
 * It then creates the shared handler and the empty list, and starts the list task and the winners
 * task, both of which are given that handler. The static accessors let code outside the class read
 * and change the private page counter, list, adapter and views, start further loads and end a
 * refresh.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.huake.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.HongBaolist;

import unnamed.HongBaoActivityHandler;
import unnamed.HongBaoAdapter;
import unnamed.HongBaoItemClickListener;
import unnamed.HongBaoListenerImpl;
import unnamed.LuckyManTask;
import unnamed.RedPacketListTask;

public class HongBaoActivity extends Activity implements View.OnClickListener {
	private LinearLayout backLayout;
	private XListView listView;
	
	private HongBaoAdapter adapter;
	private List<HongBaolist> hongBaoList;
	
	private TextView loadButton;
	private ViewFlipper flipper;
	
	/**
	 * Page number sent with the next list request; it starts at 1, nextPage advances it and
	 * setPage can reset it.
	 */
	private int page = 1;
	
	private Handler handler;

	/**
	 * Stores the page and returns the same value, so a caller can assign and use it in one
	 * expression.
	 */
	public static int setPage(HongBaoActivity activity, int page) {
		activity.page = page;
		return page;
	}

	public static HongBaoAdapter setAdapter(HongBaoActivity activity, HongBaoAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static void requestHongBaoList(HongBaoActivity activity) {
		activity.loadHongBaoList();
	}

	public static List<HongBaolist> getHongBaoList(HongBaoActivity activity) {
		return activity.hongBaoList;
	}

	public static TextView getLoadButton(HongBaoActivity activity) {
		return activity.loadButton;
	}

	public static int getPage(HongBaoActivity activity) {
		return activity.page;
	}

	public static HongBaoAdapter getAdapter(HongBaoActivity activity) {
		return activity.adapter;
	}

	public static XListView getListView(HongBaoActivity activity) {
		return activity.listView;
	}

	// 返回当前页码后页码加一
	public static int nextPage(HongBaoActivity activity) {
		// With page at 1 this returns 1 and leaves page at 2, so the caller gets the page it is
		// about to use while later requests ask for the following one.
		return activity.page++;
	}

	public static void endRefresh(HongBaoActivity activity) {
		activity.finishRefresh();
	}

	public static ViewFlipper getFlipper(HongBaoActivity activity) {
		return activity.flipper;
	}

	public static void requestWinners(HongBaoActivity activity) {
		activity.loadWinners();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hongbao);
		
		initViews();
	}
	
	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.customprompt_btn_back);
		listView = (XListView) findViewById(R.id.message_listview);
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		loadButton = (TextView) findViewById(R.id.textview_loadbutton);
		
		backLayout.setOnClickListener(this);
		loadButton.setOnClickListener(this);
		
		initListView();
		
		flipper.startFlipping();
		flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_out));
		
		addLoadingViews();
		
		// The handler must exist before either load below, since both tasks are built with it; the
		// second constructor argument is passed as null.
		handler = new HongBaoActivityHandler(this, null);
		
		// Created before the first request so that code reaching it through getHongBaoList finds a
		// list rather than null.
		hongBaoList = new ArrayList<>();

		loadHongBaoList();
		loadWinners();
	}
	
	// 添加中奖提示视图
	private void addLoadingViews() {
		// Two placeholder entries give the flipper something to switch between; each shows the
		// loading text in all three fields.
		for (int index = 0; index < 2; index++) {
			View view = LayoutInflater.from(this).inflate(R.layout.view_hongbao_winner, null);
			((TextView) view.findViewById(R.id.textView_phone)).setText("中奖信息加载中...");
			((TextView) view.findViewById(R.id.textView_year)).setText("中奖信息加载中...");
			((TextView) view.findViewById(R.id.textView_region)).setText("中奖信息加载中...");
			flipper.addView(view);
		}
	}
	
	// 初始化列表
	private void initListView() {
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new HongBaoListenerImpl(this));
		listView.setOnItemClickListener(new HongBaoItemClickListener(this));
	}
	
	// 刷新结束
	private void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("");
	}

	// 加载红包列表
	private void loadHongBaoList() {
		// The page is read when the task is built, so whatever nextPage or setPage last left there
		// is what gets requested.
		RedPacketListTask getListTask = new RedPacketListTask(this, handler, page);
		getListTask.execute();
	}
	
	// 加载中奖名单
	private void loadWinners() {
		LuckyManTask getTask = new LuckyManTask(this, handler);
		getTask.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.customprompt_btn_back:
			finish();
			break;
		// The load button repeats the list request with the current page and does not change the
		// page itself.
		case R.id.textview_loadbutton:
			loadHongBaoList();
			break;
		default:
			break;
		}
	}
}
