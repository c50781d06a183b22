/*
 * Serves registration, password recovery and password change from one layout, with the mode chosen
 * once in onCreate from the action_type extra. Asking for a code checks the phone, sends the
 * request and watches the SMS provider so that a received code can be filled in through
 * smsHandler. It also starts a one-second countdown on a Timer, whose ticks reach the UI thread
 * through postTaskOnUiThread. Submitting checks the inputs and starts RegisterTask or
 * PasswordResetTask. onDestroy releases the observer and the timer.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.PasswordResetTask;
import unnamed.PreferenceStore;
import unnamed.RegisterCallback;
import unnamed.RegisterCountdownRunnable;
import unnamed.RegisterCountdownTask;
import unnamed.RegisterTask;
import unnamed.SendTelCodeTask;
import unnamed.SmsObserver;
import unnamed.ToastUtil;

/**
 * 注册、找回密码、修改密码：opened by the action net.peltavel.register with the extra action_type
 * (action_regist, action_forget or action_update).
 */
public class RegisterActivity extends Activity implements View.OnClickListener {

	private LinearLayout backLayout;
	private TextView titleText;
	private EditText phoneEdit;
	private EditText codeEdit;
	private Button getCodeButton;
	private EditText passwordEdit;
	private LinearLayout refereeLayout;
	private EditText refereeEdit;
	private TextView agreementText;
	private Button submitButton;
	private String actionType;
	private Timer countdownTimer = null;
	/**
	 * Reset to 61 at each code request. decrementCountdown lowers the value before returning it,
	 * so the first call yields 60.
	 */
	private int countdown = 61;
	private SmsObserver smsObserver = null;
	// 短信验证码自动填写
	public Handler smsHandler = new Handler(new RegisterCallback(this));

	public static Button getCodeButton(RegisterActivity activity) {
		return activity.getCodeButton;
	}

	public static int decrementCountdown(RegisterActivity activity) {
		return --activity.countdown;
	}

	public static int getCountdown(RegisterActivity activity) {
		return activity.countdown;
	}

	public static EditText getCodeInput(RegisterActivity activity) {
		return activity.codeEdit;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// Null when the extra is missing, and the checks below then treat it like action_forget.
		actionType = getIntent().getStringExtra("action_type");
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Unregistering here stops the observer from calling back into a destroyed screen, and
		// cancelling stops the timer's background thread.
		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
			smsObserver = null;
		}
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		super.onDestroy();
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		titleText = (TextView) findViewById(R.id.title_text);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		codeEdit = (EditText) findViewById(R.id.code_edit);
		getCodeButton = (Button) findViewById(R.id.get_code_button);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		refereeLayout = (LinearLayout) findViewById(R.id.referee_layout);
		refereeEdit = (EditText) findViewById(R.id.referee_edit);
		agreementText = (TextView) findViewById(R.id.agreement_text);
		submitButton = (Button) findViewById(R.id.submit_button);

		// Only registration asks for a referee and shows the agreement.
		if ("action_regist".equals(actionType)) {
			titleText.setText("注册");
			submitButton.setText("注册");
		} else {
			// Both non-registration modes hide the referee field and the agreement link and ask
			// for a new password.
			refereeLayout.setVisibility(View.GONE);
			agreementText.setVisibility(View.GONE);
			passwordEdit.setHint("请输入新密码");
			submitButton.setText("提交");
			if ("action_update".equals(actionType)) {
				titleText.setText("修改密码");
				// Password change prefills the phone saved under userTelephone, or leaves the
				// field empty if none is saved.
				phoneEdit.setText(PreferenceStore.getInstance(this).getString("userTelephone", ""));
			} else {
				titleText.setText("找回密码");
			}
		}

		backLayout.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * Only emptiness and an exact length of 11 characters are checked, and each failure gets its
	 * own toast.
	 */
	private boolean checkPhone(String phone) {
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.show(this, R.string.phone_not_empty);
			return false;
		}
		if (phone.length() != 11) {
			ToastUtil.show(this, R.string.phone_length_error);
			return false;
		}
		return true;
	}

	private void requestVerifyCode() {
		String phone = phoneEdit.getText().toString().trim();
		if (!checkPhone(phone)) {
			return;
		}
		// The task runs asynchronously, so the observer and the countdown start at once without
		// waiting for its answer.
		new SendTelCodeTask(this, phone).execute();
		//注册短信变化监听
		if (smsObserver != null) {
			// Any previous observer is removed first, so repeated requests leave only one
			// registered.
			getContentResolver().unregisterContentObserver(smsObserver);
		}
		smsObserver = new SmsObserver(this, smsHandler);
		// The true flag also delivers changes on URIs beneath the SMS one.
		getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
		getCodeButton.setEnabled(false);
		countdown = 61;
		countdownTimer = new Timer();
		// The first tick runs immediately, then one every 1000 ms.
		countdownTimer.schedule(new RegisterCountdownTask(this), 0, 1000L);
	}

	/**
	 * Timer ticks arrive on the timer's own thread, but views may only be changed on the UI
	 * thread, so the task is wrapped in RegisterCountdownRunnable and posted there.
	 */
	public void postTaskOnUiThread(TimerTask task) {
		runOnUiThread(new RegisterCountdownRunnable(this, task));
	}

	private void submit() {
		String phone = phoneEdit.getText().toString().trim();
		String code = codeEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		if (!checkPhone(phone)) {
			return;
		}
		// Checks run in the order phone, code, password, and the first failure shows one toast and
		// stops.
		if (TextUtils.isEmpty(code)) {
			ToastUtil.show(this, "验证码不能为空！");
			return;
		}
		if (TextUtils.isEmpty(password)) {
			ToastUtil.show(this, R.string.password_not_empty);
			return;
		}
		if ("action_regist".equals(actionType)) {
			// Only registration sends the referee, which may be empty.
			new RegisterTask(this, phone, code, password, refereeEdit.getText().toString().trim()).execute();
		} else {
			new PasswordResetTask(this, phone, code, password).execute();
		}
	}

	/**
	 * Login finished itself when it opened this screen, so leaving registration or password
	 * recovery returns to it; changing the password returns to the settings below.
	 */
	private void goBack() {
		if (!"action_update".equals(actionType)) {
			startActivity(new Intent(this, LoginActivity.class));
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			goBack();
			break;
		case R.id.get_code_button:
			requestVerifyCode();
			break;
		case R.id.agreement_text:
			startActivity(new Intent(this, AgreementActivity.class));
			break;
		case R.id.submit_button:
			submit();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			// Returning true consumes the key, so the default back handling does not run as well.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
