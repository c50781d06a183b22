/*
 * Confirmation screen for exchanging or ordering one goods item. It reads price, id, name and
 * picture from the launch intent and lets the user change the quantity. The receiver address comes
 * back from ShippingAddressActivity, and submission starts an ExchangeTask. Type "5" goods are
 * priced in yuan and submitted without any coin check. Other types are checked against the stored
 * userScores, and type "6" also shows score and pay rows. GoodsConfirmPayHandler and the dialog
 * listeners reach the order id, handler, prefs and labels through the static accessors, and call
 * showPayDialog and goToOrderInfo.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.GoodsConfirmCancelListener;
import unnamed.GoodsConfirmPayListener;
import unnamed.GoodsConfirmPayHandler;
import unnamed.ExchangeTask;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;

public class GoodsConfirmOrderActivity extends Activity implements OnClickListener {
	private LinearLayout backLayout;
	private LinearLayout addressLayout;
	private LinearLayout amountLayout;
	private LinearLayout scoreLayout;
	private LinearLayout payLayout;
	private ImageButton decreaseButton;
	private ImageButton increaseButton;
    private Button confirmButton;

	private ImageView goodsImage;
    private TextView goodsNameText;
    private TextView convertPriceText;
    private TextView countText;
    private TextView totalText;
    private TextView receiverText;
    private TextView addressText;
    private TextView scoreText;
    private TextView payText;
    private TextView unitText;
    private TextView payUnitText;
    
    /**
     * count comes from the "digit" extra and starts the count label; countInt is re-read from the
     * label on + and -.
     */
    private int count = 1;
    /**
     * Decides the units shown, which rows are visible and which ExchangeTask form submitOrder
     * uses.
     */
    private String goodsType;
    private int goodsId;
    private int countInt = 1;
    private String address;
    /**
     * Unit price; the total label is convertPrice times count.
     */
    private float convertPrice;
    /**
     * Per-unit amount used for the type "6" score and pay labels.
     */
    private float goodsMoney;
    /**
     * Parsed from the total label at submit time, so it reflects the last + or − press.
     */
    private float totalMoney;
    private PreferenceStore prefs;
    private Intent launchIntent;
    private Handler handler;
    /**
     * Counts submits that found too few coins. On the second one, submitOrder opens the recharge
     * screen.
     */
    private int insufficientTimes = 0;
    /**
     * Empty until a helper calls setOrderId; goToOrderInfo forwards it.
     */
    private String orderId = "";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.good_confirm_order);
		initViews();
	}
	
	public void initViews() {
		launchIntent = getIntent();
		count = launchIntent.getIntExtra("digit", 1);
		countInt = count;
		goodsType = launchIntent.getStringExtra("goodsType");
		goodsId = launchIntent.getIntExtra("goodsId", 0);
		// Both prices default to 0 when the extras are absent.
		convertPrice = launchIntent.getFloatExtra("convertPrice", 0);
		goodsMoney = launchIntent.getFloatExtra("goodsMoney", 0);
		prefs = PreferenceStore.getInstance(this);
		
		goodsNameText = (TextView) findViewById(R.id.goods_name_text);
		convertPriceText = (TextView) findViewById(R.id.goods_convert_price_text);
		countText = (TextView) findViewById(R.id.goods_count_text);
		addressText = (TextView) findViewById(R.id.goods_receiver_address_text);
		totalText = (TextView) findViewById(R.id.goods_total_text);
		unitText = (TextView) findViewById(R.id.goods_unit);
		payUnitText = (TextView) findViewById(R.id.goods_pay_unit);
		amountLayout = (LinearLayout) findViewById(R.id.goods_amount_layout);
		amountLayout.setEnabled(false);
		receiverText = (TextView) findViewById(R.id.goods_receiver_text);
		scoreText = (TextView) findViewById(R.id.goods_score_text);
		payText = (TextView) findViewById(R.id.goods_pay_text);
		backLayout = (LinearLayout) findViewById(R.id.confirm_back_layout);
		increaseButton = (ImageButton) findViewById(R.id.goods_increase_button);
		decreaseButton = (ImageButton) findViewById(R.id.goods_decrease_button);
		confirmButton = (Button) findViewById(R.id.confirm_button);
        handler = new GoodsConfirmPayHandler(this, null);
        confirmButton.setText("确认兑换");
		
		goodsImage = (ImageView) findViewById(R.id.goods_image);
		addressLayout = (LinearLayout) findViewById(R.id.goods_receiver_address_layout);
		scoreLayout = (LinearLayout) findViewById(R.id.goods_score_layout);
		payLayout = (LinearLayout) findViewById(R.id.goods_pay_layout);
		
		goodsNameText.setText(launchIntent.getStringExtra("goodsName"));
		convertPriceText.setText(convertPrice + "");
		countText.setText(count + "");
		// Example: convertPrice 12.5 and count 2 show "25.0".
		totalText.setText((convertPrice*count)+"");
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(launchIntent.getStringExtra("goodsMainpic"), goodsImage);
		if("5".equals(goodsType)) {
			unitText.setText("元");
			payUnitText.setText("元");
			confirmButton.setText("下单");
		} else if("6".equals(goodsType)) {
			scoreLayout.setVisibility(View.VISIBLE);
			payLayout.setVisibility(View.VISIBLE);
			// The amount is truncated to whole hundredths before multiplying. Example: goodsMoney
			// 3.456 and count 2 give 345 × 2 = 690, shown as 6.9. increaseCount and decreaseCount
			// multiply goodsMoney directly, without this truncation.
			float tempScore = (int) (goodsMoney * 100.0F) * count;
			scoreText.setText((tempScore/100.0F)+"");
			payText.setText((tempScore/100.0F)+"");
		}
		backLayout.setOnClickListener(this);
		increaseButton.setOnClickListener(this);
		decreaseButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
	}	

	// 增加数量
	public void increaseCount() {
		++count;
		countText.setText(count + "");
		totalText.setText((convertPrice * count) + "");
		// Reading the label back keeps countInt equal to count; only the generic ExchangeTask form
		// uses countInt.
		countInt = Integer.parseInt(countText.getText().toString());
		if("6".equals(goodsType)) {
			scoreText.setText(goodsMoney * count + "");
			payText.setText(goodsMoney * count + "");
		}
	}

	// 减少数量
	public void decreaseCount() {
		// The quantity never goes below 1.
		if (count > 1) {
			--count;
			countText.setText(count + "");
			totalText.setText((convertPrice * count) + "");
			countInt = Integer.parseInt(countText.getText().toString());
			if("6".equals(goodsType)) {
				scoreText.setText(goodsMoney * count + "");
				payText.setText(goodsMoney * count + "");
			}
		}
	}
	
	/**
	 * 提交订单
	 */
	public void submitOrder() {
		float haveScore = Float.parseFloat(prefs.getString("userScores", ""));// 获取当前用户拥有的积分
		totalMoney = Float.parseFloat(totalText.getText().toString());
		// These labels keep their placeholder text until an address result arrives, so a match
		// means no receiver or address has been chosen yet.
		if("收件人：".equals(receiverText.getText().toString())) {
			ToastUtil.show(this,"请填写收货人名字和号码");
		} else if("地    址：".equals(addressText.getText().toString())) {
			ToastUtil.show(this,"请选择收货地址");
		} else if (TextUtils.isEmpty(prefs.getString("userName", ""))) {
            ToastUtil.show(this,"请在资料修改中填写您的真实姓名");
		} else if (TextUtils.isEmpty(prefs.getString("userTelephone", ""))) {
        	ToastUtil.show(this,"请在资料修改中填写您的电话号码");
		} else {
			address = addressText.getText().toString();
			// Type "5" goes straight to ExchangeTask with code 5, without comparing against the
			// coin balance.
			if("5".equals(goodsType)) {
				new ExchangeTask(GoodsConfirmOrderActivity.this,
						handler, 5, goodsId, count,
						convertPrice, address).execute();
			} else {
				// The button label doubles as state: this check writes it, and the branches below
				// read it back.
				if(haveScore >= totalMoney) {
					confirmButton.setText("确定兑换");
				} else {
					ToastUtil.show(this,"抱歉您的金币不足，请充值");
					confirmButton.setText("金币不足请充值");
					insufficientTimes++;
				}
				if("确定兑换".equals(confirmButton.getText().toString())) {
					insufficientTimes = 0;
					if("6".equals(goodsType)) {
						new ExchangeTask(GoodsConfirmOrderActivity.this,
								handler, 6, goodsId, count,
								convertPrice, address).execute();
					} else {
						// Types other than "6" use the task constructor that takes no handler,
						// with the code 2, countInt and an empty string.
						new ExchangeTask(GoodsConfirmOrderActivity.this,
								2, goodsId, countInt,
								convertPrice, "", address).execute();
					}
				} else if(insufficientTimes == 2 && "金币不足请充值".equals(confirmButton.getText().toString())) {
					insufficientTimes = 0;
					Intent intent = new Intent(GoodsConfirmOrderActivity.this, RechargeActivity.class);
					startActivityForResult(intent, 6555);
				}
			}
		}
	}
	
	public void showPayDialog() {
		// The dialog cannot be cancelled, so the user must choose pay or cancel. Both listeners
		// receive this activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("下单成功")
	       .setMessage("是否立即支付?")
	       .setCancelable(false)
	       .setPositiveButton("支付", new GoodsConfirmPayListener(this))
	       .setNegativeButton("取消", new GoodsConfirmCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void goToOrderInfo() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("orderId", orderId);
		bundle.putString("goodsType", goodsType);
		intent.putExtras(bundle);
		intent.putExtra("come_from","GoodsConfirmOrderActivity");
		intent.setClass(GoodsConfirmOrderActivity.this,OrderInfo2Activity.class);
		startActivity(intent);
		// Finishing after starting the order screen keeps this screen out of the back stack.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//requestCode 为发送方发送的请求值
		//resultCode 为接收方传来的响应值
		if (requestCode == 1111 && resultCode == 2222 && data.getStringExtra("address") != null) {
			addressText.setText("地    址："+data.getStringExtra("address"));
			receiverText.setText("收货人："+prefs.getString("userName", "")+"\t"+prefs.getString("userTelephone", ""));
		} else {
			receiverText.setText("收件人：");
			addressText.setText("地    址：");
		}
		// After recharge the button shows the confirm label again. submitOrder still re-checks the
		// balance on the next tap.
		if (requestCode == 6555) {
			confirmButton.setText("确定兑换");
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_back_layout:// 返回
			finish();
			break;
		case R.id.goods_receiver_address_layout:// 选择收件人地址布局
			Intent intent = new Intent(this,ShippingAddressActivity.class);
			// needsReload is cleared before opening the address picker, and shop=1 is passed to
			// it. The result returns to onActivityResult under request code 1111.
			ShippingAddressActivity.needsReload = false;
			intent.putExtra("shop", 1);
			startActivityForResult(intent, 1111);
			break;
		case R.id.goods_increase_button:
			increaseCount();
			break;
		case R.id.goods_decrease_button:
			decreaseCount();
			break;
		case R.id.confirm_button:
			submitOrder();
			break;
		}
	}

	public static String getOrderId(GoodsConfirmOrderActivity activity) {
		return activity.orderId;
	}

	public static String setOrderId(GoodsConfirmOrderActivity activity, String orderId) {
		return activity.orderId = orderId;
	}

	public static Handler getHandler(GoodsConfirmOrderActivity activity) {
		return activity.handler;
	}

	public static String getGoodsType(GoodsConfirmOrderActivity activity) {
		return activity.goodsType;
	}

	public static Intent getLaunchIntent(GoodsConfirmOrderActivity activity) {
		return activity.launchIntent;
	}

	public static float getTotalMoney(GoodsConfirmOrderActivity activity) {
		return activity.totalMoney;
	}

	public static TextView getPayText(GoodsConfirmOrderActivity activity) {
		return activity.payText;
	}

	public static PreferenceStore getPrefs(GoodsConfirmOrderActivity activity) {
		return activity.prefs;
	}
}
