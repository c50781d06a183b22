/*
 * Lists adverts for earning coins. It publishes itself in the static instance so that
 * GetMoneyfragmentActivity can read its advert list, and it registers itself as AdvertScoreTask's
 * listener. Each resume starts a GetMoneyLoadThread to reload the data. Tapping an item opens the
 * pager at that position with type 1. onAdvertSelected forwards the advert to the handler as
 * message 2. The static setters and getters expose the adapter, list, header, handler and ListView
 * to outside code.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.peltavel.entity.HuaKeAdvert;

import unnamed.GetMoneyMessageHandler;
import unnamed.GetMoneyLoadThread;
import unnamed.AdvertListAdapter;
import unnamed.OnAdvertSelectedListener;
import unnamed.AdvertScoreTask;

public class GetMoneyActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnAdvertSelectedListener {

	private ListView advertList;
	private TextView moreText;
	private AdvertListAdapter adapter;
	private List<HuaKeAdvert> adverts;
	private LinearLayout backLayout;
	private TextView headerText;
	private Handler handler = new Handler(new GetMoneyMessageHandler(this));
	/**
	 * This is set in onCreate and cleared in onDestroy only if it still refers to this activity,
	 * so a newer instance is not unregistered by an older one.
	 */
	public static GetMoneyActivity instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_money);
		instance = this;
		initViews();
	}

	private void initViews() {
		advertList = (ListView) findViewById(R.id.ad_list);
		moreText = (TextView) findViewById(R.id.more);
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		headerText = (TextView) findViewById(R.id.header);

		moreText.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		advertList.setOnItemClickListener(this);
		AdvertScoreTask.setAdvertListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The load thread runs on every resume, not just on creation, so the list reloads each
		// time the screen is shown again.
		new GetMoneyLoadThread(this).start();
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
			AdvertScoreTask.setAdvertListener(null);
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more:
			startActivity(new Intent(this, AdvertsActivity.class));
			break;
		case R.id.back_layout:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HuaKeAdvert advert = (HuaKeAdvert) parent.getItemAtPosition(position);
		Intent intent = new Intent(this,
				GetMoneyfragmentActivity.class);
		intent.putExtra("position", position);
		// Type 1 makes GetMoneyfragmentActivity take its adverts from GetMoneyActivity.instance
		// instead of AdvertsActivity.instance.
		intent.putExtra("type", 1);
		startActivity(intent);
	}
	
	@Override
	public void onAdvertSelected(HuaKeAdvert advert) {
		// The advert travels as the message's obj with what = 2; GetMoneyMessageHandler handles it
		// on the thread that created the handler.
		handler.sendMessage(handler.obtainMessage(2, advert));
	}

	public static AdvertListAdapter setAdapter(GetMoneyActivity g,
			AdvertListAdapter ad) {
		g.adapter = ad;
		return ad;
	}

	public static List setAdverts(GetMoneyActivity g, List list) {
		g.adverts = list;
		return list;
	}

	public static List getAdvertsOf(GetMoneyActivity g) {
		return g.adverts;
	}

	public static TextView getHeaderText(GetMoneyActivity g) {
		return g.headerText;
	}

	public static Handler getHandler(GetMoneyActivity g) {
		return g.handler;
	}

	public static AdvertListAdapter getAdapter(GetMoneyActivity g) {
		return g.adapter;
	}

	public static ListView getAdvertList(GetMoneyActivity g) {
		return g.advertList;
	}
	public List<HuaKeAdvert> getAdverts(){
		return adverts;
	}

}
