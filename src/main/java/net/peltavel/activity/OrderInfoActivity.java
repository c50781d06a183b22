/*
 * Shows a single exchanged order without order actions; its only actions are reload, opening the
 * goods detail screen, and sharing a QR code. onCreate reads the order id, express id, goods type
 * and remark from the intent, binds the views, and starts an OrderDetailTask that reports to
 * handler. The static accessors let other classes reach the progress bar, reload button and order,
 * and showGoods routes to bindGoods. bindGoods fills the views and uses the status code to choose
 * what the express row shows and whether the QR code appears. Tapping the QR code shares the order
 * stored through setOrderGoods.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.peltavel.R;
import net.peltavel.entity.HuaKeOrderUserGoods;

import unnamed.OrderDetailTask;
import unnamed.OrderInfoShareListener;
import unnamed.OrderInfoShowHandler;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;

public class OrderInfoActivity extends Activity implements View.OnClickListener {

	/**
	 * 返回按钮
	 */
	private Button btnBack;
	/**
	 * 重新加载
	 */
	private Button btnReload;
	private LinearLayout layoutGoodsDetail;
	/**
	 * 商品详情按钮
	 */
	private Button btnGoodsDetails;
	private ImageView ivGoodsImage;
	private TextView tvGoodsName;
	private TextView tvGoodsPrice;
	private TextView tvGoodsCount;
	private TextView tvExpressValue;
	private TextView tvExpressLabel;
	private TextView tvUserName;
	private TextView tvUserPhone;
	private TextView tvUserAddress;
	private TextView tvOrderStatus;
	private TextView tvBuyTime;
	private TextView tvSendTime;
	private LinearLayout layoutQrCode;
	/**
	 * 二维码
	 */
	private ImageView ivQrCode;
	private LinearLayout layoutExpressInfo;
	/**
	 * 顶部进度条
	 */
	private ProgressBar progressBar;

	/**
	 * Set only through setOrderGoods. shareGoods reads it when the QR code is tapped.
	 */
	private HuaKeOrderUserGoods orderGoods = null;
	private String orderId = "";
	private String expressId = "";
	private String remark = "";
	private String goodsType = "";
	private String userId = "";
	/**
	 * Stays empty until bindGoods runs. onClick uses that emptiness to choose between opening
	 * goods details and showing a toast.
	 */
	private String goodsId = "";

	/**
	 * Created by a field initializer and used both for the first load and for each reload.
	 */
	private Handler handler = new OrderInfoShowHandler(this);

	/**
	 * Static accessors that take the activity as their first argument, so other classes can reach
	 * its private views and order.
	 */
	public static ProgressBar getProgressBar(OrderInfoActivity arg0) {
		return arg0.progressBar;
	}

	public static HuaKeOrderUserGoods setOrderGoods(OrderInfoActivity arg0,
			HuaKeOrderUserGoods orderGoods) {
		arg0.orderGoods = orderGoods;
		return orderGoods;
	}

	public static Button getBtnReload(OrderInfoActivity arg0) {
		return arg0.btnReload;
	}

	public static void showGoods(OrderInfoActivity arg0,
			HuaKeOrderUserGoods orderGoods) {
		arg0.bindGoods(orderGoods);
	}

	public static HuaKeOrderUserGoods getOrderGoods(OrderInfoActivity arg0) {
		return arg0.orderGoods;
	}

	/**
	 * The extras are read before initViews, and the detail request is started last, once every
	 * view is bound.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_info);
		Bundle data = getIntent().getExtras();
		if (data != null) {
			orderId = data.getString("orderId");
			expressId = data.getString("expressid");
			goodsType = data.getString("goodsType");
			remark = data.getString("remark");
		}
		initViews();
		PreferenceStore helper = PreferenceStore.getInstance(this);
		userId = helper.getString("userId", "");

		new OrderDetailTask(this, handler, orderId).execute();

	}

	/**
	 * 初始化视图元素
	 */
	private void initViews() {
		// The reload button uses the tvReload id and the back control uses the layoutBack id.
		// onClick switches on those same ids.
		btnReload = (Button) findViewById(R.id.tvReload);
		progressBar = (ProgressBar) findViewById(R.id.progressTop);
		btnBack = (Button) findViewById(R.id.layoutBack);
		layoutGoodsDetail = (LinearLayout) findViewById(R.id.layoutGoodsDetail);
		ivGoodsImage = (ImageView) findViewById(R.id.ivGoodsImage);
		tvGoodsName = (TextView) findViewById(R.id.tvGoodsName);
		tvGoodsPrice = (TextView) findViewById(R.id.tvGoodsPrice);
		tvGoodsCount = (TextView) findViewById(R.id.tvGoodsCount);
		tvOrderStatus = (TextView) findViewById(R.id.tvOrderStatus);
		tvBuyTime = (TextView) findViewById(R.id.tvBuyTime);
		tvSendTime = (TextView) findViewById(R.id.tvDeliverTime);
		tvUserName = (TextView) findViewById(R.id.tvUserName);
		tvUserPhone = (TextView) findViewById(R.id.tvUserPhone);
		tvUserAddress = (TextView) findViewById(R.id.tvUserAddress);
		btnGoodsDetails = (Button) findViewById(R.id.btnGoodsDetails);
		ivQrCode = (ImageView) findViewById(R.id.ivQrCode);
		layoutQrCode = (LinearLayout) findViewById(R.id.layoutQrCode);
		layoutExpressInfo = (LinearLayout) findViewById(R.id.layoutExpressInfo);
		tvExpressValue = (TextView) findViewById(R.id.tvExpressValue);
		tvExpressLabel = (TextView) findViewById(R.id.tvExpressLabel);

		// layoutGoodsDetail and btnGoodsDetails share one onClick case, so either one opens the
		// goods details.
		btnReload.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnGoodsDetails.setOnClickListener(this);
		layoutGoodsDetail.setOnClickListener(this);
		ivQrCode.setOnClickListener(this);
	}

	private void bindGoods(HuaKeOrderUserGoods orderGoods) {

		// Storing goodsId here is what enables navigation to the goods details in onClick.
		goodsId = orderGoods.getGoodsId() + "";
		ImageLoader.getInstance().displayImage(orderGoods.getGoodsImage(),
				ivGoodsImage);

		tvGoodsName.setText(orderGoods.getGoodsName());
		// The coin unit comes from the jinbi string resource and is appended after the price.
		tvGoodsPrice.setText(orderGoods.getGoodsPrice() + " "
				+ getResources().getString(R.string.jinbi));
		tvGoodsCount.setText(orderGoods.getGoodsNum() + "");
		tvBuyTime.setText(orderGoods.getBuyTime());
		tvSendTime.setText(orderGoods.getSendTime());
		tvUserName.setText(orderGoods.getUserName());
		tvUserPhone.setText(orderGoods.getUserTelphone());
		tvUserAddress.setText(orderGoods.getUserAddress());
		String orderStatus = orderGoods.getOrderStatus();
		// Only codes 0 to 4 have their own text; any other code shows the abnormal-order text.
		// Code 1 here reads as shipped, while OrderInfo2Activity labels code 1 as completed.
		if (orderStatus.equals("0")) {
			tvOrderStatus.setText("未发货");
		} else if (orderStatus.equals("1")) {
			tvOrderStatus.setText("已发货");
		} else if (orderStatus.equals("2")) {
			tvOrderStatus.setText("订单已取消");
		} else if (orderStatus.equals("3")) {
			tvOrderStatus.setText("金币异常，订单锁定");
		} else if (orderStatus.equals("4")) {
			tvOrderStatus.setText("发货中");
		} else {
			tvOrderStatus.setText("订单异常");
		}
		// Status 1 shows the express number from the intent only when goodsType is 2, and
		// otherwise hides the row. Statuses 2 and 3 show the remark under a reason label. Every
		// other status hides both views.
		if ("1".equals(orderStatus)) {
			// 实物
			if (2 == Integer.parseInt(goodsType)) {
				tvExpressLabel.setText("快递单号");
				tvExpressValue.setText(expressId);
			} else {
				tvExpressLabel.setVisibility(View.GONE);
				tvExpressValue.setVisibility(View.GONE);
			}
		}
		else if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
			tvExpressLabel.setText("原因");
			tvExpressValue.setText(remark);
		} else {
			tvExpressLabel.setVisibility(View.GONE);
			tvExpressValue.setVisibility(View.GONE);
		}

		String qrCodeUrl = orderGoods.getQrCodeUrl();
		// 状态为已提交则隐藏快递信息
		if (orderStatus.equals("0")) {
			layoutExpressInfo.setVisibility(View.GONE);
		} else {
			layoutExpressInfo.setVisibility(View.VISIBLE);
		}
		if (qrCodeUrl != null && !TextUtils.isEmpty(qrCodeUrl) && orderStatus.equals("0")) {
			layoutQrCode.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(qrCodeUrl, ivQrCode);
		} else {
			layoutQrCode.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layoutBack:
			finish();
			break;
		case R.id.tvReload:
			// Shows the progress bar and hides the reload button before sending the request again
			// with the same orderId and handler.
			progressBar.setVisibility(View.VISIBLE);
			btnReload.setVisibility(View.GONE);
			new OrderDetailTask(this, handler, orderId).execute();
			break;
		case R.id.layoutGoodsDetail:
		case R.id.btnGoodsDetails:
			// When goodsId is filled, GoodsDetailsActivity opens with "who" set to 5 and the goods
			// id parsed back into an int.
			if (!goodsId.equals("")) {
				Intent intent = new Intent(this, GoodsDetailsActivity.class);
				intent.putExtra("who", 5);
				intent.putExtra("goodsId", Integer.parseInt(goodsId));
				startActivity(intent);
			} else {
				ToastUtil.show(this, "暂无商品详情...");
			}
			break;
		case R.id.ivQrCode:
			// Passes the field set through setOrderGoods rather than the order that bindGoods
			// received.
			shareGoods(orderGoods);
			break;
		}
	}

	/**
	 * 分享兑换商品的二维码
	 * 
	 * @param orderGoods
	 */
	private void shareGoods(HuaKeOrderUserGoods orderGoods) {
		// The title and share text are built from the goods name and the title link is the QR code
		// URL. The url and site url are fixed addresses.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		oks.setDialogMode();
		oks.setTitle(orderGoods.getGoodsName());
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitleUrl(orderGoods.getQrCodeUrl());
		// text是分享文本，所有平台都需要这个字段
		oks.setText("我在优品商城兑换了【" + orderGoods.getGoodsName() + "】，你可拿此二维码到店进行兑换。");
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl("http://sharesdk.cn");
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl("http://www.shop.example");
		// 启动分享GUI
		oks.show(this);
		oks.setCallback(new OrderInfoShareListener(this));
	}

}
