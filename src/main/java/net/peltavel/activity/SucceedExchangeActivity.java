/*
 * Shows the result page after an exchange or purchase, choosing the hint text from the integer
 * "type" intent extra and offering ways back to the goods screen or to the orders list.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class SucceedExchangeActivity extends Activity 
implements View.OnClickListener {
	private ImageButton backButton;
	private Button goGoodsButton;
	private Button goOrdersButton;
	private TextView hintView;
	private TextView titleView;
	private int exchangeType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_succeed);
		initViews();
	}
	
	public void initViews(){
		backButton    = (ImageButton)findViewById(R.id.articles_exchange_back_btn);
		goGoodsButton = (Button)findViewById(R.id.stores_article_go_goods_btn);
		goOrdersButton= (Button)findViewById(R.id.go_to_orders_btn);
		hintView      = (TextView)findViewById(R.id.exchange_query_hint_view);
		titleView     = (TextView)findViewById(R.id.store_title_tv);
		// A missing extra gives 0. Type 5 also replaces the page title.
		exchangeType  = this.getIntent().getIntExtra("type", 0);
		if(exchangeType == 5){
			titleView.setText("购买成功");
		}
		setQueryHint();
		backButton.setOnClickListener(this);
		goGoodsButton.setOnClickListener(this);
		goOrdersButton.setOnClickListener(this);
	}
	
	public void setQueryHint(){
		String title = "";
		// Types 1 to 6 each pick a label; any other value, such as the default 0, leaves it empty
		// and the hint reads without one.
		switch (exchangeType) {
		case 1:
			title = "到店消费";
			break;
		case 2:
			title = "商品兑换";
			break;
		case 3:
			title = "手机卡充值";
			break;
		case 4:
			title = "星辰红包";
			break;
		case 5:
			title = "现金直购";
			break;
		case 6:
			title = "优惠购";
			break;			
		}
		hintView.setText("查询您的"+title+"信息");
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.articles_exchange_back_btn:
			finish();
			break;
		case R.id.stores_article_go_goods_btn:
			//清除其上的Activity，复用已有的实例
			Intent intent1 = new Intent(this,GoodsInfoActivty.class);
			// CLEAR_TOP with SINGLE_TOP returns to an existing goods screen in the task, closing
			// the screens above it and reusing that instance instead of creating a new one.
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent1);
			finish();
			break;
		case R.id.go_to_orders_btn:
			Intent intent2 = new Intent(this,MyOrdersActivity.class);
			// Tells the orders screen where it was opened from; this screen then finishes so back
			// does not return to it.
			intent2.putExtra("intent_from","SucceedExchangeActivity");
			startActivity(intent2);
			finish();
			break;
		}
	}
}
