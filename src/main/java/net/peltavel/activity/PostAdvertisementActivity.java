/*
 * Shown to a user who is not yet a merchant when he asks to join or to post adverts (Home grid
 * 申请入驻, the merchant list): only merchants post adverts and sell goods, so the button leads on to
 * the merchant sign-up, CreationCommercialActivity.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.peltavel.R;

public class PostAdvertisementActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_advertisement);
		findViewById(R.id.ll_post_advert_back).setOnClickListener(this);
		findViewById(R.id.btn_post_advert_apply).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_post_advert_back:
			finish();
			break;
		case R.id.btn_post_advert_apply:
			startActivity(new Intent(this, CreationCommercialActivity.class));
			finish();
			break;
		}
	}
}
