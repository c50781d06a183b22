/*
 * Exchanges the user's coin balance for a phone top-up. It fills the score and phone number from
 * stored preferences, lets the user pick an amount from a dialog, and requests an SMS code while
 * counting down once per second from 61. Once local checks pass it hands the phone number, amount
 * and code to ScoreRechargeTask. The static getters and setters expose the private views, timer,
 * choices and countdown to outside code. onDestroy unregisters the SMS observer and cancels the
 * timer.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ExchangeHandler;
import unnamed.ExchangeStatusCallback;
import unnamed.CountdownRunnable;
import unnamed.CountdownTimerTask;
import unnamed.AmountPickerListener;
import unnamed.SmsObserver;
import unnamed.ScoreRechargeTask;
import unnamed.SendTelCodeTask;
import unnamed.ValidateUtil;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;

public class ExchangeChargeActivity extends Activity implements View.OnClickListener {

	private TextView scoresText;
	private TextView selectText;
	private EditText telephoneEdit;
	private EditText codeEdit;
	private Button exchangeButton;
	private LinearLayout backLayout;
	private TextView coinText;
	private Timer countdownTimer = null;
	/**
	 * Countdown value; it is reset to 61 on each get-code click, so the first decrementCountdown
	 * call yields 60.
	 */
	private int countdown = 61;
	private String[] choices = null;
	/**
	 * Passed to ScoreRechargeTask in submitExchange, so task results arrive through this handler.
	 */
	private Handler handler = new ExchangeHandler(this);
	private Button getCodeButton;
	private SmsObserver smsObserver = null;
	/**
	 * Public and given to each new SmsObserver, so SMS-change events arrive through
	 * ExchangeStatusCallback.
	 */
	public Handler smsHandler = new Handler(new ExchangeStatusCallback(this));

	public static TextView getScoresText(ExchangeChargeActivity activity) {
		return activity.scoresText;
	}

	public static Timer setCountdownTimer(ExchangeChargeActivity activity, Timer timer) {
		activity.countdownTimer = timer;
		return timer;
	}

	public static TextView getCoinText(ExchangeChargeActivity activity) {
		return activity.coinText;
	}

	public static Button getExchangeButton(ExchangeChargeActivity activity) {
		return activity.exchangeButton;
	}

	public static TextView getSelectText(ExchangeChargeActivity activity) {
		return activity.selectText;
	}

	public static Timer getCountdownTimer(ExchangeChargeActivity activity) {
		return activity.countdownTimer;
	}

	public static EditText getCodeEdit(ExchangeChargeActivity activity) {
		return activity.codeEdit;
	}

	public static Button getGetCodeButton(ExchangeChargeActivity activity) {
		return activity.getCodeButton;
	}

	public static String[] getChoices(ExchangeChargeActivity activity) {
		return activity.choices;
	}

	/**
	 * Pre-decrement: it stores the new value and returns it, so 61 becomes 60 and 60 is returned.
	 */
	public static int decrementCountdown(ExchangeChargeActivity activity) {
		return --activity.countdown;
	}

	public static int getCountdown(ExchangeChargeActivity activity) {
		return activity.countdown;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_charge);
		choices = getResources().getStringArray(R.array.exchange_choice);
		initViews();
	}
	
	private void initViews(){
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		scoresText = (TextView) findViewById(R.id.scores);
		selectText = (TextView) findViewById(R.id.select);
		telephoneEdit = (EditText) findViewById(R.id.telephone);
		
		exchangeButton = (Button) findViewById(R.id.exchange);
		coinText = (TextView) findViewById(R.id.coin);
		codeEdit = (EditText) findViewById(R.id.code);
		getCodeButton = (Button) findViewById(R.id.get_password);
		
		// A missing key yields the empty default, so a field can start out empty.
		scoresText.setText(getPreference("userScores"));
		telephoneEdit.setText(getPreference("userTelephone"));
		
		backLayout.setOnClickListener(this);
		exchangeButton.setOnClickListener(this);
		selectText.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
	}
	
	private String getPreference(String key){
		return PreferenceStore.getInstance(this).getString(key, "");
	}
	
	private void submitExchange(){
		final String telephone = telephoneEdit.getText().toString().trim();
		boolean is = ValidateUtil.isMobileNumber(telephone);
		String scores = scoresText.getText().toString();
		String coin = coinText.getText().toString();
		String select = selectText.getText().toString().trim();
		
		// Both parses throw NumberFormatException on non-numeric text, the empty default included,
		// before any check below runs.
		double s = Double.parseDouble(scores);
		int c = Integer.parseInt(coin);
		
		String code = codeEdit.getText().toString();
		// The code is checked first, against the static value held by SendTelCodeTask, so a wrong
		// code stops the other checks from running.
		if(TextUtils.isEmpty(code)) {
			ToastUtil.show(this, "验证码不能为空，请填写注册码！");
			return;
		}
		else if(!code.equals(SendTelCodeTask.identity)){
			ToastUtil.show(this, "验证码错误或失效，请重新获取！");
			return;
		}
		
		// An empty amount only shows a message and restyles the button; no task starts.
		if(select.equals(""))
		{
			ToastUtil.show(this, "输入框不能输入空!");
			exchangeButton.setBackgroundResource(R.drawable.button_300);
		}
		else {
			double selects = Double.parseDouble(select);
			// The checks run in order and the first failure wins: phone format, then a positive
			// balance, then the chosen coin not above the balance, then the amount threshold. For
			// example, a score of 10 with coin 20 gives the "not enough coins" message.
			if(!is)
				ToastUtil.show(this, "手机号码格式错误!");
			else if(s <= 0)
				ToastUtil.show(this, "您的金币已不足，请去获取金币.");
			else if(c>s)
				ToastUtil.show(this, "您的金币数量不足!");
			else if(selects < 4)
				ToastUtil.show(this, "最小兑换金额为5元!");
			else
			{
				// The button is disabled before the async task starts, so further taps cannot
				// launch duplicate recharges.
				exchangeButton.setEnabled(false);
				exchangeButton.setBackgroundResource(R.drawable.button_300);
				new ScoreRechargeTask(ExchangeChargeActivity.this, telephone, c+"", code, handler).execute();
			}
		}
	}

	private void showChooseDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择：").setItems(choices, new AmountPickerListener(this));
		builder.setNegativeButton("取消", null);
		builder.show();
	}
	
	/**
	 * The number is read from preferences, not from the edit field, so any edits in the field are
	 * not used here.
	 */
	private void requestVerifyCode(){
		String telephone = PreferenceStore.getInstance(this).getString(
				"userTelephone", "");
		new SendTelCodeTask(ExchangeChargeActivity.this, telephone).execute();	
		//注册短信变化监听
		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
		}
		smsObserver = new SmsObserver(ExchangeChargeActivity.this, smsHandler);
		getContentResolver().registerContentObserver(Uri.parse("content://sms/"),true, smsObserver);
	}
	
	/**
	 * Runs the countdown step on the UI thread, since the Timer fires on its own background
	 * thread.
	 */
	public void postTask(TimerTask pmTask) {
		runOnUiThread(new CountdownRunnable(this, pmTask));
	}
	
	@Override
	protected void onDestroy() {
		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
			smsObserver = null;
		}
		// Cancelling the timer stops any further countdown tasks from touching views after the
		// activity is gone.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
			
		case R.id.exchange:
			submitExchange();
			break;
		case R.id.select:
			showChooseDialog();
			break;
		case R.id.get_password:
			requestVerifyCode();
			// The button stays disabled while the countdown runs; the first tick fires at once
			// (delay 0) and then every 1000 ms.
			getCodeButton.setEnabled(false);
			countdown = 61;
			countdownTimer = new Timer();
			CountdownTimerTask pmTask = new CountdownTimerTask(this);
			countdownTimer.schedule(pmTask, 0, 1000L);
			break;
		}
	}
}
