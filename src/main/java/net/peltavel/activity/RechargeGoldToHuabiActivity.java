/*
 * Shows the merchant's stored huabi balance, takes a whole-number amount to exchange and starts
 * GoldExchangeTask with it, and the result reaches RechargeGoldHandler. RechargeGoldTextWatcher
 * reacts to each edit of the amount field. Because those fields are private, the static getters
 * give the watcher and the handler the views, the preferences and the discount rate.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.GoldExchangeTask;
import unnamed.PreferenceStore;
import unnamed.RechargeGoldHandler;
import unnamed.RechargeGoldTextWatcher;
import unnamed.ToastUtil;

/**
 * 金币兑换话币：a merchant turns store gold into huabi. Each huabi costs 10000 gold divided by the
 * store's discount (orgBaseDiscount); RechargeGoldHandler takes the gold off mergold once the
 * exchange succeeds.
 */
public class RechargeGoldToHuabiActivity extends Activity implements View.OnClickListener {

	private LinearLayout backLayout;
	private TextView huabiAmountView;
	private EditText amountInput;
	private TextView goldAmountView;
	private Button submitButton;
	private PreferenceStore prefs;
	private Handler handler = new RechargeGoldHandler(this);

	public static EditText getAmountInput(RechargeGoldToHuabiActivity activity) {
		return activity.amountInput;
	}

	public static TextView getGoldAmountView(RechargeGoldToHuabiActivity activity) {
		return activity.goldAmountView;
	}

	public static float getDiscountRate(RechargeGoldToHuabiActivity activity) {
		// The discount stored under orgBaseDiscount, or 1.0 when none is saved.
		return activity.prefs.getFloat("orgBaseDiscount", 1.0F);
	}

	public static TextView getHuabiAmountView(RechargeGoldToHuabiActivity activity) {
		return activity.huabiAmountView;
	}

	public static PreferenceStore getPreferences(RechargeGoldToHuabiActivity activity) {
		return activity.prefs;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_gold_to_huabi);
		prefs = PreferenceStore.getInstance(this);
		initViews();
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		huabiAmountView = (TextView) findViewById(R.id.huabi_text);
		amountInput = (EditText) findViewById(R.id.amount_edit);
		goldAmountView = (TextView) findViewById(R.id.gold_amount);
		submitButton = (Button) findViewById(R.id.submit_button);
		// The float is turned into text by concatenation, so a balance of 12 appears as "12.0".
		huabiAmountView.setText(prefs.getFloat("merhuabi", 0.0F) + "");
		amountInput.addTextChangedListener(new RechargeGoldTextWatcher(this));
		backLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	private void submit() {
		String amount = amountInput.getText().toString().trim();
		int count;
		try {
			// Empty text counts as 0. Text that is not an integer, or that exceeds the int range,
			// throws and also becomes 0, so "abc" or "99999999999" lead to the toast below, as
			// does any negative number.
			count = TextUtils.isEmpty(amount) ? 0 : Integer.parseInt(amount);
		} catch (NumberFormatException e) {
			count = 0;
		}
		if (count <= 0) {
			ToastUtil.show(this, "请输入兑换数量！");
			return;
		}
		// Only a count of at least 1 reaches the task.
		new GoldExchangeTask(this, handler, count).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.submit_button:
			submit();
			break;
		}
	}
}
