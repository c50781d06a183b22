/*
 * Login form for phone and password. Both fields are refilled from preferences on resume and
 * written back on pause, so typed values survive leaving the screen. login validates locally, then
 * passes the credentials to LoginTask with a plain Handler. Forget and register both open the same
 * "net.peltavel.register" action with a different action_type extra and finish this screen.
 * Emptying the phone field also clears the password.
 */
package net.peltavel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.peltavel.R;

import unnamed.LoginTask;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;

@SuppressLint("HandlerLeak")
public class LoginActivity extends Activity implements TextWatcher,
		View.OnClickListener {

	private Button forgetButton;
	private Button registerButton;
	private Button loginButton;
	private EditText phoneEdit;
	private EditText passwordEdit;
	/**
	 * Plain Handler with no callback, passed to LoginTask.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_new);
		initViews();
	}

	private void initViews() {
		forgetButton = (Button) findViewById(R.id.forget_button);
		registerButton = (Button) findViewById(R.id.register_button);
		loginButton = (Button) findViewById(R.id.login_button);
		registerButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		forgetButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		phoneEdit.addTextChangedListener(this);
	}

	@Override
	protected void onResume() {
		// Fields are filled before super.onResume; a missing key returns null, which EditText
		// shows as empty.
		String phone = PreferenceStore.getInstance(this).getString("phone", null);
		String password = PreferenceStore.getInstance(this).getString("password", null);
		phoneEdit.setText(phone);
		passwordEdit.setText(password);
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Whatever is typed, even empty text, overwrites the stored values on every pause.
		String phone = phoneEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		PreferenceStore.getInstance(this).putString("phone", phone);
		PreferenceStore.getInstance(this).putString("password", password);
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forget_button:
			openForgetPage();
			break;

		case R.id.login_button:
			login();
			break;

		case R.id.register_button:
			openRegisterPage();
			break;
		}
	}

	private void openForgetPage() {
		Intent intent = new Intent("net.peltavel.register");
		intent.putExtra("action_type", "action_forget");
		startActivity(intent);
		finish();
	}

	private void openRegisterPage() {
		Intent intent = new Intent("net.peltavel.register");
		intent.putExtra("action_type", "action_regist");
		startActivity(intent);
		finish();
	}

	private void login() {
		String phone = phoneEdit.getText().toString();
		String password = passwordEdit.getText().toString();

		// Checks run in order: empty phone, empty password, then length, so each attempt shows at
		// most one toast.
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.show(this, R.string.phone_not_empty);
			return;
		}

		if (TextUtils.isEmpty(password)) {
			ToastUtil.show(this, R.string.password_not_empty);
			return;
		}

		// Exactly 11 characters are required; for example, a 10-digit number passes both emptiness
		// checks and stops here.
		if (phone.length() != 11) {
			ToastUtil.show(this, R.string.phone_length_error);
			return;
		}

		// Only the phone is stored here; the password is stored in onPause.
		PreferenceStore.getInstance(this).putString("phone", phone);
		new LoginTask(this, phone, password, handler).execute();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Trimmed first, so a phone field holding only spaces also clears the password.
		String phone = phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			passwordEdit.setText("");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super handles the key first; Back then finishes, and false is returned for every key.
		super.onKeyDown(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

}
