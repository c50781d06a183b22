/*
 * Shows the current user's avatar above a pull-to-refresh list of red-packet income fetched page
 * by page. initViews finds the views, sets the back and pull listeners and picks an avatar. It
 * then creates the handler and the empty list before the first request, because the task is given
 * the handler and the list is later read through the static accessors. Code outside the activity
 * uses those accessors to fill the list, swap the adapter, move the page counter, set the phone
 * and nickname text and end a refresh.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huake.xlistview.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.HongbaoShouRu;
import net.peltavel.view.RoundImageView;

import unnamed.HongbaoShouruAdapter;
import unnamed.HongbaoShouruCloseListener;
import unnamed.HongbaoShouruHandler;
import unnamed.HongbaoShouruPullListener;
import unnamed.PreferenceStore;
import unnamed.RedPacketIncomeTask;

public class HongbaoShouruActivity extends Activity {
	private RoundImageView avatar;
	private TextView phoneText;
	private TextView nicknameText;
	
	private LinearLayout backLayout;
	private XListView listView;
	private List<HongbaoShouRu> incomeList;
	private Handler handler;
	
	private HongbaoShouruAdapter adapter;
	
	/**
	 * Page number sent with each income request; it starts at 1.
	 */
	private int page = 1;

	public static int setPage(HongbaoShouruActivity activity, int page) {
		activity.page = page;
		return page;
	}

	public static HongbaoShouruAdapter setAdapter(HongbaoShouruActivity activity, HongbaoShouruAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static void requestIncomeList(HongbaoShouruActivity activity) {
		activity.loadIncomeList();
	}

	public static TextView getPhoneText(HongbaoShouruActivity activity) {
		return activity.phoneText;
	}

	public static TextView getNicknameText(HongbaoShouruActivity activity) {
		return activity.nicknameText;
	}

	public static int getPage(HongbaoShouruActivity activity) {
		return activity.page;
	}

	public static List<HongbaoShouRu> getIncomeList(HongbaoShouruActivity activity) {
		return activity.incomeList;
	}

	public static HongbaoShouruAdapter getAdapter(HongbaoShouruActivity activity) {
		return activity.adapter;
	}

	public static XListView getListView(HongbaoShouruActivity activity) {
		return activity.listView;
	}

	// 返回当前页码后页码加一
	public static int nextPage(HongbaoShouruActivity activity) {
		// With page at 3 this returns 3 and stores 4.
		return activity.page++;
	}

	public static void endRefresh(HongbaoShouruActivity activity) {
		activity.finishRefresh();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hongbao_shouru);
		
		initViews();
	}
	
	private void initViews() {
		avatar = (RoundImageView) findViewById(R.id.head);
		phoneText = (TextView) findViewById(R.id.phone_khb);
		nicknameText = (TextView) findViewById(R.id.name_khb);
		
		backLayout = (LinearLayout) findViewById(R.id.customprompt_btn_back);
		listView = (XListView) findViewById(R.id.message_listview);
		
		backLayout.setOnClickListener(new HongbaoShouruCloseListener(this));
		
		initListView();
		
		// The phone is trimmed by getStringPreference and keys the cached avatar lookup; the
		// picture URL below is read untrimmed.
		String phone = getStringPreference("userTelephone");
		String pictureUrl = PreferenceStore.getInstance(this).getString("userPictureurl", "");
		Drawable drawable = PreferenceStore.getInstance(this).getAvatarDrawable(phone);
		// Avatar source by priority: a cached drawable for this phone, then the stored picture URL
		// loaded by ImageLoader, then the bundled default image when the URL is empty.
		if(drawable != null){
			avatar.setImageDrawable(drawable);
		}else {
			if(!TextUtils.isEmpty(pictureUrl)){
				ImageLoader.getInstance().displayImage(pictureUrl, avatar);
			}
			else {
				avatar.setImageResource(R.drawable.default_avatar);
			}
		}
		
		// Must come before loadIncomeList, which hands this handler to the task; the second
		// argument is passed as null.
		handler = new HongbaoShouruHandler(this, null);
		incomeList = new ArrayList<>();
		
		loadIncomeList();
	}

	private void loadIncomeList() {
		// The page is read when the task is built, so a change made through setPage or nextPage
		// takes effect on the next call.
		RedPacketIncomeTask task = new RedPacketIncomeTask(this, handler, page);
		task.execute();
	}
	
	private void initListView() {
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new HongbaoShouruPullListener(this));
	}
	
	// 刷新结束
	private void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("");
	}

	private String getStringPreference(String key) {
		// Reads the value with an empty default and trims surrounding whitespace from it.
		return PreferenceStore.getInstance(this).getString(key, "").trim();
	}
	
}
