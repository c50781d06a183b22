/*
 * Runs the score records screen: a profile header, a consume/income type switch, a paged score
 * list and a date-range filter dialog. onCreate reads the stored score type (default "1"), shows
 * the loading state and requests the current pageIndex. The consume, income and toggle controls
 * clear currentResult and reset pageIndex to 1 before requesting again, while the list footer
 * requests with pageIndex unchanged. A type of "1" is styled as consume and any other value as
 * income. Static methods that take the activity as a parameter expose its private fields and page
 * counter to code outside the class.
 */
package net.peltavel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.peltavel.R;
import net.peltavel.view.MyListView;

import unnamed.MyScoresHandler;
import unnamed.MyScoresDateSetListener;
import unnamed.MyScoresClickListener;
import unnamed.ScoresAdapter;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;
import unnamed.UserScoresTask;
import unnamed.DateFilter;
import unnamed.OnFinishListener;

@SuppressLint("HandlerLeak") public class MyScoresActivity extends Activity implements View.OnClickListener, OnFinishListener {

	private LinearLayout footerLayout,loadingLayout;	//列表底部布局、列表初始加载布局
	private MyListView scoreList = null; // 积分消费记录列表
	/**
	 * One-based page number; set back to 1 on every type switch and advanced only by
	 * nextPageIndex.
	 */
	private int pageIndex = 1; // 当前列表页数
	/**
	 * Set to null on every type switch together with the pageIndex reset; also written through
	 * setCurrentResult.
	 */
	private ScoresAdapter currentResult; // 当前呈现数据
	private Button backButton,queryButton, consumeButton, incomeButton, rechargeButton,toggleButton;// 返回、查询、消费、收益、充值、切换按钮
	private RelativeLayout profileLayout;
	private ImageView typeIcon;	//积分类型图标
	
	private TextView scoreTypeLabel,headerText, scoresText,nicknameText, phoneText;	// 积分类型TextView、顶部标题、可兑换积分、昵称和电话
	private ImageView avatarImage,placeholderImage;// 用户头像ImageView
	/**
	 * Starts empty until onCreate fills it from the "Huake_scoreType" preference; clicks then set
	 * it to "1" or "2".
	 */
	private String scoreType = "";// 积分类型
	private ProgressBar progressBar;//列表底部进度条

	//日期弹框
	private DateFilter dateDialog;
	// 筛选的起止日期，未筛选时为null
	private String startTime, endTime;
	
	/**
	 * Built during construction with this activity instance passed in.
	 */
	private Handler handler = new MyScoresHandler(this);
	
	public static LinearLayout getLoadingLayout(MyScoresActivity activity){
		return activity.loadingLayout;
	}
	/**
	 * Assigns the field and returns the same value, so a caller can use the assignment as an
	 * expression.
	 */
	public static ScoresAdapter setCurrentResult(MyScoresActivity activity,ScoresAdapter result){
		return activity.currentResult = result;
	}
	public static MyListView getScoreList(MyScoresActivity activity){
		return activity.scoreList;
	}
	public static ProgressBar getProgressBar(MyScoresActivity activity){
		return activity.progressBar;
	}
	public static LinearLayout getFooterLayout(MyScoresActivity activity){
		return activity.footerLayout;
	}
	public static ScoresAdapter getCurrentResult(MyScoresActivity activity){
		return activity.currentResult;
	}
	public static String getScoreType(MyScoresActivity activity){
		return activity.scoreType;
	}
	public static Button getToggleButton(MyScoresActivity activity){
		return activity.toggleButton;
	}
	public static void refreshTypeButtons(MyScoresActivity activity){
		activity.updateTypeButtons();
	}
	
	/**
	 * Post-increment: returns the page number before advancing, so with pageIndex 1 the caller
	 * gets 1 and the field becomes 2.
	 */
	public static int nextPageIndex(MyScoresActivity activity){
		return activity.pageIndex++;
	}
	public static DateFilter getDateDialog(MyScoresActivity activity){
		return activity.dateDialog;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_scores);
		initViews();
		// Falls back to "1", the consume type, when nothing has been stored yet.
		scoreType = PreferenceStore.getInstance(this).getString("Huake_scoreType", "1");
		// Same loading state as a type switch: progress and loading layout shown, list hidden
		// until data arrives.
		progressBar.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		scoreList.setVisibility(View.GONE);
		loadScores(scoreType, pageIndex);
	}

	/* 初始化视图 */
	private void initViews() {

		backButton = (Button)findViewById(R.id.back_button); //返回
		queryButton = (Button)findViewById(R.id.query_button); //日期查询
		scoreTypeLabel = (TextView) findViewById(R.id.title_header_text); //积分类型文字
		typeIcon = (ImageView)findViewById(R.id.score_type_icon); //可兑换积分type图标
		scoreList = (MyListView) findViewById(R.id.score_list);	//积分列表
		headerText = (TextView) findViewById(R.id.header_text);	//列表上方积分类型：XXX明细
		toggleButton = (Button)findViewById(R.id.toggle_button);	//消费和收益切换
		consumeButton = (Button) findViewById(R.id.consume_button);	//消费
		incomeButton = (Button) findViewById(R.id.income_button);	//收益 
		rechargeButton = (Button) findViewById(R.id.recharge_button);	//充值
		scoresText = (TextView) findViewById(R.id.scores_text);	//个人中心可兑换积分值
		loadingLayout = (LinearLayout)findViewById(R.id.loading_layout);  //列表初始加载布局
		profileLayout = (RelativeLayout)findViewById(R.id.profile_layout);	//个人中心资料编辑布局
		nicknameText = (TextView) findViewById(R.id.nickname_text);	//个人中心个人昵称
		avatarImage  = (ImageView)findViewById(R.id.avatar_image);	//个人中心头像
		phoneText = (TextView) findViewById(R.id.phone_text); 	//个人中心个人电话
		placeholderImage = (ImageView)findViewById(R.id.placeholder_image); //缺省图片
		// The placeholder image starts hidden.
		placeholderImage.setVisibility(View.GONE);
		
		
		// 个人中心可兑换积分
		scoresText.setText(PreferenceStore.getInstance(this).getString("userScores", ""));
		typeIcon.setImageResource(R.drawable.ic_score);
		// 积分列表
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated without a parent because addFooterView attaches it to the list below.
		View footer = inflater.inflate(R.layout.list_footer, null);
		footerLayout = (LinearLayout) footer.findViewById(R.id.footer_layout);
		progressBar = (ProgressBar) footer.findViewById(R.id.progress_bar);
		// The footer stays at the end of the list; clicking footerLayout asks for more records
		// with the current pageIndex.
		scoreList.addFooterView(footer);

		// 添加单击事件
		consumeButton.setOnClickListener(this);
		incomeButton.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		profileLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		scoreTypeLabel.setOnClickListener(this);
		toggleButton.setOnClickListener(this);
		footerLayout.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);				
	}

	
	@Override public void onResume() {
		super.onResume();
		// Runs on every resume rather than once in onCreate, so changes made on screens launched
		// from here (such as the profile editor) appear on return.
		updateProfile();
	}
	
	/* 填充个人中心资料 */
	private void updateProfile() {
		String loginName=getPreference("userNickname");
		String phone=getPreference("userTelephone");
		String avatarUrl=PreferenceStore.getInstance(this).getString("userPictureurl", ""); 
		// An empty stored nickname is replaced by a resource string; the phone is shown as stored,
		// even if empty.
		if(loginName.equals(""))loginName=getResources().getString(R.string.space_none_login_name);
		nicknameText.setText(loginName);
		phoneText.setText(phone);
		
		//本地头像显示
		Drawable drawable=PreferenceStore.getInstance(this).getAvatarDrawable(phone);
		if(drawable != null){ 	
			 avatarImage.setImageDrawable(drawable);
		 } else if(!TextUtils.isEmpty(avatarUrl)){
			
			ImageLoader.getInstance().displayImage(avatarUrl, avatarImage);
		} else {
			avatarImage.setImageResource(R.drawable.space_avatar);
		}
	}
	
	/* 获取偏好设置 */
	private String getPreference(String key) {
		return PreferenceStore.getInstance(this).getString(key, "");
	}
	
	/* 加载积分数据 */
	private void loadScores(String scoreType, int pageIndex) {
		toggleButton.setEnabled(false);
		new UserScoresTask(this, handler, scoreType, pageIndex, startTime, endTime).execute();
	}
	
	/** 更新积分按钮图标和文字 */
	private void updateTypeButtons() {

		// Both buttons are first reset to the outlined look so that only the branch below fills
		// the selected one.
		consumeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iconfont_xiaofeibtn, 0, 0, 0);
		consumeButton.setTextColor(Color.WHITE);
		consumeButton.setBackgroundResource(R.drawable.myscore_btn_line_orange);
		incomeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iconfont_shouyibtn, 0, 0, 0);
		incomeButton.setTextColor(Color.WHITE);
		incomeButton.setBackgroundResource(R.drawable.myscore_btn_line_blue);
		
		// Reloads scoreType from the stored preference, default empty, so the field afterwards
		// holds whatever value is saved there.
		scoreType = PreferenceStore.getInstance(this).getString("Huake_scoreType", "");
		// Only "1" selects the consume styling; "2", an empty string or any other value falls to
		// the income branch.
		if (scoreType.equals("1")) {
			scoreTypeLabel.setText(getResources().getText(R.string.my_score_types_consume));
			typeIcon.setImageResource(R.drawable.ic_score);
			headerText.setText(getResources().getString(R.string.my_score_types_consume));
			toggleButton.setText("消费");
			consumeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iconfont_xiaofeibtn_white, 0, 0, 0);
			consumeButton.setTextColor(Color.BLACK);
			consumeButton.setBackgroundResource(R.drawable.myscore_btn_fill_orange);
		} else {
			scoreTypeLabel.setText(getResources().getText(R.string.my_score_types_income));
			typeIcon.setImageResource(R.drawable.ic_gift);
			headerText.setText(getResources().getString(R.string.my_score_types_income));
			toggleButton.setText("收益");
			incomeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iconfont_shouyibtn_white, 0, 0, 0);
			incomeButton.setTextColor(Color.BLACK);
			incomeButton.setBackgroundResource(R.drawable.myscore_btn_fill_blue);
		}

	}

	/**
	 * Reloads using the current scoreType and pageIndex; neither is reset here.
	 */
	@Override public void onFinish() {
		progressBar.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		scoreList.setVisibility(View.GONE);
		loadScores(scoreType, pageIndex);
	}
	
	/** 显示日期筛选对话框 */
	public void showDateDialog(){
		// A new dialog is created on each call, replacing the previous reference returned by
		// getDateDialog.
		dateDialog = new DateFilter(this, 1);
		dateDialog.show();
		// Set after show; with cancelable false, the back key and outside touches do not dismiss
		// the dialog.
		dateDialog.setCancelable(false);
		// Each of the four dialog views gets its own listener instance bound to this activity.
		dateDialog.startDateView.setOnClickListener(new MyScoresClickListener(this));
		dateDialog.endDateView.setOnClickListener(new MyScoresClickListener(this));
		dateDialog.cancelButton.setOnClickListener(new MyScoresClickListener(this));
		dateDialog.confirmButton.setOnClickListener(new MyScoresClickListener(this));
	}
	
	/** 显示日期选择器 */
	public void pickDate(TextView v) {
		Calendar cal = Calendar.getInstance(); // 获取当前日期
		// Opens on today's date; Calendar.MONTH is zero-based, the same convention
		// DatePickerDialog expects, so no adjustment is needed. The listener is given the TextView
		// that the chosen date belongs to.
		new DatePickerDialog(this, new MyScoresDateSetListener(this,v),
				cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH)
				).show();
	}
	
	/** 验证日期 */
	public void validateDates() {
		Date start = null;
		Date end = null;
		String ds=dateDialog.startDateView.getText().toString();
		String es=	dateDialog.endDateView.getText().toString();
		// Parsed dates fall at midnight, so a start or end of today parses to midnight today and
		// passes the future check against now.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date now = new Date(System.currentTimeMillis());
		try {
			start = format.parse(ds);
			end = format.parse(es);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Checks run in order: a future date first, then identical dates, then a reversed range;
		// the first failure shows a toast and stops. A valid range closes the dialog and reloads
		// page 1 of the current type within it.
		if(end.after(now)||start.after(now)) {
			ToastUtil.show(this, "查询时间不能在当前时间之后");
			return;
		}
		// Date.equals compares millisecond values, so picking the same day for both ends is
		// rejected.
		if(end.equals(start)) {
			ToastUtil.show(this, "结束时间与开始时间相同");
			return;
		} 
		if(start.after(end)) {
			ToastUtil.show(this, "结束时间在开始时间之前");
			return ;	
		}
		startTime = ds;
		endTime = es;
		dateDialog.dismiss();
		currentResult = null;
		pageIndex = 1;
		onFinish();
	}
	
	@Override public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		
		case R.id.back_button: 
			finish();
			break;
		
		case R.id.query_button:
			showDateDialog();
			break;	
			
		case R.id.consume_button: // 单击消费积分按钮
			// Reset before loading so the request starts from page 1 of the consume type.
			scoreType = "1";
			currentResult = null;
			pageIndex = 1;
			progressBar.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.VISIBLE);
			scoreList.setVisibility(View.GONE);
			loadScores(scoreType, pageIndex);
			updateTypeButtons();
			break;

		case R.id.income_button: // 单击收益积分按钮
			scoreType = "2";
			currentResult = null;
			pageIndex = 1;
			progressBar.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.VISIBLE);
			scoreList.setVisibility(View.GONE);
			loadScores(scoreType, pageIndex);
			updateTypeButtons();
			break;

		case R.id.recharge_button: // 单击充值按钮
			intent = new Intent(this, RechargeActivity.class);
			startActivity(intent);
			break;

		case R.id.profile_layout: // 个人中心区域
			intent = new Intent();
			intent.setClass(this, EditUserinfoActivity.class);
			startActivity(intent);
			break;

		case R.id.toggle_button: // 消费和收益切换按钮
		// The title text falls through to the same handling as the toggle button.
		case R.id.title_header_text:
			currentResult = null;
			pageIndex = 1;
			// Flips the stored type rather than the field: a stored "1" gives "2", while "2" or a
			// missing value (empty) gives "1".
			scoreType = PreferenceStore.getInstance(this).getString("Huake_scoreType", "");
			if (scoreType.equals("1")) {
				scoreType = "2";
			} else {
				scoreType = "1";
			}
			progressBar.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.VISIBLE);
			scoreList.setVisibility(View.GONE);
			loadScores(scoreType, pageIndex);
			updateTypeButtons();
			break;
			
		// Loads more without clearing the list: the list stays visible and the full-screen loading
		// layout stays hidden, showing only the footer progress.
		case R.id.footer_layout: // 列表底部
			progressBar.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			scoreList.setVisibility(View.VISIBLE);
			loadScores(scoreType, pageIndex);
			break;

		default:
			break;
		}
	}
}
