/*
 * Shows an order confirmation screen for exchanging goods with score points. initViews reads the
 * goods, unit price and multiplier extras from the launching Intent, fills the labels and
 * registers this activity as click listener. initPaymentFields then picks the visible contact
 * fields from the numeric goodsType. onClick sends the submit button to submit, which compares the
 * stored scores with the shown total and either starts ExchangeTask or, on every second shortfall
 * tap, opens RechargeActivity. The payment label opens AddBankcardActivity, and onActivityResult
 * writes the returned card into isbankCard and the label.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.peltavel.R;

import unnamed.ExchangeTask;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;

public class ConfirmOrderActivity extends Activity implements View.OnClickListener {

    private EditText edName, edPhone;
    private TextView tvGoodsName, tvCuppon, tvConvertPrice, tvTotalPrice,
            tvAlipay;
    private Intent intent;
    private LinearLayout layoutBack;
    private ImageButton addButton, subButton;
    private int count = 1;
    private int step = 1;
    /**
     * Integer form of goodsType, set by initPaymentFields. submit uses it to choose the type 4
     * card handling and passes it to ExchangeTask.
     */
    private int goodsTypeCode;
    private Button btSubmit;
    /**
     * Multiplier for the displayed total. It is 0 when the extra is absent, which makes the total
     * "0.0".
     */
    private int digit;
    private String goodsType;
    private int goodsId;
    private float convertPrice;
    private PreferenceStore pref;
    private ImageView ivGoodsPic;
    private RelativeLayout layoutCount;

    /**
     * Card value sent with ExchangeTask. Only the type 4 branch of submit changes it, so every
     * other type sends "".
     */
    private String bankCard = "";
    /**
     * Card text returned by AddBankcardActivity. It is also handed back to the caller when the
     * back layout is tapped.
     */
    private String isbankCard = "";
    /**
     * Counts submit taps with too few scores. A successful check resets it, and so does opening
     * the recharge screen, which happens when it reaches 2.
     */
    private int submitClear = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert);
        initViews();
    }

    /**
     * 初始化控件信息
     */
    public void initViews() {

        // 获得Intent对象
        intent = getIntent();
        digit = intent.getIntExtra("digit", 0);
        // 距换商品的类型
        goodsType = intent.getStringExtra("goodsType");
        goodsId = intent.getIntExtra("goodsId", 0);
        convertPrice = intent.getFloatExtra("convertPrice", 0);
        pref = PreferenceStore.getInstance(this);

        // 初始化button
        btSubmit = (Button) findViewById(R.id.activity_convert_bt_submit);
        subButton = (ImageButton) findViewById(R.id.activity_convert_ib_sub);
        addButton = (ImageButton) findViewById(R.id.activity_convert_ib_add);
        
        edName = (EditText) findViewById(R.id.activity_convert_ed_name);
        tvAlipay = (TextView) findViewById(R.id.activity_convert_tv_alipay);
        edPhone = (EditText) findViewById(R.id.activity_convert_ed_telephone);
        // 初始化根据兑换商品类型设置用户个人信息控件
        initPaymentFields();
        tvGoodsName = (TextView) findViewById(R.id.activity_convert_tv_goodsName);
        tvConvertPrice = (TextView) findViewById(R.id.activity_convert_tv_convertPrice);
        layoutBack = (LinearLayout) findViewById(R.id.backup_title_layout_back);
        tvCuppon = (TextView) findViewById(R.id.fill_cuppon_tv_cuppon);
        tvTotalPrice = (TextView) findViewById(R.id.activity_convert_tv_totalPrice);
        ivGoodsPic = (ImageView) findViewById(R.id.activity_convert_iv_goodsPic);
        layoutCount = (RelativeLayout) findViewById(R.id.activity_convert_rl_count);
        tvGoodsName.setText(intent.getStringExtra("goodsName"));

        tvConvertPrice.setText(convertPrice + "");

        // The total is unit price times digit, not times count; for example 12.5 and 2 show
        // "25.0". submit parses this text back, so it must stay a plain float string.
        tvTotalPrice.setText("" + convertPrice * digit);

        // 获得商品图片
        ImageLoader.getInstance().displayImage(intent.getStringExtra("goodsMainpic"), ivGoodsPic);

        layoutBack.setOnClickListener(this);
        subButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        btSubmit.setText("确认兑换");
        tvAlipay.setOnClickListener(this);
        // Types 3 and 4 hide the quantity row and disable both stepper buttons.
        if ("3".equals(goodsType) || "4".equals(goodsType)) {
            layoutCount.setVisibility(View.GONE);
            subButton.setEnabled(false);
            addButton.setEnabled(false);
        }
    }

    /**
     * 根据兑换商品类型判断需要填写那种用户信息
     */
    public void initPaymentFields() {

        // Throws NumberFormatException when the goodsType extra is missing or not an integer.
        goodsTypeCode = Integer.parseInt(goodsType);
        // Both fields are read-only; any values in them come from preferences, not from typing.
        edName.setEnabled(false);
        edPhone.setEnabled(false);

        switch (goodsTypeCode) {
        // Type 1 needs no contact details, so all three fields are hidden.
        case 1:
            edName.setVisibility(View.GONE);
            tvAlipay.setVisibility(View.GONE);
            edPhone.setVisibility(View.GONE);
            break;
        // Type 3 shows only the stored phone number.
        case 3:
            edName.setVisibility(View.GONE);
            tvAlipay.setVisibility(View.GONE);
            edPhone.setText(pref.getString("userTelephone", ""));
            break;
        // Type 4 shows the stored name plus the payment label.
        case 4:
            edPhone.setVisibility(View.GONE);
            edName.setText(pref.getString("userName", ""));

            int hasCard = intent.getIntExtra("bankId", 0);
            // A nonzero bankId means the launcher passed a card, so its text is shown. Otherwise
            // the label is enabled so that tapping it can open the add-card screen.
            if (hasCard != 0) {
            	tvAlipay.setText(intent.getStringExtra("bankCard"));
            } else {
            	tvAlipay.setEnabled(true);
            }
            break;
        // Other codes leave all three fields visible but disabled.
        default:
            break;
        }
    }

    /*
     * 提交订单
     */
    public void submit() {
        // userScores must be stored as a number, because the empty default makes parseFloat throw.
        float currentScores = Float.parseFloat(pref.getString(
                "userScores", ""));
        float convertScores = Float
                .parseFloat(tvTotalPrice.getText().toString());
        // Example: 100 scores against "25.0" sets the confirm text and the exchange runs. With 10
        // scores the first tap only shows the toast and sets the counter to 1, and the second tap
        // opens recharge.
        if (currentScores >= convertScores) {
            btSubmit.setText("确定兑换");
        } else {
            ToastUtil.show(this, "抱歉您的金币不足，请充值");
            btSubmit.setText("金币不足请充值");
            submitClear++;
        }

        // The branch reads back the label that was just written, so the button text serves as the
        // success flag.
        if ("确定兑换".equals(btSubmit.getText().toString())) {
            submitClear = 0;
            if (4 == goodsTypeCode) {
                // For type 4 the bank id from the launching Intent is sent as the card value. When
                // none was passed and a card came back from the add-card screen, no id is sent, as
                // the goods page's order form does, so the user's own account is paid; else "0".
                bankCard = intent.getIntExtra("bankId", 0)+"";
                if ("0".equals(bankCard) && isbankCard != null && isbankCard.length() > 0) {
                    bankCard = "";
                }
            }
            // Sends the type, goods id, quantity, unit price and card value, plus an empty final
            // argument.
            new ExchangeTask(this, goodsTypeCode, goodsId, count, convertPrice,
                    bankCard, "").execute();

        } else if (submitClear == 2
                && "金币不足请充值".equals(btSubmit.getText().toString())) {
            submitClear = 0;
            // Request code 6554 is matched in onActivityResult, which resets the button text for
            // any result code.
            startActivityForResult(
                    new Intent(this, RechargeActivity.class), 6554);
        }

    }

    /**
     * Starts AddBankcardActivity for request 6666. The extras carry bankStats 9, the stored user
     * name, the bank id as a string ("0" when absent), goodsId 55555 and the current label text.
     */
    public void openAddBankcard() {
        PreferenceStore pref = PreferenceStore.getInstance(this);
        String userName = pref.getString("userName", "");
        Intent bankIntent = new Intent();
        Bundle bundleName = new Bundle();
        // 设置绑定银行卡状态
        // 银行卡添加操作
        int bandCardStatus = 9;
        bundleName.putInt("bankStats", bandCardStatus);
        // 存入用户名
        bundleName.putString("bankUsername", userName);
        // 存入银行卡ID
        bundleName.putString("bankID", "" + intent.getIntExtra("bankId", 0));
        bankIntent.putExtras(bundleName);
        bankIntent.putExtra("goodsId", 55555);
        bankIntent.putExtra("alipay", tvAlipay.getText().toString());
        bankIntent.setClass(this, AddBankcardActivity.class);
        startActivityForResult(bankIntent, 6666);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 7777 for request 6666 is read, and data is dereferenced without a null
        // check.
        if (requestCode == 6666 && resultCode == 7777) {
            isbankCard = data.getStringExtra("bankCard");
            tvAlipay.setText(data.getStringExtra("bankCard"));
        }
        // This only changes what the button shows, because submit rewrites the text before it
        // tests it.
        if (requestCode == 6554) {
            btSubmit.setText("确定兑换");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.activity_convert_bt_submit:
            submit();
            break;

        case R.id.backup_title_layout_back:
            // Returns the launching Intent object itself, with isbankCard added, under result code
            // 5552.
            intent.putExtra("isbankCard", isbankCard);
            this.setResult(5552, intent);
            this.finish();
            break;

        case R.id.activity_convert_tv_alipay:
            openAddBankcard();
            break;

        default:
            break;
        }

    }
}
