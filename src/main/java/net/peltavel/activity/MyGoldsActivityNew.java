/*
 * Shows four cards in a PullSeparateListView: gold score, withdrawable amount, red-packet income
 * and referral income. On create it builds the cards, with the score from the saved "userScores"
 * string and 0.0元 for the three money cards. It then starts a CommissionFetchTask and a
 * RedPacketIncomeTask that share one MyGoldsNewHandler. No adapter is created here; static
 * accessors let other classes read golds and listView and set adapter and scores. Tapping card 1
 * checks scores against 500, card 2 opens HongbaoShouruActivity, and cards 0 and 3 do nothing.
 */
package net.peltavel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.R;
import net.peltavel.entity.MyGolds;
import net.peltavel.view.PullSeparateListView;

import unnamed.AppBaseActivity;
import unnamed.MyGoldsNewHandler;
import unnamed.GoldsAdapter;
import unnamed.RedPacketIncomeTask;
import unnamed.CommissionFetchTask;
import unnamed.StringUtils;
import unnamed.PreferenceStore;
import unnamed.TipDialog;

public class MyGoldsActivityNew extends AppBaseActivity implements 
						View.OnClickListener,AdapterView.OnItemClickListener{

	private LinearLayout backLayout;
	
	private PullSeparateListView listView;
	
	private List<MyGolds> golds;
	private GoldsAdapter adapter;
	private Handler handler;
	private TipDialog tipDialog;
	/**
	 * Stays 0 until setScores is called, so before that card 1 always shows the "满500" tip.
	 */
	private double scores;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mygolds_new);
		requestAdvertisements();
	}
	
	/**
	 * Wires the views, builds the card list, then starts both tasks with the same handler.
	 */
	private void requestAdvertisements(){
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);
		listView = (PullSeparateListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		// setSeparateAll(true) is applied to the whole list.
		listView.setSeparateAll(true);
		initGolds();
		handler = new MyGoldsNewHandler(this);
		CommissionFetchTask fetch = new CommissionFetchTask(this, handler);
		fetch.execute();
		new RedPacketIncomeTask(this, handler, 1).execute();
	}
	
	private void initGolds(){
		MyGolds goldScore = new MyGolds();
		goldScore.setBackground(R.drawable.bg_golds_score);
		goldScore.setLogoName("金币");
		goldScore.setContent("*通过以下方式获取金币（打电话，签到，推荐好友分享，购买评价，意见反馈等）");
		goldScore.setLogoId(R.drawable.ic_golds_score);
		goldScore.setNum("" + StringUtils.formatScore(PreferenceStore.getInstance(MyGoldsActivityNew.this).getString("userScores","")));
		MyGolds withdrawIncome = new MyGolds();
		withdrawIncome.setBackground(R.drawable.bg_golds_withdraw);
		withdrawIncome.setLogoName("可提现");
		withdrawIncome.setContent("*仅可通过推荐好友，抢红包获得！");
		withdrawIncome.setLogoId(R.drawable.ic_golds_withdraw);
		withdrawIncome.setNum("0.0元");
		MyGolds redPacketIncome = new MyGolds();
		redPacketIncome.setBackground(R.drawable.bg_golds_hongbao);
		redPacketIncome.setLogoName("红包收入");
		redPacketIncome.setContent("*商家定期发送红包回馈客户，敬请期待哦！");
		redPacketIncome.setLogoId(R.drawable.ic_golds_hongbao);
		redPacketIncome.setNum("0.0元");
		MyGolds referIncome = new MyGolds();
		referIncome.setBackground(R.drawable.bg_golds_refer);
		referIncome.setLogoName("推荐收入");
		referIncome.setContent("*可通过推荐好友获得更多现金，赶紧行动吧！");
		referIncome.setLogoId(R.drawable.ic_golds_refer);
		referIncome.setNum("0.0元");
		// Insertion order fixes the list positions used in onItemClick: 0 score, 1 withdrawable, 2
		// red packet, 3 referral.
		golds = new ArrayList<MyGolds>();
		golds.add(goldScore);
		golds.add(withdrawIncome);
		golds.add(redPacketIncome);
		golds.add(referIncome);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch(position){
		case 1:
			// With scores 499 the "满500可提现" tip shows; with 500 or more the "正在计算中" message shows.
			// Both dialogs use mode 1.
			if(scores < 500){
				tipDialog = new TipDialog(this);
				tipDialog.show();
				tipDialog.setMessage("满500可提现!继续加油哦");
				tipDialog.setMode(1);
				tipDialog.applyMode();
			}else{
				tipDialog = new TipDialog(this);
				tipDialog.show();
				String message="金币差价正在计算中，请稍后再试！！！";
				tipDialog.setMessage(message);
				tipDialog.setMode(1);
				tipDialog.applyMode();
			}
			break;
		case 2:
			startActivity(new Intent(this,HongbaoShouruActivity.class));
			break;
		case 3:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_layout:
			finish();
			break;
		}
	}
	
	/**
	 * Returns the raw List built in initGolds, not a copy.
	 */
	public static List getGolds(MyGoldsActivityNew goldsActivity){
		return goldsActivity.golds;
	}
	
	public static GoldsAdapter getAdapter(MyGoldsActivityNew activity){
		return activity.adapter;
	}
	
	public static GoldsAdapter setAdapter(MyGoldsActivityNew goldsActivity,GoldsAdapter adapter){
		return goldsActivity.adapter = adapter;
	}
	
	public static PullSeparateListView getListView(MyGoldsActivityNew goldsActivity){
		return goldsActivity.listView;
	}
	
	public static double setScores(MyGoldsActivityNew goldsActivity,double scores){
		return goldsActivity.scores = scores;
	}
	
}
