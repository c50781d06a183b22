/*
 * Shows one order's details and the actions its status allows. onCreate reads the order id and
 * related extras from the intent, hides every action and the content behind a progress bar, and
 * starts an OrderDetailTask that reports to loadHandler. The static accessors give other classes
 * access to private fields, and showGoods routes to bindGoods. bindGoods fills the views and keeps
 * the price, cash amount, count and status in fields, then calls updateStatusViews so the visible
 * buttons match the status code. Taps in onClick start order tasks that all report to the shared
 * handler, or open the pay dialog or share sheet.
 */
package net.peltavel.activity;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.peltavel.R;
import net.peltavel.entity.HuaKeOrderUserGoods;

import unnamed.CancelOrderTask;
import unnamed.CancelReturnTask;
import unnamed.ConfirmGoodsTask;
import unnamed.ExpressUpdateTask;
import unnamed.OrderDetailTask;
import unnamed.OrderInfo2CancelListener;
import unnamed.OrderInfo2PayClickListener;
import unnamed.OrderInfo2PayHandler;
import unnamed.OrderInfo2ShareHandler;
import unnamed.OrderInfo2ShareListener;
import unnamed.OrderInfo2ShowHandler;
import unnamed.PreferenceStore;
import unnamed.ReturnGoodsTask;
import unnamed.TextUtil;
import unnamed.ToastUtil;

/**
 * Order fields start as empty strings, zero, or one for the count, and are filled from the intent
 * in onCreate and from the loaded order in bindGoods. Taps that happen before loading finishes see
 * those defaults.
 */
@SuppressLint("HandlerLeak")
public class OrderInfo2Activity extends Activity implements View.OnClickListener
{

	/**
	 * 顶部进度条
	 */
	private ProgressBar progressTop;
	/**
	 * 底部进度条
	 */
	private ProgressBar progressBar;
	/**
	 * 返回按钮
	 */
	private LinearLayout layoutBack;
	private LinearLayout layoutGoodsDetail;
	private ImageView ivGoodsImage;
	private TextView tvGoodsName;
	private TextView tvGoodsPrice;
	private TextView tvGoodsCount;
	private TextView tvExpressValue;
	private TextView tvExpressLabel;
	private TextView tvUserName;
	private TextView tvUserPhone;
	private TextView tvUserAddress;
	private TextView tvExpressCompany;
	private TextView tvExpressNumber;
	private TextView tvOrderStatus;
	private TextView tvBuyTime;
	private TextView tvDeliverTime;
	private TextView tvCloseReason;
	private RelativeLayout layoutDeliverTime;
	private RelativeLayout layoutCloseReason;
	private LinearLayout layoutContent;
	private LinearLayout layoutExpress;
	/**
	 * The Java field is named for a QR code, but it holds the view with id layoutShare. bindGoods
	 * shows it only when the loaded order has a non-empty QR code URL.
	 */
	private RelativeLayout layoutQrCode;
	private LinearLayout layoutExpressInfo;
	private LinearLayout layoutRefundReason;
	/**
	 * layoutStatusAction and btnSubmitExpress are shown together only for status 13, where the
	 * return express company and number are entered.
	 */
	private LinearLayout layoutStatusAction;
	/**
	 * 服务器异常加载失败
	 */
	private TextView tvReload;

	private Button btnPay;
	private Button btnCancelOrder;
	private Button btnConfirmGoods;

	private Button btnAskRefund;
	private Button btnSubmitReturn;
	private Button btnSubmitExpress;

	private TextView tvReasonLabel;
	private EditText etReason;

	private EditText etExpressCompany;
	private EditText etExpressNumber;
	/**
	 * 提示
	 */
	private TextView tvHint;

	/**
	 * Set only through the static setOrderGoods. bindGoods receives its order as a parameter and
	 * does not store it in this field.
	 */
	private HuaKeOrderUserGoods orderGoods = null;
	private String orderId = "";
	private String expressId = "";
	private String remark = "";
	private String goodsType = "";
	private String userId = "";
	private String goodsId = "";
	private String goodsName = "";
	/**
	 * Copied from the loaded order in bindGoods. A non-zero goodsMoney switches the price text to
	 * a two-part amount, and it makes onClick run checkBalance before the pay dialog opens.
	 */
	private float goodsPrice = 0;
	private float goodsMoney = 0;
	private int goodsNum = 1;
	/**
	 * Status code saved by the last bindGoods. onClick checks it again before paying or
	 * cancelling: a code other than 5 shows a toast on pay, and a code other than 5 or 6 makes
	 * cancel do nothing.
	 */
	private String orderStatus = "";
	/**
	 * Read in onCreate with getStringExtra, so it is null when the extra is absent. onBackPressed
	 * handles that through TextUtils.isEmpty.
	 */
	private String comeFrom = "";
	private String address = "";
	/**
	 * Stays empty until an order with a QR code URL is bound. shareGoods puts it into the title,
	 * the links and the share text.
	 */
	private String qrCodeUrl = "";
	/**
	 * Both userPrefs and handler are created in initViews. handler is the single handler given to
	 * the pay, cancel, confirm, refund, return and express tasks.
	 */
	private PreferenceStore userPrefs;
	private Handler handler;

	private ImageView imgShare;

	/**
	 * Each static accessor takes the activity as its first argument, so other classes can read or
	 * write its private state. The setters return the value they stored.
	 */
	public static ProgressBar getProgressTop(OrderInfo2Activity arg0)
	{
		return arg0.progressTop;
	}

	public static HuaKeOrderUserGoods setOrderGoods(OrderInfo2Activity arg0, HuaKeOrderUserGoods orderGoods)
	{
		arg0.orderGoods = orderGoods;
		return orderGoods;
	}

	public static ProgressBar getProgressBar(OrderInfo2Activity arg0)
	{
		return arg0.progressBar;
	}

	/**
	 * Routes to the private bindGoods. Because bindGoods writes to views, this call must run on
	 * the main thread.
	 */
	public static void showGoods(OrderInfo2Activity arg0, HuaKeOrderUserGoods orderGoods)
	{
		arg0.bindGoods(orderGoods);
	}

	public static TextView getTvReload(OrderInfo2Activity arg0)
	{
		return arg0.tvReload;
	}

	public static LinearLayout getLayoutContent(OrderInfo2Activity arg0)
	{
		return arg0.layoutContent;
	}

	public static HuaKeOrderUserGoods getOrderGoods(OrderInfo2Activity arg0)
	{
		return arg0.orderGoods;
	}

	public static float getGoodsMoney(OrderInfo2Activity arg0)
	{
		return arg0.goodsMoney;
	}

	public static PreferenceStore getUserPrefs(OrderInfo2Activity arg0)
	{
		return arg0.userPrefs;
	}

	public static float getGoodsPrice(OrderInfo2Activity arg0)
	{
		return arg0.goodsPrice;
	}

	public static int getGoodsNum(OrderInfo2Activity arg0)
	{
		return arg0.goodsNum;
	}

	public static String getComeFrom(OrderInfo2Activity arg0)
	{
		return arg0.comeFrom;
	}

	public static Handler getHandler(OrderInfo2Activity arg0)
	{
		return arg0.handler;
	}

	public static String getOrderId(OrderInfo2Activity arg0)
	{
		return arg0.orderId;
	}

	public static String getGoodsName(OrderInfo2Activity arg0)
	{
		return arg0.goodsName;
	}

	/**
	 * 忙碌标志
	 */
	private boolean busy = false;
	/**
	 * Created by a field initializer, so it exists before onCreate runs. Both onCreate and reload
	 * pass it to OrderDetailTask.
	 */
	@SuppressLint("HandlerLeak") private Handler loadHandler = new OrderInfo2ShowHandler(this);
	/**
	 * busy is written and read only through these two accessors. Nothing else inside this class
	 * looks at it.
	 */
	public static boolean setBusy(OrderInfo2Activity arg0, boolean busy)
	{
		arg0.busy = busy;
		return busy;
	}

	public static boolean isBusy(OrderInfo2Activity arg0)
	{
		return arg0.busy;
	}

	public static Handler getActionHandler(OrderInfo2Activity arg0)
	{
		return arg0.actionHandler;
	}

	/** 平台名称 */
	private final String platformQQ = "QQ";
	private final String platformSms = "ShortMessage";
	private final String platformWechat = "Wechat";
	/**
	 * actionHandler is reachable only through getActionHandler. Nothing in this class posts to it
	 * directly.
	 */
	private Handler actionHandler = new OrderInfo2ShareHandler(this);
	/**
	 * The extras are read before initViews, and the detail request is started last. If the extras
	 * bundle is absent, orderId keeps its empty default and the request is still sent with it.
	 */
	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_order_info2);
		Bundle data = getIntent().getExtras();
		if (data != null)
		{
			orderId = data.getString("orderId");
			expressId = data.getString("expressid");
			goodsType = data.getString("goodsType");
			remark = data.getString("remark");
			address = data.getString("address");
		}
		comeFrom = getIntent().getStringExtra("come_from");
		initViews();
		PreferenceStore helper = PreferenceStore.getInstance(this);
		userId = helper.getString("userId", "");
		// The detail request starts after initViews, so the views that the result fills already
		// exist and the progress bar is already showing.
		new OrderDetailTask(this, loadHandler, orderId).execute();
	}
	/**
	 * 初始化视图元素
	 */
	private void initViews()
	{
		tvReload = (TextView) findViewById(R.id.tvReload);
		btnPay = (Button) findViewById(R.id.btnPay);
		btnCancelOrder = (Button) findViewById(R.id.btnCancelOrder);
		btnConfirmGoods = (Button) findViewById(R.id.btnConfirmGoods);
		btnAskRefund = (Button) findViewById(R.id.btnAskRefund);
		btnSubmitExpress = (Button) findViewById(R.id.btnSubmitExpress);
		btnSubmitReturn = (Button) findViewById(R.id.btnSubmitReturn);
		progressTop = (ProgressBar) findViewById(R.id.progressTop);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		layoutBack = (LinearLayout) findViewById(R.id.layoutBack);
		layoutGoodsDetail = (LinearLayout) findViewById(R.id.layoutGoodsDetail);
		layoutDeliverTime = (RelativeLayout) findViewById(R.id.layoutDeliverTime);
		layoutRefundReason = (LinearLayout) findViewById(R.id.layoutRefundReason);
		layoutExpress = (LinearLayout) findViewById(R.id.layoutExpress);
		layoutStatusAction = (LinearLayout) findViewById(R.id.layoutStatusAction);
		layoutCloseReason = (RelativeLayout) findViewById(R.id.layoutCloseReason);
		layoutContent = (LinearLayout) findViewById(R.id.layoutContent);
		ivGoodsImage = (ImageView) findViewById(R.id.ivGoodsImage);
		tvGoodsName = (TextView) findViewById(R.id.tvGoodsName);
		tvGoodsPrice = (TextView) findViewById(R.id.tvGoodsPrice);
		tvGoodsCount = (TextView) findViewById(R.id.tvGoodsCount);
		tvOrderStatus = (TextView) findViewById(R.id.tvOrderStatus);
		tvBuyTime = (TextView) findViewById(R.id.tvBuyTime);
		tvDeliverTime = (TextView) findViewById(R.id.tvDeliverTime);
		tvExpressCompany = (TextView) findViewById(R.id.tvExpressCompany);
		tvExpressNumber = (TextView) findViewById(R.id.tvExpressNumber);

		tvCloseReason = (TextView) findViewById(R.id.tvCloseReason);
		tvReasonLabel = (TextView) findViewById(R.id.tvReasonLabel);
		tvHint = (TextView) findViewById(R.id.tvHint);
		tvUserName = (TextView) findViewById(R.id.tvUserName);
		tvUserPhone = (TextView) findViewById(R.id.tvUserPhone);
		tvUserAddress = (TextView) findViewById(R.id.tvUserAddress);
		layoutExpressInfo = (LinearLayout) findViewById(R.id.layoutExpressInfo);
		tvExpressValue = (TextView) findViewById(R.id.tvExpressValue);
		tvExpressLabel = (TextView) findViewById(R.id.tvExpressLabel);

		etReason = (EditText) findViewById(R.id.etReason);

		etExpressCompany = (EditText) findViewById(R.id.etExpressCompany);
		etExpressNumber = (EditText) findViewById(R.id.etExpressNumber);


		// OrderInfo2PayHandler is built with this activity and null.
		handler = new OrderInfo2PayHandler(OrderInfo2Activity.this, null);
		userPrefs = PreferenceStore.getInstance(this);

		imgShare = (ImageView) findViewById(R.id.imgShare);
		layoutQrCode = (RelativeLayout) findViewById(R.id.layoutShare);


		// Every registered view routes to onClick, which dispatches on the view id.
		imgShare.setOnClickListener(this);
		tvReload.setOnClickListener(this);
		layoutBack.setOnClickListener(this);
		layoutGoodsDetail.setOnClickListener(this);

		btnPay.setOnClickListener(this);
		btnCancelOrder.setOnClickListener(this);
		btnConfirmGoods.setOnClickListener(this);

		btnAskRefund.setOnClickListener(this);
		btnSubmitReturn.setOnClickListener(this);
		btnSubmitExpress.setOnClickListener(this);


		// The screen starts with every action hidden and the content replaced by the progress bar.
		// updateStatusViews later shows only what the order status allows.
		btnPay.setVisibility(View.GONE);
		btnCancelOrder.setVisibility(View.GONE);
		btnConfirmGoods.setVisibility(View.GONE);
		btnAskRefund.setVisibility(View.GONE);
		btnSubmitReturn.setVisibility(View.GONE);
		layoutRefundReason.setVisibility(View.GONE);
		layoutStatusAction.setVisibility(View.GONE);
		btnSubmitExpress.setVisibility(View.GONE);
		tvHint.setVisibility(View.VISIBLE);

		progressBar.setVisibility(View.VISIBLE);
		layoutContent.setVisibility(View.GONE);

	}

	private void bindGoods(HuaKeOrderUserGoods orderGoods)
	{
		goodsId = orderGoods.getGoodsId() + "";
		ImageLoader.getInstance().displayImage(orderGoods.getGoodsImage(), ivGoodsImage);
		// Only a non-empty QR code URL is stored and reveals the share layout. Otherwise qrCodeUrl
		// keeps its earlier value and the layout keeps its current visibility.
		if ((orderGoods.getQrCodeUrl()).length() != 0)
		{
			qrCodeUrl = orderGoods.getQrCodeUrl();
			layoutQrCode.setVisibility(View.VISIBLE);
			Uri.parse(qrCodeUrl);
		}
		goodsName = orderGoods.getGoodsName();
		goodsPrice = orderGoods.getGoodsPrice();
		goodsMoney = orderGoods.getGoodsMoney();
		goodsNum = orderGoods.getGoodsNum();
		tvGoodsName.setText( TextUtil.format(orderGoods.getGoodsName()));
		// With a non-zero cash part, the price line shows the coin amount followed by the yuan
		// amount. With zero, it shows a single yuan amount.
		if (goodsMoney != 0)
		{
			tvGoodsPrice.setText(orderGoods.getGoodsPrice() + " 金币+ " + orderGoods.getGoodsMoney() + "元");
		}
		else
		{
			tvGoodsPrice.setText(orderGoods.getGoodsPrice() + " 元");
		}
		tvGoodsCount.setText("数量：" + orderGoods.getGoodsNum());
		tvBuyTime.setText(orderGoods.getBuyTime());
		tvUserName.setText(orderGoods.getUserName());
		tvUserPhone.setText(orderGoods.getUserTelphone());
		tvUserAddress.setText(orderGoods.getUserAddress());
		// The reason box is cleared on every bind, so text typed for one status is not sent with a
		// request made under the next status.
		etReason.setText("");
		// TextUtils.isEmpty treats both null and an empty string as absent, so the row is hidden
		// in either case. The close reason row below follows the same rule.
		if (TextUtils.isEmpty(orderGoods.getDeliverGoodsTime()))
		{
			layoutDeliverTime.setVisibility(View.GONE);
		}
		else
		{
			layoutDeliverTime.setVisibility(View.VISIBLE);
			tvDeliverTime.setText(orderGoods.getDeliverGoodsTime());
		}
		if (TextUtils.isEmpty(orderGoods.getMerCloseOrderRek()))
		{
			layoutCloseReason.setVisibility(View.GONE);
		}
		else
		{
			layoutCloseReason.setVisibility(View.VISIBLE);
			tvCloseReason.setText(orderGoods.getMerCloseOrderRek());
		}
		// orderStatus is saved before updateStatusViews, so later onClick checks use the same code
		// that chose the visible buttons.
		orderStatus = orderGoods.getOrderStatus();
		updateStatusViews(orderStatus, orderGoods);

		// Codes 0 to 7 use literal text and codes 8 to 13 use string resources. Code 3 and any
		// unlisted code show the same abnormal-order text.
		if (orderStatus.equals("0"))
		{
			tvOrderStatus.setText("商家确认未发货");
		}
		else if ("1".equals(orderStatus))
		{
			tvOrderStatus.setText("已完成");
		}
		else if ("2".equals(orderStatus))
		{
			tvOrderStatus.setText("订单已取消");
		}
		else if ("3".equals(orderStatus))
		{
			tvOrderStatus.setText("订单异常");
		}
		else if ("4".equals(orderStatus))
		{
			tvOrderStatus.setText("发货中");
		}
		else if ("5".equals(orderStatus))
		{
			tvOrderStatus.setText("订单已提交未支付");
		}
		else if ("6".equals(orderStatus))
		{
			tvOrderStatus.setText("订单已支付，待商家确认");
		}
		else if ("7".equals(orderStatus))
		{
			tvOrderStatus.setText("订单已取消，待返款");
		}
		else if ("8".equals(orderStatus))
		{
			tvOrderStatus.setText(R.string.status_success_code8);
		}
		else if ("9".equals(orderStatus))
		{
			tvOrderStatus.setText(R.string.status_remain_code9);
		}
		else if ("10".equals(orderStatus))
		{
			tvOrderStatus.setText(R.string.status_success_code10);
		}
		else if ("11".equals(orderStatus))
		{
			tvOrderStatus.setText(R.string.status_success_code11);
		}
		else if ("12".equals(orderStatus))
		{
			tvOrderStatus.setText(R.string.status_success_code12);
		}
		else if ("13".equals(orderStatus))
		{
			tvOrderStatus.setText(R.string.status_success_code13);
		}
		else
		{
			tvOrderStatus.setText("订单异常");
		}
	}

	/**
	 * The dialog cannot be dismissed by tapping outside it, so the user must pick an option. The
	 * positive button goes to OrderInfo2PayClickListener and the negative to
	 * OrderInfo2CancelListener, both built with this activity.
	 */
	public void showPayDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("是否立即支付?").setCancelable(false).setPositiveButton("支付", new OrderInfo2PayClickListener(OrderInfo2Activity.this)).setNegativeButton("取消", new OrderInfo2CancelListener(OrderInfo2Activity.this));
		builder.create().show();
	}

	/**
	 * Puts the screen back into its initial loading state, then sends the same detail request with
	 * the same orderId and loadHandler.
	 */
	public void reload()
	{
		progressTop.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		tvReload.setVisibility(View.GONE);
		layoutContent.setVisibility(View.GONE);
		new OrderDetailTask(this, loadHandler, orderId).execute();
	}

	/**
	 * When the screen was opened from SucceedExchangeActivity, back goes to GoodsDetailsActivity
	 * instead of the previous screen. CLEAR_TOP with SINGLE_TOP reuses an existing
	 * GoodsDetailsActivity in the task and removes the activities above it. Any other value just
	 * finishes.
	 */
	@Override
	public void onBackPressed()
	{
		if (!TextUtils.isEmpty(comeFrom) && "SucceedExchangeActivity".equals(comeFrom))
		{
			Intent i = null;
			i = new Intent(this, GoodsDetailsActivity.class);
			// setFlags replaces every flag on the intent, and addFlags then adds SINGLE_TOP to it.
			i.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
			i.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
			startActivity( i );
			finish();
		}
		else
		{
			finish();
		}
	}

	/***
	 * 根据订单状态更新相关视图
	 * @param orderStatus
	 */
	public void updateStatusViews(String orderStatus, HuaKeOrderUserGoods orderGoods)
	{
		// Hides the refund-related views first, so each status branch only turns on what it needs.
		// For example, status 5 shows pay and cancel and nothing else; status 4 shows confirm, ask
		// refund, the reason box and the express row.
		btnAskRefund.setVisibility(View.GONE);
		btnSubmitReturn.setVisibility(View.GONE);
		btnConfirmGoods.setVisibility(View.GONE);
		layoutRefundReason.setVisibility(View.GONE);
		// 已提交(等待支付)，支付，取消支付/
		if ("5".equals(orderStatus))
		{
			btnPay.setVisibility(View.VISIBLE);
		}
		else
		{
			btnPay.setVisibility(View.GONE);
		}

		//待支付/待确认，取消
		if ("5".equals(orderStatus) || "6".equals(orderStatus))
		{
			btnCancelOrder.setVisibility(View.VISIBLE);
		}
		else
		{
			btnCancelOrder.setVisibility(View.GONE);
		}

		//已发货/待确认，确认收货
		if ("4".equals(orderStatus) || "9".equals(orderStatus))
		{
			// Statuses 4 and 9 both allow confirming receipt or asking for a return. The label and
			// hint are rewritten here because status 12 uses the same reason box with different
			// wording.
			btnConfirmGoods.setVisibility(View.VISIBLE);
			btnAskRefund.setVisibility(View.VISIBLE);
			layoutRefundReason.setVisibility(View.VISIBLE);
			tvReasonLabel.setText("退货原因");
			etReason.setHint("申请退货时可选填...");
		}
		else if ("11".equals(orderStatus))
		{
			// Status 11 allows confirming receipt only.
			btnConfirmGoods.setVisibility(View.VISIBLE);
			btnSubmitReturn.setVisibility(View.GONE);
			btnAskRefund.setVisibility(View.GONE);
		}
		else if ("12".equals(orderStatus))
		{
			// Status 12 shows the cancel-return button together with the reason box.
			btnSubmitReturn.setVisibility(View.VISIBLE);
			layoutRefundReason.setVisibility(View.VISIBLE);
			tvReasonLabel.setText("取消退货原因");
			etReason.setHint("取消退货时可选填...");
		}
		else
		{
			btnConfirmGoods.setVisibility(View.GONE);
			btnAskRefund.setVisibility(View.GONE);
			btnSubmitReturn.setVisibility(View.GONE);
		}
		if ("13".equals(orderStatus))
		{
			layoutStatusAction.setVisibility(View.VISIBLE);
			btnSubmitExpress.setVisibility(View.VISIBLE);
		}
		else
		{
			layoutStatusAction.setVisibility(View.GONE);
			btnSubmitExpress.setVisibility(View.GONE);
		}
		if ("4".equals(orderStatus) || "1".equals(orderStatus))
		{
			// Express company and number are filled only for statuses 4 and 1. Every other status
			// hides the whole express layout.
			layoutExpress.setVisibility(View.VISIBLE);
			tvExpressCompany.setText(orderGoods.getExpressName());
			tvExpressNumber.setText(orderGoods.getExpressId());
		}
		else
		{
			layoutExpress.setVisibility(View.GONE);
		}
		if ("4".equals(orderStatus))
		{
			tvHint.setVisibility(View.VISIBLE);
			tvHint.setFocusable(true);
			tvHint.setFocusableInTouchMode(true);
		}
		else
		{
			tvHint.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Checks the company before the number and shows one toast for the first empty field. Only
	 * when both are filled does it send them joined with a colon: company A with number 123 sends
	 * "A:123" to ReturnGoodsTask with the shared handler.
	 */
	public void submitExpress()
	{
		String company = etExpressCompany.getText().toString();
		String number = etExpressNumber.getText().toString();

		if (TextUtils.isEmpty(company))
		{
			ToastUtil.show(this, "请填写快递公司");
		}
		else if (TextUtils.isEmpty(number))
		{
			ToastUtil.show(this, "请填写快递单号");
		}
		else
		{
			new ReturnGoodsTask(this, handler, orderId, company + ":" + number).execute();
		}
	}

	/**
	 * Compares the coin balance stored in preferences with goodsPrice times goodsNum. For example,
	 * a balance of "250" against price 100 and count 2 gives 250 >= 200, so it returns true; a
	 * balance of "150" shows the top-up toast and returns false.
	 */
	public boolean checkBalance()
	{
		if (Float.parseFloat(userPrefs.getString("userScores", "")) >= (goodsPrice) * (goodsNum))
		{
			return true;
		}
		else
		{
			ToastUtil.show(this, "您的金币不足请充值");
		}
		return false;
	}

	@Override public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.layoutBack:
				finish();
				break;
			case R.id.imgShare:
				shareGoods();
				break;
			case R.id.tvReload:
				reload();
				break;
			case R.id.btnPay:
				// Payment is offered only for status 5. When goodsMoney is non-zero the balance
				// check must pass first; when it is zero the dialog opens directly.
				if ("5".equals(orderStatus))
				{
					if (goodsMoney != 0)
					{
						if (checkBalance())
						{
							showPayDialog();
						}
					}
					else
					{
						showPayDialog();
					}
				}
				else
				{
					ToastUtil.show(this, "订单已支付");
				}
				break;
			case R.id.btnCancelOrder:
				if ("5".equals(orderStatus) || "6".equals(orderStatus))
				{
					new CancelOrderTask(this, handler, orderId).execute();
				}
				break;
			case R.id.btnConfirmGoods:
				// No status check is made here; only the button's visibility limits when confirm
				// can be sent.
				new ConfirmGoodsTask(this, handler, orderId).execute();
				break;
			case R.id.btnAskRefund:
				String reason = etReason.getText().toString();
				// The reason may be empty, because the hint marks it optional. The endpoint
				// address is passed as the task's execute parameter.
				new ExpressUpdateTask(this, handler, orderId, reason).execute(new String[] { "http://www.mall.example/huaKeGoodsOrderAction/userAskBackGoods.do" });
				break;
			case R.id.btnSubmitReturn:
				reason = etReason.getText().toString();
				// reason is the variable declared in the btnAskRefund case. All cases of a switch
				// share one scope, so it is reassigned here rather than declared again.
				new CancelReturnTask(this, handler, orderId, reason).execute();
				break;
			case R.id.btnSubmitExpress:
				submitExpress();
				break;
		}
	}

	/**
	 * 分享信息
	 */
	private void shareGoods()
	{
		// The SDK is initialised on every share, before the OnekeyShare is built. The same
		// qrCodeUrl fills the title, title link, text suffix, url and site url, so without a QR
		// code these hold an empty string or only the text prefix.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		oks.setDialogMode();
		oks.setTitle(qrCodeUrl);
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitleUrl(qrCodeUrl);
		if (TextUtils.isEmpty(userPrefs.getString("regmessageCode", "")))
		{
			userPrefs.getString("userTelephone", "");
		}
		// text是分享文本，所有平台都需要这个字段
		oks.setText("商品分享" + qrCodeUrl);
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(qrCodeUrl);
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(qrCodeUrl);
		// 启动分享GUI
		oks.show(this);
		oks.setCallback(new OrderInfo2ShareListener(this));
	}

}
