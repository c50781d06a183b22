/*
 * Shows a merchant's data while it is 审核通过 or 待审核 (opened from MerchantManageActivity), in
 * the layout of MerchantDataModificationActivity: the URL fields and the attribute values stay editable,
 * the type and the pictures are shown only. MerchantTypesTask (message 5) and MerchantInfoTask
 * (message 2) load at start; 修改 sends the fields with the shown pictures' ids through a
 * MerchantUpdateTask (message 3), after which the merchant is 待审核 again.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.peltavel.R;
import net.peltavel.entity.HuaKeConfigure;
import net.peltavel.entity.HuaKeMerchants;
import net.peltavel.entity.HuakeGoodsAttribute;
import net.peltavel.entity.HuakeGoodsImage;

import unnamed.MerchantDataShowHandler;
import unnamed.MerchantInfoTask;
import unnamed.MerchantTypesTask;
import unnamed.MerchantUpdateTask;
import unnamed.PreferenceStore;

public class MerchantDataShowActivity extends Activity implements View.OnClickListener {
	private EditText merUrlEdit, wscUrlEdit, wgwUrlEdit;
	private TextView typeText;
	private LinearLayout attributesLayout;
	/**
	 * Five fixed slots; fillMerchantData fills them in order.
	 */
	private ImageView[] photoViews = new ImageView[5];
	private Handler handler;
	private List<HuaKeConfigure> configures;
	private HuaKeMerchants merchant;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_data_modification);
		// Created before the two tasks below, which both receive it.
		handler = new MerchantDataShowHandler(this);
		((TextView) findViewById(R.id.tv_mer_data_mod_title)).setText("商户资料");
		// Rows cannot be added on this screen; existing rows are only edited.
		findViewById(R.id.btn_mer_data_mod_add_special_attribute).setVisibility(View.GONE);
		findViewById(R.id.btn_mer_data_mod_bottom_modification).setOnClickListener(this);
		findViewById(R.id.btn_mer_data_mod_bottom_cancel).setOnClickListener(this);
		findViewById(R.id.layout_mer_data_mod_back).setOnClickListener(this);
		merUrlEdit = (EditText) findViewById(R.id.et_mer_data_mod_web_address);
		wgwUrlEdit = (EditText) findViewById(R.id.et_mer_data_mod_weigou_address);
		wscUrlEdit = (EditText) findViewById(R.id.et_mer_data_mod_wangshang_address);
		typeText = (TextView) findViewById(R.id.tv_mer_data_mod_merchant_type);
		attributesLayout = (LinearLayout) findViewById(R.id.layout_mer_data_mod_special_attributes);
		photoViews[0] = (ImageView) findViewById(R.id.iv_mer_data_mod_picture1);
		photoViews[1] = (ImageView) findViewById(R.id.iv_mer_data_mod_picture2);
		photoViews[2] = (ImageView) findViewById(R.id.iv_mer_data_mod_picture3);
		photoViews[3] = (ImageView) findViewById(R.id.iv_mer_data_mod_picture4);
		photoViews[4] = (ImageView) findViewById(R.id.iv_mer_data_mod_picture5);
		// The list it loads is stored only through setConfigs; nothing in this class reads
		// configures.
		new MerchantTypesTask(this, handler, 3).execute();
		// Asks for the merchant whose id is stored in preferences under merchantsId.
		new MerchantInfoTask(this, handler, PreferenceStore.getInstance(this).getString("merchantsId", "")).execute();
	}

	public void fillMerchantData(HuaKeMerchants merchant) {
		// Once merchant is set, the 修改 button can submit.
		this.merchant = merchant;
		merUrlEdit.setText(merchant.getMerurl());
		wscUrlEdit.setText(merchant.getWscurl());
		wgwUrlEdit.setText(merchant.getWgwurl());
		// The type name comes from the merchant's own configure, not from configures.
		typeText.setText(merchant.getHuaKeConfigure().getConfigureName());
		LayoutInflater inflater = LayoutInflater.from(this);
		for (HuakeGoodsAttribute attribute : merchant.getExpattributeLists()) {
			View row = inflater.inflate(R.layout.merchant_special_attribute_row, null);
			((EditText) row.findViewById(R.id.et_mer_special_attributes_name)).setText(attribute.getAttributeName());
			((EditText) row.findViewById(R.id.et_mer_special_attributes_value)).setText(attribute.getAttributeValue());
			// Loaded rows cannot be removed; only their text can change.
			row.findViewById(R.id.btn_mer_special_attributes_remove).setVisibility(View.GONE);
			attributesLayout.addView(row);
		}
		List<HuakeGoodsImage> images = merchant.getImgLists();
		// Shows at most five pictures. With 7 images only the first 5 appear; with 2, slots 3 to 5
		// keep the layout's image.
		for (int i = 0; i < images.size() && i < photoViews.length; i++) {
			ImageLoader.getInstance().displayImage(images.get(i).getImgUrl(), photoViews[i]);
		}
	}

	public void submit() {
		HuaKeMerchants update = new HuaKeMerchants();
		// The id and the type are copied from the loaded merchant, since the type cannot be
		// changed here.
		update.setMerid(merchant.getMerid());
		update.setMerurl(merUrlEdit.getText().toString());
		update.setWgwurl(wgwUrlEdit.getText().toString());
		update.setWscurl(wscUrlEdit.getText().toString());
		update.setMerType(merchant.getHuaKeConfigure().getConfigureId());
		// Reads the attribute rows as they stand after editing.
		update.setExpattributeMaps(GoodsFormActivity.collectRows(attributesLayout));
		// The ids of the pictures as loaded are sent along, with ";" passed as a separate
		// argument.
		new MerchantUpdateTask(this, handler, update, GoodsFormActivity.joinIds(merchant.getImgLists()), ";").execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_mer_data_mod_back:
		case R.id.btn_mer_data_mod_bottom_cancel:
			finish();
			break;
		case R.id.btn_mer_data_mod_bottom_modification:
			// Nothing to send until the merchant has loaded.
			if (merchant != null) {
				submit();
			}
			break;
		}
	}

	/**
	 * Returns the value just assigned.
	 */
	public static List<HuaKeConfigure> setConfigs(MerchantDataShowActivity activity, List<HuaKeConfigure> configures) {
		return activity.configures = configures;
	}
}
