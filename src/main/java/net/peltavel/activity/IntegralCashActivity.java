/*
 * Withdraws gold to one of the user's bank cards. onCreate reads the user id and loads the cards
 * on a background IntegralCashFetchTask behind a loading dialog; its result goes to bankHandler,
 * and onBanksLoaded picks the first card through the same listener as a manual choice. Asking for
 * an SMS code sends it through SendTelCodeTask, watches the SMS store through an SmsObserver
 * feeding smsHandler, and starts a one-second Timer whose ticks reach the UI through runCountdown.
 * Submit checks the card, the amount, the balance and the code, then sends gold and its cash value
 * through ChangeScoresTask. Public static flags let other screens ask for a reload when this one
 * resumes.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.peltavel.entity.HuaKeUserBank;

import unnamed.ChangeScoresTask;
import unnamed.IntegralCashBankSelectListener;
import unnamed.IntegralCashCountdownTask;
import unnamed.IntegralCashFetchTask;
import unnamed.IntegralCashMessageCallback;
import unnamed.IntegralCashResultHandler;
import unnamed.IntegralCashTimerTask;
import unnamed.LoadingDialog;
import unnamed.PreferenceStore;
import unnamed.SendTelCodeTask;
import unnamed.SmsObserver;
import unnamed.ToastUtil;

/**
 * 金币提现：picks one of the user's bank cards, takes the gold to withdraw and the SMS code, and
 * submits through ChangeScoresTask. 1000 金币 make 1 元, the rate of the gold packages.
 */
public class IntegralCashActivity extends Activity implements View.OnClickListener {

	private LinearLayout backLayout;
	private LinearLayout selectBankLayout;
	private TextView userNameText;
	private TextView bankNameText;
	private TextView bankCardText;
	private TextView bankStatusText;
	private TextView scoresText;
	private EditText goldEdit;
	private EditText codeEdit;
	private Button smsButton;
	private Button addBankButton;
	private Button submitButton;
	/**
	 * Read once in onCreate from the "userId" preference, empty if absent.
	 */
	private String userId;
	/**
	 * Null until a card is chosen; submit refuses without one.
	 */
	private HuaKeUserBank selectedBank;
	/**
	 * 1 shows 审核中, 2 shows 审核通过, and any other value shows 审核未通过 in applyBankStatus.
	 */
	private int bankStatus;
	/**
	 * Empty until set from outside; it is passed unchanged to ChangeScoresTask.
	 */
	private String bankId = "";
	/**
	 * Null when no countdown is running; onDestroy cancels it.
	 */
	private Timer countdownTimer = null;
	/**
	 * Reset to 61 on each code request. nextCountdown decrements before returning, so its first
	 * call gives 60.
	 */
	private int countdown = 61;
	private SmsObserver smsObserver = null;

	/** Set by ChangeScoresTask once a withdrawal has been submitted. */
	public static boolean cashSubmitted = false;
	/** Set by BankCardSubmit after a card is saved: the card list is loaded again on resume. */
	public static boolean needRefresh = false;
	/** When true, a failed card fetch opens the add-card screen instead of showing the message. */
	public static boolean addBankcardOnFail = false;
	/**
	 * Null until a load completes; showBankDialog treats null and empty alike.
	 */
	public List<HuaKeUserBank> bankList;
	public LoadingDialog loadingDialog;
	public Handler bankHandler = new IntegralCashResultHandler(this);
	// 短信验证码自动填写
	public Handler smsHandler = new Handler(new IntegralCashMessageCallback(this));

	public static String getLoginUserId(IntegralCashActivity activity) {
		return activity.userId;
	}

	/**
	 * Calls the dialog listener with a null dialog and index 0, so the first card is applied by
	 * the same code as a tap on it.
	 */
	public static void onBanksLoaded(IntegralCashActivity activity) {
		// The first card is chosen until the user picks another one.
		if (activity.bankList.size() > 0) {
			new IntegralCashBankSelectListener(activity).onClick(null, 0);
		}
	}

	public static HuaKeUserBank getSelectedBank(IntegralCashActivity activity) {
		return activity.selectedBank;
	}

	public static void setSelectedBank(IntegralCashActivity activity, HuaKeUserBank bank) {
		activity.selectedBank = bank;
	}

	public static void setBankStatus(IntegralCashActivity activity, int status) {
		activity.bankStatus = status;
	}

	public static void applyBankStatus(IntegralCashActivity activity) {
		String status;
		if (activity.bankStatus == 1) {
			status = "审核中";
		} else if (activity.bankStatus == 2) {
			status = "审核通过";
		} else {
			status = "审核未通过";
		}
		activity.bankStatusText.setText(status);
	}

	public static void setBankId(IntegralCashActivity activity, String bankId) {
		activity.bankId = bankId;
	}

	public static TextView getUserNameText(IntegralCashActivity activity) {
		return activity.userNameText;
	}

	public static TextView getBankNameText(IntegralCashActivity activity) {
		return activity.bankNameText;
	}

	public static TextView getBankCardText(IntegralCashActivity activity) {
		return activity.bankCardText;
	}

	public static EditText getCodeEdit(IntegralCashActivity activity) {
		return activity.codeEdit;
	}

	public static Button getSmsButton(IntegralCashActivity activity) {
		return activity.smsButton;
	}

	/**
	 * Pre-decrement: 61 becomes 60 on the first call.
	 */
	public static int nextCountdown(IntegralCashActivity activity) {
		return --activity.countdown;
	}

	public static int getCountdown(IntegralCashActivity activity) {
		return activity.countdown;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integralcash);
		userId = PreferenceStore.getInstance(this).getString("userId", "");
		initViews();
		// Cleared before the first load, so a flag left true elsewhere does not make the onResume
		// that follows onCreate load the cards a second time.
		needRefresh = false;
		loadBanks();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so the shown balance follows the stored "userScores".
		scoresText.setText(PreferenceStore.getInstance(this).getString("userScores", "0"));
		if (needRefresh) {
			needRefresh = false;
			loadBanks();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistered and cancelled before super, so no SMS change or timer tick reaches the
		// activity after it is destroyed.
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
		selectBankLayout = (LinearLayout) findViewById(R.id.select_bank_layout);
		userNameText = (TextView) findViewById(R.id.bank_username);
		bankNameText = (TextView) findViewById(R.id.bank_name);
		bankCardText = (TextView) findViewById(R.id.bank_card);
		bankStatusText = (TextView) findViewById(R.id.bank_status);
		scoresText = (TextView) findViewById(R.id.scores);
		goldEdit = (EditText) findViewById(R.id.gold_edit);
		codeEdit = (EditText) findViewById(R.id.code_edit);
		smsButton = (Button) findViewById(R.id.sms_button);
		addBankButton = (Button) findViewById(R.id.add_bank_button);
		submitButton = (Button) findViewById(R.id.submit_button);

		backLayout.setOnClickListener(this);
		selectBankLayout.setOnClickListener(this);
		smsButton.setOnClickListener(this);
		addBankButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	private void loadBanks() {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		loadingDialog.setMessage("正在加载银行卡...");
		// The fetch runs on its own thread; its result comes back through bankHandler.
		new Thread(new IntegralCashFetchTask(this)).start();
	}

	private void showBankDialog() {
		if (bankList == null || bankList.size() == 0) {
			ToastUtil.show(this, "请添加提现银行卡号");
			return;
		}
		String[] items = new String[bankList.size()];
		for (int i = 0; i < bankList.size(); i++) {
			// Each item reads as the bank name, a space and the card number.
			items[i] = bankList.get(i).getBankName() + " " + bankList.get(i).getBankCard();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择银行卡").setItems(items, new IntegralCashBankSelectListener(this));
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	private void requestVerifyCode() {
		String telephone = PreferenceStore.getInstance(this).getString("userTelephone", "");
		new SendTelCodeTask(this, telephone).execute();
		//注册短信变化监听
		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
		}
		smsObserver = new SmsObserver(this, smsHandler);
		getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
		smsButton.setEnabled(false);
		countdown = 61;
		countdownTimer = new Timer();
		// The first tick runs at once with no delay, and then one runs every 1000 ms.
		countdownTimer.schedule(new IntegralCashTimerTask(this), 0, 1000L);
	}

	/**
	 * Timer threads must not touch views, so each tick is posted to the UI thread.
	 */
	public void runCountdown(TimerTask task) {
		runOnUiThread(new IntegralCashCountdownTask(this, task));
	}

	private void submit() {
		String gold = goldEdit.getText().toString().trim();
		String code = codeEdit.getText().toString().trim();
		if (selectedBank == null) {
			ToastUtil.show(this, "请选择提现银行卡！");
			return;
		}
		int count;
		try {
			// Empty text or text that is not an int, such as "abc" or a value above 2147483647,
			// becomes 0 and gets the amount toast.
			count = TextUtils.isEmpty(gold) ? 0 : Integer.parseInt(gold);
		} catch (NumberFormatException e) {
			count = 0;
		}
		if (count <= 0) {
			ToastUtil.show(this, "请输入提现金币数量！");
			return;
		}
		// The balance is compared as a float: 1500 gold against a stored "1200.0" stops with the
		// balance toast.
		float scores = Float.parseFloat(PreferenceStore.getInstance(this).getString("userScores", "0"));
		if (count > scores) {
			ToastUtil.show(this, "您的金币数量不足!");
			return;
		}
		if (TextUtils.isEmpty(code)) {
			ToastUtil.show(this, "验证码不能为空，请填写验证码！");
			return;
		} else if (!code.equals(SendTelCodeTask.identity)) {
			ToastUtil.show(this, "验证码错误或失效，请重新获取！");
			return;
		}
		// For example, 2500 gold gives "2.5" and 1 gold gives "0.001".
		String money = String.valueOf(count / 1000f);
		// The gold is sent as the trimmed text, not as the parsed count.
		new ChangeScoresTask(this, bankId, gold, money, code).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.select_bank_layout:
			showBankDialog();
			break;
		case R.id.sms_button:
			requestVerifyCode();
			break;
		case R.id.add_bank_button:
			// When this screen resumes, the cards are reloaded only if needRefresh was set in the
			// meantime.
			startActivity(new Intent(this, AddBankcardActivity.class));
			break;
		case R.id.submit_button:
			submit();
			break;
		}
	}
}
