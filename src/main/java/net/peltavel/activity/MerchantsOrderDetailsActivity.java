/*
 * Shows one order with coin-only pricing and lets the merchant confirm it. initViews reads orderId
 * and come_from from the intent, shows the confirm button only for the "FragmentOrderManager"
 * origin, and calls loadOrder. loadOrder fetches the order with OrderUserGoodsTask from one of two
 * endpoints chosen by the same origin. bindGoods, reached from outside through the static
 * bindGoodsTo, fills goods, buyer and status text. Static getters expose the preferences and the
 * computed total, and the confirm button starts ConfirmOrderTask.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.peltavel.entity.HuaKeOrderUserGoods;

import unnamed.ConfirmOrderTask;
import unnamed.MerchantsOrderDetailsHandler;
import unnamed.OrderUserGoodsTask;
import unnamed.PreferenceStore;

public class MerchantsOrderDetailsActivity extends Activity implements View.OnClickListener {

    private LinearLayout backButton;
    private Button cancelButton;
    private Button confirmButton;

    private ImageView goodsImage;
    private TextView goodsNameView;
    private TextView goodsPriceView;
    private TextView goodsNumView;
    private TextView totalView;
    private TextView statusView;
    private TextView userNameView;
    private TextView phoneView;
    private TextView addressView;

    private EditText expressNameInput;
    private EditText expressIdInput;

    public static PreferenceStore getUserPrefs(MerchantsOrderDetailsActivity activity) {
        return activity.userPrefs;
    }

    private PreferenceStore userPrefs;

    private int orderId;
    /**
     * Overwritten by the "come_from" extra, and null when it is absent. The equals checks below
     * tolerate that.
     */
    private String comeFrom = "";
    /**
     * Price times quantity, set in bindGoods and 0 before it. getGoodsTotal exposes it to outside
     * code.
     */
    private float goodsTotal = 0;

    public static float getGoodsTotal(MerchantsOrderDetailsActivity activity) {
        return activity.goodsTotal;
    }


    public static void bindGoodsTo(MerchantsOrderDetailsActivity activity, HuaKeOrderUserGoods goods) {
        activity.bindGoods(goods);
    }

    private Handler handler = new MerchantsOrderDetailsHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orgorder_detail);
        initViews();
    }

    private void initViews() {
        orderId = getIntent().getIntExtra("orderId", 0);
        comeFrom = getIntent().getStringExtra("come_from");

        backButton = (LinearLayout) findViewById(R.id.btn_back);
        cancelButton = (Button) findViewById(R.id.btn_org_cancel_order);
        confirmButton = (Button) findViewById(R.id.btn_org_goodsconfirm_order);

        goodsImage = (ImageView) findViewById(R.id.iv_org_goodsimage);
        goodsNameView = (TextView) findViewById(R.id.tv_org_goodsname);
        goodsPriceView = (TextView) findViewById(R.id.tv_org_goodsprice);
        goodsNumView = (TextView) findViewById(R.id.tv_org_goodsnum);
        totalView = (TextView) findViewById(R.id.tv_org_sumprice);
        statusView = (TextView) findViewById(R.id.tv_org_orderstatus);
        userNameView = (TextView) findViewById(R.id.tv_org_username);
        phoneView = (TextView) findViewById(R.id.tv_org_phone);
        addressView = (TextView) findViewById(R.id.tv_org_address);

        expressNameInput = (EditText) findViewById(R.id.edit_org_express_order);
        expressIdInput = (EditText) findViewById(R.id.edit_org_expressid_order);

        userPrefs = PreferenceStore.getInstance(this);

        // Calling equals on the constant means a null origin simply hides the button.
        if ("FragmentOrderManager".equals(comeFrom)) {
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.GONE);
        }

        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        loadOrder();
    }

    public void loadOrder() {

        // "FragmentOrderManager" picks getEWOrderByOrderId.do; any other origin, including null,
        // picks getOrderByOrderId.do.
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
        goodsNameView.setText(goods.getGoodsName());
        goodsPriceView.setText(goods.getGoodsPrice() + "金币");
        goodsNumView.setText("x" + goods.getGoodsNum());
        // For example, price 20 and quantity 3 show "60.0" followed by the coin unit.
        goodsTotal = goods.getGoodsPrice() * goods.getGoodsNum();
        totalView.setText(goodsTotal + "金币");

        userNameView.setText(goods.getUserName());
        phoneView.setText(goods.getUserTelphone());
        addressView.setText(goods.getUserAddress());

        // parseInt throws NumberFormatException when the status is not an integer string.
        int orderStatus = Integer.parseInt(goods.getOrderStatus());
        String orderStatusStr = "";

        // Only statuses 0 to 4 have labels here; any other status leaves the label empty.
        switch (orderStatus) {
        case 0:
            orderStatusStr = "未发货";
            break;
        case 1:
            orderStatusStr = "已发货";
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
        }

        statusView.setText(orderStatusStr);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
        case R.id.btn_back:
            finish();
            break;
        case R.id.btn_org_goodsconfirm_order:
            // Unlike the other tasks in these screens, this one receives the order id as an int.
            new ConfirmOrderTask(this, handler, orderId).execute();
            break;
        }
    }

}
