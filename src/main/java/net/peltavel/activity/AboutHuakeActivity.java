/*
 * About screen (from SettingActivity and the personal centre). Its address line is picked with a
 * province/city/district wheel; the choice comes back through AboutCityTextSetter.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.peltavel.R;
import net.peltavel.view.CityPicker;

import unnamed.AboutCityTextSetter;
import unnamed.CityCallback;

public class AboutHuakeActivity extends Activity implements View.OnClickListener, DialogInterface.OnClickListener {
	private TextView addressView;
	private CityPicker cityPicker;
	/**
	 * Built in the field initializer with this activity; it is handed the three names from the
	 * dialog's positive button.
	 */
	private CityCallback cityCallback = new AboutCityTextSetter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_abouthuake);
		addressView = (TextView) findViewById(R.id.tv_about_address);
		addressView.setOnClickListener(this);
		findViewById(R.id.ll_about_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_about_back:
			finish();
			break;
		case R.id.tv_about_address:
			// A new picker is created on each tap, so cityPicker is the one inside the dialog just
			// shown, and the positive button reads its choice.
			cityPicker = new CityPicker(this);
			new AlertDialog.Builder(this).setView(cityPicker)
					.setPositiveButton("确定", this).setNegativeButton("取消", null).show();
			break;
		}
	}

	// The picker's choice reads "province;city;district".
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The limit -1 keeps trailing empty parts, so "广东;深圳;" still gives three names with an
		// empty third. The string needs at least two ";" for names[2] to exist.
		String[] names = cityPicker.getCity_string().split(";", -1);
		cityCallback.onCityChosen(names[0], names[1], names[2]);
	}

	/**
	 * Gives code outside the class the private address TextView.
	 */
	public static TextView getAddressView(AboutHuakeActivity activity) {
		return activity.addressView;
	}
}
