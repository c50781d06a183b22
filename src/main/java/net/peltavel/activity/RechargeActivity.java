/*
 * Lets the user pick one package from a single-choice list, builds an order string from it and
 * runs the payment on a new thread, whose outcome comes back through the handler. layoutId,
 * packages, showBalance, createHandler and startPay are package-private hooks that a subclass
 * overrides to reuse this flow with other packages, balance and payment classes. The public static
 * accessors hand the preferences, the chosen package, the handler and the balance refresh to
 * helper classes that receive only the activity.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.HuakeGoods;

import unnamed.AlipayPayHelper;
import unnamed.DateUtils;
import unnamed.GoodsList;
import unnamed.PreferenceStore;
import unnamed.RechargeHandler;
import unnamed.RechargeRunnable;
import unnamed.ToastUtil;

/**
 * 金币充值：buys one of the gold packages through Alipay. RechargeHandler adds the package's gold
 * to userScores when the payment answers 9000. RechargeHuakeMoneyActivity is the same screen for
 * a merchant's huabi, with its own layout, packages, balance, handler and payment runnable.
 */
public class RechargeActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private LinearLayout backLayout;
	TextView balanceText;
	private ListView goodsListView;
	private Button payButton;
	private List<HuakeGoods> goods;
	private HuakeGoods selectedGoods;
	PreferenceStore prefs;
	/**
	 * Initialised during construction, before onCreate, by calling the overridable createHandler.
	 */
	private Handler handler = createHandler();

	public static PreferenceStore getPreferenceManager(RechargeActivity activity) {
		return activity.prefs;
	}

	public static HuakeGoods getSelectedGoods(RechargeActivity activity) {
		return activity.selectedGoods;
	}

	public static void updateBalance(RechargeActivity activity) {
		// The balance is stored as a string, and the label reads "0" when the key is absent.
		activity.balanceText.setText(activity.prefs.getString("userScores", "0"));
	}

	public static Handler getHandler(RechargeActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters here: prefs must exist before packages and views are used, goods must be
		// loaded before initViews builds the list from it, and showBalance needs the balanceText
		// that initViews finds.
		setContentView(layoutId());
		prefs = PreferenceStore.getInstance(this);
		goods = packages();
		initViews();
		showBalance();
	}

	int layoutId() {
		return R.layout.activity_recharge;
	}

	List<HuakeGoods> packages() {
		return GoodsList.getCoinPackages();
	}

	void showBalance() {
		updateBalance(this);
	}

	Handler createHandler() {
		return new RechargeHandler(this);
	}

	void startPay(String orderInfo) {
		new Thread(new RechargeRunnable(this, orderInfo)).start();
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		balanceText = (TextView) findViewById(R.id.balance_text);
		goodsListView = (ListView) findViewById(R.id.goods_list);
		payButton = (Button) findViewById(R.id.pay_button);
		// The labels keep the order of goods, so a list position is also the index that
		// onItemClick reads.
		List<String> names = new ArrayList<String>();
		for (HuakeGoods item : goods) {
			names.add(item.getDetail());
		}
		goodsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		goodsListView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_single_choice, names));
		goodsListView.setOnItemClickListener(this);
		backLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);
	}

	private void pay() {
		if (selectedGoods == null) {
			ToastUtil.show(this, "请选择充值金额！");
			return;
		}
		// The trade number is the stored userId followed by the compact current time, so userId 15
		// gives "15" plus that timestamp. With no stored id, the trade number is the timestamp
		// alone.
		String tradeNo = prefs.getString("userId", "") + DateUtils.getNowCompact();
		String orderInfo = new AlipayPayHelper(this, handler, tradeNo).buildOrderInfo(
				selectedGoods.getGoodsName(), selectedGoods.getDetail(), "" + selectedGoods.getMarketPrice());
		startPay(orderInfo);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectedGoods = goods.get(position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.pay_button:
			pay();
			break;
		}
	}
}
