/*
 * Lists the user's collected merchants and goods in an XListView. onCreate binds the views and
 * starts CollectListTask with a CollectHandler bound to this activity. The handler and other
 * helpers store the results and the adapter through the static setters and reach the list through
 * getListView. scheduleRefresh posts a CollectRefreshRunnable on that same handler after one
 * second. Tapping a row opens merchant or goods details, depending on the item's collect type.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.huake.xlistview.XListView;

import java.util.List;

import net.peltavel.entity.HuaKeCollect;
import net.peltavel.entity.HuakeGoods;

import unnamed.CollectHandler;
import unnamed.CollectListTask;
import unnamed.CollectRefreshRunnable;
import unnamed.GoodsDetailClickListener;
import unnamed.HuaKeCollectAdapter;
import unnamed.HongBaoCallback;

@SuppressLint("HandlerLeak")
public class CollectActivity extends Activity
		implements
			HongBaoCallback,
			View.OnClickListener,
			AdapterView.OnItemClickListener
{
	private XListView listView;
	private LinearLayout backButton;
	private HuaKeCollectAdapter adapter;
	private List<HuaKeCollect> collects;
	private Handler handler = new CollectHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);

		initViews();
		loadCollects();
	}

	private void loadCollects()
	{
		new CollectListTask(this, handler).execute();
	}

	private void initViews()
	{
		backButton = (LinearLayout) findViewById(R.id.backBtn);
		listView = (XListView) findViewById(R.id.lvChat);

		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		// Both pull gestures are turned off, but the activity is still the list's listener, and
		// onRefresh reloads the whole list.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.backBtn :
				finish();
				break;

			default :
				break;
		}
	}

	@SuppressWarnings("unused")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Collect type 1 opens MerchantDetailsActivity with "merid". Type 2 with goods type 4
		// builds a HuakeGoods marked "4" and calls GoodsDetailClickListener.onClick(null) directly, with
		// no view. Other goods open GoodsDetailsActivity with who=4 and "goodsId". Any other
		// collect type does nothing.
		HuaKeCollect item = (HuaKeCollect) parent.getItemAtPosition(position);
		HuakeGoods goods;
		if (item.getCollectType() == 1)
		{
			Intent intent = new Intent(this, MerchantDetailsActivity.class);
			intent.putExtra("merid", item.getCid());
			startActivity(intent);
		}
		else if (item.getCollectType() == 2)
		{
			if (4 == item.getGoodsType())
			{
				goods = new HuakeGoods(item.getCid(), "4");
				new GoodsDetailClickListener(this, goods).onClick(null);
			}
			else
			{
				Intent intent = new Intent(this, GoodsDetailsActivity.class);
				intent.putExtra("who", 4);
				intent.putExtra("goodsId", item.getCid());
				startActivity(intent);
			}
		}
	}

	/**
	 * Nothing to load here; pull-to-load is disabled in initViews.
	 */
	@Override
	public void onLoadMore()
	{
	}

	@Override
	public void onRefresh()
	{
		loadCollects();
	}

	// Accessors used by the helper classes
	public static List getCollects(CollectActivity activity)
	{
		return activity.collects;
	}

	public static List setCollects(CollectActivity activity, List collects)
	{
		activity.collects = collects;
		return collects;
	}

	public static HuaKeCollectAdapter getAdapter(CollectActivity activity)
	{
		return activity.adapter;
	}

	public static HuaKeCollectAdapter setAdapter(CollectActivity activity,
			HuaKeCollectAdapter adapter)
	{
		activity.adapter = adapter;
		return adapter;
	}

	public static XListView getListView(CollectActivity activity)
	{
		return activity.listView;
	}

	public void scheduleRefresh()
	{
		handler.postDelayed(new CollectRefreshRunnable(this), 1000);
	}

}
