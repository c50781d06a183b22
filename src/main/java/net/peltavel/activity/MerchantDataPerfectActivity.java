/*
 * Completes a merchant's data after sign-up (opened from MerchantManageActivity while the
 * merchant is 未激活): three URL fields, a merchant type picked from a list, name/value attribute
 * rows and five picture slots. Setup starts a MerchantTypesTask, and all tasks report to one
 * MerchantPerfectHandler. Picking a picture previews and uploads it at once; long-pressing a slot
 * offers deletion. submit validates the form and sends it with the ";"-joined uploaded and removed
 * image ids through a MerchantSubmitTask; the merchant is then 待审核. It shares the layout of
 * MerchantDataModificationActivity.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.R;
import net.peltavel.entity.HuaKeConfigure;
import net.peltavel.entity.HuaKeMerchants;
import net.peltavel.entity.HuakeGoodsImage;

import unnamed.ImageUploadTask;
import unnamed.MerchantPerfectCancelListener;
import unnamed.MerchantPerfectConfigPickListener;
import unnamed.MerchantPerfectHandler;
import unnamed.MerchantPerfectIndexClickListener;
import unnamed.MerchantPerfectRemoveViewListener;
import unnamed.MerchantSubmitTask;
import unnamed.MerchantTypesTask;
import unnamed.ToastUtil;

/**
 * Clicks on the five photo slots and on the buttons both land in onClick. A long press on a photo
 * slot goes to onLongClick.
 */
public class MerchantDataPerfectActivity extends Activity implements OnClickListener, OnLongClickListener {
	private LinearLayout backLayout;
	private Button addAttributeButton, cancelButton, submitButton;
	private EditText merUrlEdit, wscUrlEdit, wgwUrlEdit;
	private TextView typeText;
	private LinearLayout attributesLayout;
	/**
	 * Held in slot order 0 to 4. A view's index in this list is its slot number and also the
	 * request code used when picking a picture.
	 */
	private List<ImageView> photoViews = new ArrayList<ImageView>();
	/** The files picked, in pick order. */
	private List<File> photoFiles = new ArrayList<File>();
	private LayoutInflater inflater;
	/**
	 * Assigned in initViews, not at declaration, so it is null until initViews runs.
	 */
	private Handler handler;
	private List<HuaKeConfigure> configures;
	/** Five placeholders, one for each picture slot; message 4 puts an upload into its slot. */
	private List<HuakeGoodsImage> images = new ArrayList<HuakeGoodsImage>();
	/** Uploaded images by slot, and replaced or deleted ones by image id. */
	private Map<Integer, HuakeGoodsImage> currentImages = new HashMap<Integer, HuakeGoodsImage>();
	private Map<Integer, HuakeGoodsImage> removedImages = new HashMap<Integer, HuakeGoodsImage>();
	/**
	 * -1 means nothing chosen yet. While configureId stays -1, checkAndSubmit refuses to submit.
	 */
	private int selectedIndex = -1, configureId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_data_modification);
		initViews();
		// Must come after initViews, because that is where handler is assigned; earlier the task
		// would receive null.
		new MerchantTypesTask(this, handler, 3).execute();
	}

	public void initViews() {
		inflater = LayoutInflater.from(this);
		handler = new MerchantPerfectHandler(this);
		backLayout = (LinearLayout) findViewById(R.id.layout_mer_data_mod_back);
		addAttributeButton = (Button) findViewById(R.id.btn_mer_data_mod_add_special_attribute);
		cancelButton = (Button) findViewById(R.id.btn_mer_data_mod_bottom_cancel);
		submitButton = (Button) findViewById(R.id.btn_mer_data_mod_bottom_modification);
		// The shared layout's button keeps its id, so onClick still routes it to checkAndSubmit.
		submitButton.setText("提交");
		((TextView) findViewById(R.id.tv_mer_data_mod_title)).setText("完善商户资料");
		merUrlEdit = (EditText) findViewById(R.id.et_mer_data_mod_web_address);
		wgwUrlEdit = (EditText) findViewById(R.id.et_mer_data_mod_weigou_address);
		wscUrlEdit = (EditText) findViewById(R.id.et_mer_data_mod_wangshang_address);
		typeText = (TextView) findViewById(R.id.tv_mer_data_mod_merchant_type);
		attributesLayout = (LinearLayout) findViewById(R.id.layout_mer_data_mod_special_attributes);
		// The order of these ids fixes the slot numbers: picture1 is slot 0 and picture5 is slot
		// 4.
		int[] photoIds = { R.id.iv_mer_data_mod_picture1, R.id.iv_mer_data_mod_picture2, R.id.iv_mer_data_mod_picture3,
				R.id.iv_mer_data_mod_picture4, R.id.iv_mer_data_mod_picture5 };
		for (int photoId : photoIds) {
			ImageView photoView = (ImageView) findViewById(photoId);
			photoView.setOnClickListener(this);
			photoView.setOnLongClickListener(this);
			photoViews.add(photoView);
			// Gives images one entry for each slot, so images.set(index, ...) in handleChoice
			// always has a valid index from 0 to 4.
			images.add(new HuakeGoodsImage());
		}
		backLayout.setOnClickListener(this);
		addAttributeButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		typeText.setOnClickListener(this);
	}

	public void addAttributeRow() {
		View view = inflater.inflate(R.layout.merchant_special_attribute_row, null);
		Button removeButton = (Button) view.findViewById(R.id.btn_mer_special_attributes_remove);
		// The listener is given the row view itself, so a press removes exactly that row.
		removeButton.setOnClickListener(new MerchantPerfectRemoveViewListener(this, view));
		attributesLayout.addView(view);
	}

	// The request code is the index of the picture slot that was tapped
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			File file = GoodsFormActivity.getFileFromUri(this, data.getData());
			// Kept so getImageIndex can tell code outside the class which slot the pending upload
			// belongs to.
			selectedIndex = requestCode;
			// A slot that already held an upload records it for removal.
			if (currentImages.containsKey(selectedIndex)) {
				HuakeGoodsImage old = currentImages.get(selectedIndex);
				// Keyed by image id, so recording the same image twice leaves one entry.
				removedImages.put(old.getImgId(), old);
			}
			// The local file is previewed at once, before its upload finishes.
			ImageLoader.getInstance().displayImage(Uri.fromFile(file).toString(), photoViews.get(requestCode));
			// Grows with every pick, replacements included. Picking slot 0 twice adds two files,
			// so the list can hold more than five.
			photoFiles.add(file);
			new ImageUploadTask(this, handler, "/huakemnt/file/huake/merchants/", "商户图片", file).execute();
		}
	}

	/**
	 * index comes from onLongClick. Only the positive button's listener acts on it, by way of
	 * handleChoice.
	 */
	public void confirmDelete(int index) {
		new AlertDialog.Builder(this).setMessage("是否删除?").setCancelable(false)
				.setPositiveButton("确定", new MerchantPerfectIndexClickListener(this, index))
				.setNegativeButton("取消", new MerchantPerfectCancelListener(this)).show();
	}

	/** Deletes the picture of slot index. */
	public void handleChoice(int index) {
		// remove returns null for a slot that never held an upload. Only real uploads are recorded
		// as removed.
		HuakeGoodsImage image = currentImages.remove(index);
		if (image != null) {
			removedImages.put(image.getImgId(), image);
		}
		// The slot gets a fresh placeholder and shows the add-picture image again.
		images.set(index, new HuakeGoodsImage());
		photoViews.get(index).setImageResource(R.drawable.bg_add_pic);
	}

	public void showConfigureDialog() {
		// Nothing happens while configures is still null.
		if (configures != null) {
			// typeNames[i] is the name of configures.get(i), so position i in the dialog matches
			// entry i. Item 0 starts out checked.
			String[] typeNames = new String[configures.size()];
			for (int i = 0; i < typeNames.length; i++) {
				typeNames[i] = configures.get(i).getConfigureName();
			}
			new AlertDialog.Builder(this).setTitle("选择商户类型")
					.setSingleChoiceItems(typeNames, 0, new MerchantPerfectConfigPickListener(this, typeNames)).show();
		}
	}

	public void checkAndSubmit() {
		// The type is checked first. With no type and no pictures, only the type toast shows.
		if (configureId == -1) {
			ToastUtil.show(this, "请选择商户类型");
		} else if (currentImages.size() < 1) {
			ToastUtil.show(this, "至少上传一张商户介绍图");
		} else {
			submit();
		}
	}

	public void submit() {
		HuaKeMerchants merchant = new HuaKeMerchants();
		merchant.setMerurl(merUrlEdit.getText().toString());
		merchant.setWgwurl(wgwUrlEdit.getText().toString());
		merchant.setWscurl(wscUrlEdit.getText().toString());
		merchant.setMerType(configureId);
		merchant.setExpattributeMaps(GoodsFormActivity.collectRows(attributesLayout));
		// imgids carries the current uploads and imgId the replaced or deleted ones.
		merchant.setImgids(GoodsFormActivity.joinIds(currentImages.values()));
		merchant.setImgId(GoodsFormActivity.joinIds(removedImages.values()));
		// The picked files travel with the form as well.
		new MerchantSubmitTask(this, handler, merchant, photoFiles).execute();
	}

	@Override
	public void onClick(View v) {
		// indexOf returns -1 for any view that is not a photo slot. The slot number becomes the
		// request code and comes back as requestCode in onActivityResult.
		int slot = photoViews.indexOf(v);
		if (slot >= 0) {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, slot);
			return;
		}
		switch (v.getId()) {
		case R.id.layout_mer_data_mod_back:
		case R.id.btn_mer_data_mod_bottom_cancel:
			finish();
			break;
		case R.id.btn_mer_data_mod_add_special_attribute:
			// The container's child count is the number of attribute rows. With 5 rows present, a
			// toast shows instead of a sixth row.
			if (attributesLayout.getChildCount() < 5) {
				addAttributeRow();
			} else {
				ToastUtil.show(this, "最多只能添加5条特殊属性");
			}
			break;
		case R.id.tv_mer_data_mod_merchant_type:
			showConfigureDialog();
			break;
		case R.id.btn_mer_data_mod_bottom_modification:
			checkAndSubmit();
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Only the photo views have this listener, so indexOf gives a slot from 0 to 4. Returning
		// true consumes the long press, so no click follows it.
		confirmDelete(photoViews.indexOf(v));
		return true;
	}

	public static LinearLayout getItemContainer(MerchantDataPerfectActivity activity) {
		return activity.attributesLayout;
	}

	public static TextView getConfigText(MerchantDataPerfectActivity activity) {
		return activity.typeText;
	}

	public static int setConfigId(MerchantDataPerfectActivity activity, int configureId) {
		return activity.configureId = configureId;
	}

	public static List<HuaKeConfigure> getConfigs(MerchantDataPerfectActivity activity) {
		return activity.configures;
	}

	public static List<HuaKeConfigure> setConfigs(MerchantDataPerfectActivity activity, List<HuaKeConfigure> configures) {
		return activity.configures = configures;
	}

	public static int getImageIndex(MerchantDataPerfectActivity activity) {
		return activity.selectedIndex;
	}

	public static List<HuakeGoodsImage> getImageList(MerchantDataPerfectActivity activity) {
		return activity.images;
	}

	public static Map<Integer, HuakeGoodsImage> getImageMap(MerchantDataPerfectActivity activity) {
		// Returns the live map, not a copy.
		return activity.currentImages;
	}
}
