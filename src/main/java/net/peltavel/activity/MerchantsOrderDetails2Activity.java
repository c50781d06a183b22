/*
 * Shows one order to the merchant and offers only the actions that its status allows. initViews
 * reads orderId and come_from from the intent, finds the views, and hides every action control.
 * loadOrder then hides the content, shows the spinner, and fetches the order with
 * OrderUserGoodsTask. bindGoods, which outside code reaches through the static bindGoodsTo, fills
 * prices, buyer and status text, then calls updateButtons to reveal the controls for that status.
 * Each button starts its own task with the shared handler, and the static getters expose the
 * spinner and the content container.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.peltavel.entity.HuaKeOrderUserGoods;

import unnamed.OrgBaseConfirmOrderTask;
import unnamed.ExpressUpdateTask;
import unnamed.MerchantsOrderDetails2Handler;
import unnamed.OrderCancelTask;
import unnamed.OrderConfirmTask;
import unnamed.OrderUserGoodsTask;
import unnamed.OrgBaseCancelOrderTask;
import unnamed.PreferenceStore;
import unnamed.SendOrderTask;
import unnamed.ToastUtil;

public class MerchantsOrderDetails2Activity extends Activity implements View.OnClickListener {

    private LinearLayout backButton;
    private Button cancelButton;
    private Button confirmButton;
    private Button shipButton;
    private Button agreeReturnButton;
    private Button rejectReturnButton;

    /**
     * Shown only for status 8, when the user has sent the goods back.
     */
    private Button confirmReturnButton;

    private ImageView goodsImage;
    private TextView goodsNameView;
    private TextView goodsPriceView;
    private TextView goodsNumView;
    private TextView totalView;
    private TextView statusView;
    private TextView userNameView;
    private TextView phoneView;
    private TextView addressView;
    private TextView returnReasonView;
    private TextView closeReasonView;
    private TextView returnTimeView;

    private EditText expressNameInput;
    private EditText expressIdInput;

    /**
     * Text typed here is sent as the message when a return request is rejected.
     */
    private EditText refundMessageInput;

    /**
     * Holds the reject message and the agree and reject controls; it is shown only for status 12.
     */
    private LinearLayout returnActionsLayout;
    private LinearLayout expressLayout;
    private LinearLayout returnReasonLayout;
    private LinearLayout closeReasonLayout;

    public static ProgressBar getLoadingBar(MerchantsOrderDetails2Activity activity) {
        return activity.loadingBar;
    }

    public static LinearLayout getContentLayout(MerchantsOrderDetails2Activity activity) {
        return activity.contentLayout;
    }

    private LinearLayout contentLayout;
    private ProgressBar loadingBar;

    private PreferenceStore userPrefs;

    /**
     * Read from the "orderId" extra, which defaults to 0. Every task receives it as a string,
     * except OrderUserGoodsTask, which takes the int.
     */
    private int orderId;
    /**
     * Overwritten in initViews by the "come_from" extra, and null when that extra is absent.
     */
    private String comeFrom = "";
    /**
     * Price times quantity, computed in bindGoods.
     */
    private float goodsTotal = 0;
    /**
     * Stays 0 until bindGoods parses the loaded status. The confirm click reads it.
     */
    private int orderStatus;

    public static void bindGoodsTo(MerchantsOrderDetails2Activity activity, HuaKeOrderUserGoods goods) {
        activity.bindGoods(goods);
    }

    private Handler handler = new MerchantsOrderDetails2Handler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orgorder2_detail);
        initViews();
    }

    private void initViews() {

        orderId = getIntent().getIntExtra("orderId", 0);
        comeFrom = getIntent().getStringExtra("come_from");

        backButton = (LinearLayout) findViewById(R.id.btn_back);
        cancelButton = (Button) findViewById(R.id.btn_org_cancel_order);
        confirmButton = (Button) findViewById(R.id.btn_org_goodsconfirm_order);
        shipButton = (Button) findViewById(R.id.btn_org_ship_order);
        agreeReturnButton = (Button) findViewById(R.id.btn_org_agree_back_order);
        rejectReturnButton = (Button) findViewById(R.id.btn_org_reject_back_order);

        confirmReturnButton = (Button) findViewById(R.id.btn_org_confirm_back_order);

        goodsImage = (ImageView) findViewById(R.id.iv_org_goodsimage);
        goodsNameView = (TextView) findViewById(R.id.tv_org_goodsname);
        goodsPriceView = (TextView) findViewById(R.id.tv_org_goodsprice);
        goodsNumView = (TextView) findViewById(R.id.tv_org_goodsnum);
        totalView = (TextView) findViewById(R.id.tv_org_sumprice);
        statusView = (TextView) findViewById(R.id.tv_org_orderstatus);
        userNameView = (TextView) findViewById(R.id.tv_org_username);
        phoneView = (TextView) findViewById(R.id.tv_org_phone);
        addressView = (TextView) findViewById(R.id.tv_org_address);
        returnReasonView = (TextView) findViewById(R.id.tv_org_back_reason);
        closeReasonView = (TextView) findViewById(R.id.tv_org_offer_reason);
        returnTimeView = (TextView) findViewById(R.id.tv_org_rtime_order);
        expressNameInput = (EditText) findViewById(R.id.edit_org_express_order);
        expressIdInput = (EditText) findViewById(R.id.edit_org_expressid_order);
        userPrefs = PreferenceStore.getInstance(this);

        contentLayout = (LinearLayout) findViewById(R.id.ll_org_content);
        loadingBar = (ProgressBar) findViewById(R.id.pb_org_orders_loading);

        refundMessageInput = (EditText) findViewById(R.id.et_org_back_groupon);
        returnActionsLayout = (LinearLayout) findViewById(R.id.ll_org_back_groupon);
        expressLayout = (LinearLayout) findViewById(R.id.ll_org_express_order);
        returnReasonLayout = (LinearLayout) findViewById(R.id.ll_org_back_reason);
        closeReasonLayout = (LinearLayout) findViewById(R.id.ll_org_offer_reason);

        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        shipButton.setOnClickListener(this);
        agreeReturnButton.setOnClickListener(this);
        rejectReturnButton.setOnClickListener(this);
        confirmReturnButton.setOnClickListener(this);


        // Every action control starts hidden, so nothing can be pressed until updateButtons has
        // seen the loaded status.
        cancelButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        shipButton.setVisibility(View.GONE);
        agreeReturnButton.setVisibility(View.GONE);
        rejectReturnButton.setVisibility(View.GONE);
        returnActionsLayout.setVisibility(View.GONE);
        expressLayout.setVisibility(View.GONE);
        returnReasonLayout.setVisibility(View.GONE);
        closeReasonLayout.setVisibility(View.GONE);
        confirmReturnButton.setVisibility(View.GONE);

        // Must run after the lookups above, because loadOrder toggles contentLayout and
        // loadingBar.
        loadOrder();
    }

    public void loadOrder() {
        // Nothing in this class shows the content again; getLoadingBar and getContentLayout hand
        // both views to outside code.
        contentLayout.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);

        // Calling equals on the constant tolerates a null come_from, which then takes the second
        // endpoint. Only the "FragmentOrderManager" origin uses getEWOrderByOrderId.do.
        if ("FragmentOrderManager".equals(comeFrom)) {
            new OrderUserGoodsTask(this, handler, orderId)
                    .execute("http://www.mall.example/goodsOrderAction/getEWOrderByOrderId.do");
        } else {
            new OrderUserGoodsTask(this, handler, orderId)
                    .execute("http://www.mall.example/goodsOrderAction/getOrderByOrderId.do");
        }
    }

    private void bindGoods(HuaKeOrderUserGoods goods) {
        ImageLoader.getInstance().displayImage(goods.getGoodsImage(), goodsImage);
        goodsNameView.setText("名称： " + goods.getGoodsName());
        goodsNumView.setText("x" + goods.getGoodsNum());
        // For example, price 20 and quantity 3 give 60.0.
        goodsTotal = goods.getGoodsPrice() * goods.getGoodsNum();

        userNameView.setText(goods.getUserName());
        phoneView.setText(goods.getUserTelphone());
        addressView.setText(goods.getUserAddress());

        // parseInt throws NumberFormatException when the status is not an integer string.
        orderStatus = Integer.parseInt(goods.getOrderStatus());
        // A non-zero cash part turns the price into coins plus cash, and both parts of the total
        // scale by quantity. Price 20, cash 5 and quantity 3 show a total of 60.0 coins plus 3 × 5
        // in cash; with no cash part, the total is goodsTotal alone.
        if (goods.getGoodsMoney() != 0) {
            goodsPriceView.setText("价格： " + goods.getGoodsPrice() + "金币 + " + goods.getGoodsMoney() + "元");
            totalView.setText(goodsTotal + "金币 + " + goods.getGoodsMoney() * goods.getGoodsNum() + "元");
        } else {
            goodsPriceView.setText("价格： " + goods.getGoodsPrice() + "元");
            totalView.setText(goodsTotal + "元");
        }

        // Return reason, shown for statuses 8 and 12
        if ((orderStatus == 8 || orderStatus == 12) && !TextUtils.isEmpty(goods.getUserReturngoods())) {
            returnReasonLayout.setVisibility(View.VISIBLE);
            returnReasonView.setText(goods.getUserReturngoods());
        } else {
            returnReasonLayout.setVisibility(View.GONE);
        }

        // Remark of the user who cancelled the return (status 11)
        if (!TextUtils.isEmpty(goods.getUserCloseOrderRek()) && orderStatus == 11) {
            closeReasonLayout.setVisibility(View.VISIBLE);
            closeReasonView.setText(goods.getUserCloseOrderRek());
        } else {
            closeReasonLayout.setVisibility(View.GONE);
        }

        // Runs before the status label is set. It needs goods for the user's express details at
        // status 8.
        updateButtons(orderStatus, goods);

        String orderStatusStr = "";

        // Any status outside 0 to 13 leaves the label empty.
        switch (orderStatus) {
        case 0:
            orderStatusStr = "商家确认未发货";
            break;
        case 1:
            orderStatusStr = "已完成";
            break;
        case 2:
            orderStatusStr = "订单已取消";
            break;
        case 3:
            orderStatusStr = "订单用户积分异常";
            break;
        case 4:
            orderStatusStr = "发货中";
            break;
        case 5:
            orderStatusStr = "已提交未支付";
            break;
        case 6:
            orderStatusStr = "已支付，待确认";
            break;
        case 7:
            orderStatusStr = "订单已取消，待返款";
            break;
        case 8:
            orderStatusStr = "用户已退货";
            break;
        case 9:
            orderStatusStr = "商家取消退货";
            break;
        case 10:
            orderStatusStr = "商家确认退货待返款";
            break;
        case 11:
            orderStatusStr = "用户取消退货";
            break;
        case 12:
            orderStatusStr = "用户申请退货";
            break;
        case 13:
            orderStatusStr = "同意退货，待用户发货";
            break;
        }

        statusView.setText(orderStatusStr);

    }

    public void submitExpress() {
        String expressName = expressNameInput.getText().toString();
        String expressId = expressIdInput.getText().toString();
        // The merchant id is read from preferences under "merchantsId", and is "" when it has not
        // been stored.
        String userId = userPrefs.getString("merchantsId", "");

        // The company is checked before the tracking number. The first empty field shows a toast
        // and nothing is sent.
        if (TextUtils.isEmpty(expressName)) {
            ToastUtil.show(this, "请填写快递公司");
        } else if (TextUtils.isEmpty(expressId)) {
            ToastUtil.show(this, "请填写快递单号");
        } else {
            // Company and number are joined with a colon: company X and number 123 are sent as
            // "X:123".
            new SendOrderTask(this, handler, orderId + "", userId, expressName + ":" + expressId).execute();
        }

    }

    public void confirmOrder() {
        String userId = userPrefs.getString("merchantsId", "");
        // Sends the order id together with the stored merchant id, or "" if none is stored.
        new OrgBaseConfirmOrderTask(this, handler, orderId + "", userId).execute();
    }

    /**
     * Shows the buttons and input areas that apply to the given order status.
     */
    public void updateButtons(int status, HuaKeOrderUserGoods goods) {

        // cancel button
        if (status == 0) {
            // Each block sets its controls either visible or gone, so calling this again after a
            // reload leaves no stale buttons. Status 0 shows cancel and ship together, and the
            // express block below also opens the form that ship reads.
            cancelButton.setVisibility(View.VISIBLE);
            shipButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
            shipButton.setVisibility(View.GONE);
        }

        // confirm button
        if (status == 6) {
            // Confirm appears only at status 6.
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.GONE);
        }

        // start return actions
        if (status == 12) {
            // Status 12 is a return request: agree, reject and the reject-message area appear
            // together.
            agreeReturnButton.setVisibility(View.VISIBLE);
            rejectReturnButton.setVisibility(View.VISIBLE);
            returnActionsLayout.setVisibility(View.VISIBLE);
        } else {
            agreeReturnButton.setVisibility(View.GONE);
            rejectReturnButton.setVisibility(View.GONE);
            returnActionsLayout.setVisibility(View.GONE);
        }

        // start express
        if (status == 0) {
            expressLayout.setVisibility(View.VISIBLE);
        } else if (status == 8) {
            // At status 8 the express fields show the user's return shipment read-only, and the
            // confirm-return button below appears as well.
            expressLayout.setVisibility(View.VISIBLE);
            expressNameInput.setEnabled(false);
            expressIdInput.setEnabled(false);
            expressNameInput.setText(goods.getUserExpressName());
            expressIdInput.setText(goods.getUserExpressId());
        } else {
            expressLayout.setVisibility(View.GONE);
        }

        // confirm return
        if (status == 8) {
            confirmReturnButton.setVisibility(View.VISIBLE);
        } else {
            confirmReturnButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
        case R.id.btn_back:
            finish();
            break;

        case R.id.btn_org_cancel_order: // 商家取消订单
            // Cancelling sends only the order id.
            new OrgBaseCancelOrderTask(this, handler, orderId + "").execute();
            break;

        case R.id.btn_org_goodsconfirm_order:
            // At status 0 a toast is shown instead of sending a confirm request. Any other status
            // calls confirmOrder.
            if (orderStatus == 0) {

                ToastUtil.show(this, "您已确认");
            } else {
                confirmOrder();
            }
            break;

        case R.id.btn_org_ship_order: // 快递
            submitExpress();
            break;

        case R.id.btn_org_agree_back_order: // 商家同意退货
            // Agreeing sends the order id with an empty second argument to
            // orgBaseConfirmUserAsk.do.
            new ExpressUpdateTask(this, handler, orderId + "", "")
                    .execute("http://www.mall.example/goodsOrderAction/orgBaseConfirmUserAsk.do");
            break;

        case R.id.btn_org_reject_back_order: // 商家拒绝退货
            // The reject message is not checked, so an empty message is sent as "".
            String refundMessage = refundMessageInput.getText().toString();
            new OrderCancelTask(this, handler, orderId + "", refundMessage).execute();
            break;

        case R.id.btn_org_confirm_back_order: // 商家确认退货
            // Confirming a return sends only the order id.
            new OrderConfirmTask(this, handler, orderId + "").execute();
            break;

        }
    }

}
