/*
 * Shows a paged list of content updates with a footer that loads more, and opens a tapped item's
 * page in a web view. onCreate binds the views and then loads page 1 through CmsInfoListTask.
 * Results reach ContextListMessageHandler, which works on this screen through the static
 * accessors. The page position is kept in pageIndex, which each load reads and only nextPage
 * advances.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.peltavel.entity.HuaKeCmsInfo;
import net.peltavel.view.MyListView;

import unnamed.CmsInfoListTask;
import unnamed.ContextListAdapter;
import unnamed.ContextListMessageHandler;
import unnamed.IntentUtil;

public class UpdateContextActivity extends Activity implements 
View.OnClickListener,AdapterView.OnItemClickListener {
	private MyListView    listView;
	private Button        backButton;
	private TextView      footerText;
	private TextView      emptyText;
	private LinearLayout  footerContainer;
	private LinearLayout  loadingContainer;
	private ProgressBar   footerProgress;
	private ContextListAdapter         adapter = null;
	private Handler                    loadHandler =new ContextListMessageHandler(this);
	/**
	 * One-based page number for the next request.
	 */
	private int                        pageIndex = 1;
	
	public static LinearLayout getContainer(final UpdateContextActivity activity){
		return activity.loadingContainer;
	}
	
	public static ContextListAdapter setAdapter(final UpdateContextActivity activity,
			ContextListAdapter adapter){
		activity.adapter = adapter;
		return activity.adapter;
	}
	
	public static MyListView getListView(final UpdateContextActivity activity){
		return activity.listView;
	}
	
	public static ProgressBar getFooterProgress(final UpdateContextActivity activity){
		return activity.footerProgress;
	}
	
	public static TextView getFooterText(final UpdateContextActivity activity){
		return activity.footerText;
	}
	
	public static LinearLayout getFooterContainer(final UpdateContextActivity activity){
		return activity.footerContainer;
	}
	
	public static ContextListAdapter getAdapter(final UpdateContextActivity activity){
		return activity.adapter;
	}
	
	public static int nextPage(final UpdateContextActivity activity){
		// Post-increment: returns the current page and then moves forward, e.g. with pageIndex 1
		// it returns 1 and leaves 2.
		return activity.pageIndex++;
	}
	
	public static TextView getEmptyText(final UpdateContextActivity activity){
		return activity.emptyText;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_article);
		initViews();
		loadPage(pageIndex);
	}
	
	private void initViews(){
		backButton        = (Button)findViewById(R.id.back_btn);
    	listView          = (MyListView)findViewById(R.id.more_update_list_view);
    	LayoutInflater inflater 
    			= LayoutInflater.from(this);
    	// Inflated without a parent; its views are looked up inside the footer, not in the
    	// activity layout.
    	View footerView   = inflater.inflate(R.layout.tab_footer, null);
    	footerContainer   = (LinearLayout)footerView.findViewById(R.id.footer_container);
    	footerProgress    = (ProgressBar)footerView.findViewById(R.id.footer_bar);
    	footerText        = (TextView)footerView.findViewById(R.id.footer_text);
    	loadingContainer  = (LinearLayout)findViewById(R.id.loading_layout);
    	emptyText         = (TextView)findViewById(R.id.empty_string);
    	// Added before any adapter is set, which older ListView versions require for a footer to
    	// appear.
    	listView.addFooterView(footerView);
    	backButton.setOnClickListener(this);
    	footerContainer.setOnClickListener(this);
    	listView.setOnItemClickListener(this);
	}
	
	private void loadPage(int pageIndex){
		// Each load shows the footer in its loading state and hides the empty message until the
		// result arrives.
		footerContainer.setVisibility(View.VISIBLE);
		footerProgress.setVisibility(View.VISIBLE);
		emptyText.setVisibility(View.GONE);
		footerText.setText("正在加载中...");
		new CmsInfoListTask(this,loadHandler,pageIndex).execute();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.back_btn:
			finish();
			break;
		case R.id.footer_container:
			// Reloads pageIndex as it stands, so a footer tap only fetches a new page if nextPage
			// has advanced it since the last request.
			this.loadPage(pageIndex);
			break;
		}		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item at the tapped position supplies the info id for the page URL, which opens under
		// the title "更新内容".
		HuaKeCmsInfo cmsInfo = (HuaKeCmsInfo)parent.getItemAtPosition(position);
		String contextUrl = "http://www.service.example/CmsAndMerchantAction/getCmsInfoByInfoId.do?infoId="+cmsInfo.getInfoId();
		IntentUtil.openWebView(this,"更新内容",contextUrl,1);
	}
	
}
