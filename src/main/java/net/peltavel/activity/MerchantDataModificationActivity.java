/*
 * Edits a merchant's profile: three URL fields, a merchant type picked from a list, up to five
 * name/value attribute rows and five picture slots. Setup starts a MerchantTypesTask, and all
 * tasks report to one MerchantDataModifyHandler. fillForm must run before a picture is picked,
 * because onActivityResult reads merchantImages. Picking a picture previews and uploads it at
 * once, and long-pressing a slot offers deletion. Both paths record replaced or deleted images in
 * removedImages, keyed by image id. submit validates the form and sends the fields, the attributes
 * and the ";"-joined kept and removed image ids through a MerchantUpdateTask.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.peltavel.R;
import net.peltavel.entity.HuaKeConfigure;
import net.peltavel.entity.HuaKeMerchants;
import net.peltavel.entity.HuakeGoodsAttribute;
import net.peltavel.entity.HuakeGoodsImage;

import unnamed.MerchantDataCancelListener;
import unnamed.MerchantDataIndexClickListener;
import unnamed.MerchantDataConfigPickListener;
import unnamed.MerchantDataModifyHandler;
import unnamed.MerchantDataRemoveViewListener;
import unnamed.MerchantInfoTask;
import unnamed.MerchantTypesTask;
import unnamed.ImageUploadTask;
import unnamed.MerchantUpdateTask;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;

public class MerchantDataModificationActivity extends Activity implements OnClickListener, OnLongClickListener {
	private LinearLayout backLayout;
	private Button addAttributeButton, cancelButton, modifyButton;
	private EditText merUrlEdit, wscUrlEdit, wgwUrlEdit;
	private TextView typeText, titleText;
	private LinearLayout attributesLayout;
	private String userId = "";
	private ImageView photoView1, photoView2, photoView3, photoView4, photoView5;
	private List<ImageView> photoViews;
	/**
	 * Holds picked files in pick order. Re-picking slot k when k is below the list size removes
	 * position k and appends the new file. For example, [a,b] with slot 0 re-picked becomes [b,c].
	 */
	private List<File> photoFiles;
	private LayoutInflater inflater;
	private Handler handler;
	private List<HuaKeConfigure> configures;
	private Map<String,String> attributeMap;
	/**
	 * merchantImages is the server's list, set by fillForm. newImages starts with five empty
	 * HuakeGoodsImage objects, so indices 0 to 4 exist until removeImage takes one out.
	 */
	private List<HuakeGoodsImage> merchantImages,newImages;
	/**
	 * removedImages is keyed by image id, so recording the same id twice keeps one entry.
	 * currentImages is keyed by slot index, starting at 0, as filled in fillForm.
	 */
	private Map<Integer,HuakeGoodsImage> removedImages,currentImages;
	/**
	 * selectedIndex stays -1 until a pick returns. configureId stays -1 until fillForm copies the
	 * merchant's configure id.
	 */
	private int selectedIndex = -1,configureId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_data_modification);
		initViews();
		initListeners();
	}

	public void initViews() {
		inflater = LayoutInflater.from(this);
		backLayout = (LinearLayout) findViewById(R.id.layout_mer_data_mod_back);
		addAttributeButton = (Button) findViewById(R.id.btn_mer_data_mod_add_special_attribute);
		cancelButton = (Button) findViewById(R.id.btn_mer_data_mod_bottom_cancel);
		modifyButton = (Button) findViewById(R.id.btn_mer_data_mod_bottom_modification);
		modifyButton.setText("修改");
		merUrlEdit = (EditText) findViewById(R.id.et_mer_data_mod_web_address);
		wgwUrlEdit = (EditText) findViewById(R.id.et_mer_data_mod_weigou_address);
		wscUrlEdit = (EditText) findViewById(R.id.et_mer_data_mod_wangshang_address);
		typeText = (TextView) findViewById(R.id.tv_mer_data_mod_merchant_type);
		titleText = (TextView) findViewById(R.id.tv_mer_data_mod_title);
		titleText.setText("修改商户资料");
		attributesLayout = (LinearLayout) findViewById(R.id.layout_mer_data_mod_special_attributes);
		photoView1 = (ImageView) findViewById(R.id.iv_mer_data_mod_picture1);
		photoView2 = (ImageView) findViewById(R.id.iv_mer_data_mod_picture2);
		photoView3 = (ImageView) findViewById(R.id.iv_mer_data_mod_picture3);
		photoView4 = (ImageView) findViewById(R.id.iv_mer_data_mod_picture4);
		photoView5 = (ImageView) findViewById(R.id.iv_mer_data_mod_picture5);
		photoViews = new ArrayList<ImageView>();
		photoFiles = new ArrayList<File>();
		userId = PreferenceStore.getInstance(this).getString("userId", "");
		handler = new MerchantDataModifyHandler(this);
		newImages = new ArrayList<HuakeGoodsImage>();
		// Five placeholders, one for each picture slot.
		for (int i = 0; i < 5; i++) {
			newImages.add(new HuakeGoodsImage());
		}
		removedImages = new HashMap<Integer, HuakeGoodsImage>();
		currentImages = new HashMap<Integer, HuakeGoodsImage>();
	}

	public void initListeners() {
		backLayout.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		addAttributeButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		modifyButton.setOnClickListener(this);
		photoView1.setOnClickListener(this);
		photoView2.setOnClickListener(this);
		photoView3.setOnClickListener(this);
		photoView4.setOnClickListener(this);
		photoView5.setOnClickListener(this);
		// All five slots start visible whatever the number of images.
		photoView1.setVisibility(View.VISIBLE);
		photoView2.setVisibility(View.VISIBLE);
		photoView3.setVisibility(View.VISIBLE);
		photoView4.setVisibility(View.VISIBLE);
		photoView5.setVisibility(View.VISIBLE);
		modifyButton.setOnClickListener(this);
		typeText.setOnClickListener(this);
		photoView1.setOnLongClickListener(this);
		photoView2.setOnLongClickListener(this);
		photoView3.setOnLongClickListener(this);
		photoView4.setOnLongClickListener(this);
		photoView5.setOnLongClickListener(this);

		// The list order is the slot order: index 0 is picture1. onClick and onLongClick pass
		// these same indices to pickImage and confirmDelete.
		photoViews.add(photoView1);
		photoViews.add(photoView2);
		photoViews.add(photoView3);
		photoViews.add(photoView4);
		photoViews.add(photoView5);
		loadConfigures();
	}

	public void addAttributeRow() {
		// Inflated with a null parent, so the row gets default layout params when addView attaches
		// it.
		View view = inflater.inflate(R.layout.merchant_special_attribute_row,null);
		Button removeButton = (Button) view.findViewById(R.id.btn_mer_special_attributes_remove);
		// Each row's remove button gets a listener holding that row's own view.
		removeButton.setOnClickListener(new MerchantDataRemoveViewListener(this,view));
		attributesLayout.addView(view);
	}
	public void loadConfigures(){
		new MerchantTypesTask(this,handler,3).execute();
	}
	public void loadMerchant(){
		String merchantId = PreferenceStore.getInstance(this).getString("merchantsId", "");
		new MerchantInfoTask(this,handler,merchantId).execute();
	}
	public void fillForm(HuaKeMerchants merchant){
		merUrlEdit.setText(merchant.getMerurl());
		wscUrlEdit.setText(merchant.getWscurl());
		wgwUrlEdit.setText(merchant.getWgwurl());
		addAttributeViews(merchant.getExpattributeLists(),attributesLayout);
		merchantImages = merchant.getImgLists();
		// Slot i maps to the i-th server image, so three images give {0:img0, 1:img1, 2:img2}.
		for (int i=0;i<merchantImages.size();i++) {
			currentImages.put(i, merchantImages.get(i));
		}
		HuaKeConfigure config = merchant.getHuaKeConfigure();
		typeText.setText(config.getConfigureName());
		configureId = config.getConfigureId();
		showImages(merchantImages);
	}
	public void addAttributeViews(List<HuakeGoodsAttribute> attributes, LinearLayout layout) {
		if (attributes.size() > 0) {
			for (int i = 0; i < attributes.size(); i++) {
				HuakeGoodsAttribute attribute = attributes.get(i);
				View view = inflater.inflate(R.layout.merchant_special_attribute_row, null);
				Button removeButton = (Button) view.findViewById(R.id.btn_mer_special_attributes_remove);
				EditText nameEdit = (EditText) view.findViewById(R.id.et_mer_special_attributes_name);
				EditText valueEdit = (EditText) view.findViewById(R.id.et_mer_special_attributes_value);
				nameEdit.setText(attribute.getAttributeName());
				valueEdit.setText(attribute.getAttributeValue());
				removeButton.setOnClickListener(new MerchantDataRemoveViewListener(this, view));
				layout.addView(view);
			}
		}
	}

	public void showImages(List<HuakeGoodsImage> images) {
		// images must hold at most five entries, since entry i loads into photoViews slot i. Three
		// images fill picture1 to picture3, and picture4 gets the add placeholder. An empty list
		// leaves every slot as it is.
		if (images.size() > 0) {
			for (int i = 0; i < images.size(); i++) {
				HuakeGoodsImage image = images.get(i);
				photoViews.get(i).setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(image.getImgUrl(), photoViews.get(i));
			}
			// The slot after the last image shows the "add picture" placeholder
			if (images.size() != 5) {
				photoViews.get(images.size()).setVisibility(View.VISIBLE);
				photoViews.get(images.size()).setImageResource(R.drawable.bg_add_pic);
			}
		}
	}

	private void pickImage(int photoNumber) {
		// The media picker's result comes back to onActivityResult with the slot index as request
		// code.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, photoNumber);
	}

	// The request code is the index of the picture slot that was tapped
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick returns without changing anything.
		if (resultCode == RESULT_OK) {
			Uri imageUri = data.getData();
			File file = getFileFromUri(imageUri);
			if (file == null) {
				return;
			}
			selectedIndex = requestCode;
			// If the slot held a server image, that image is recorded for removal. The newImages
			// entry at the same index is recorded as well, keyed by its own id. submit later skips
			// ids that print as empty or "null".
			if (merchantImages != null && selectedIndex < merchantImages.size()) {
				removedImages.put(merchantImages.get(selectedIndex).getImgId(), merchantImages.get(selectedIndex));
			}
			if (selectedIndex < newImages.size()) {
				removedImages.put(newImages.get(selectedIndex).getImgId(), newImages.get(selectedIndex));
			}
			// The preview loads from the local file straight away, without waiting for the upload.
			ImageLoader.getInstance().displayImage(Uri.fromFile(file).toString(), photoViews.get(requestCode));
			if (requestCode < photoFiles.size()) {
				photoFiles.remove(requestCode);
			}
			photoFiles.add(file);
			// Every accepted pick starts an upload to the given server folder; its result arrives
			// through the shared handler.
			new ImageUploadTask(this, handler, "/huakemnt/file/huake/merchants/", "商户图片", file).execute();
		}
	}

	private File getFileFromUri(Uri imageUri) {
		// Reads the DATA column, the file path, from the first row the media provider returns for
		// the picked URI. managedQuery ties the cursor to the activity's lifecycle.
		final String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(imageUri, projection, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String imagePath = cursor.getString(column_index);
		if (imagePath == null) {
			return null;
		}
		File file = new File(imagePath);
		return file;
	}

	public void confirmDelete(final int index) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the dialog closes only through a button; the positive listener
		// receives the slot index.
		builder.setMessage("是否删除?").setCancelable(false)
				.setPositiveButton("确定", new MerchantDataIndexClickListener(this,index))
				.setNegativeButton("取消", new MerchantDataCancelListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	public void removeImage(int index) {
		// Indices still present in currentImages count as server images. With three server images,
		// removing index 1 records that image and leaves currentImages as {0, 2}. Other indices
		// fall to newImages, where List.remove shifts later entries down. Either way the slot then
		// shows the add placeholder.
		if (currentImages.containsKey(index)) {
			removedImages.put(currentImages.get(index).getImgId(),currentImages.get(index));
			currentImages.remove(index);
		} else if (index < newImages.size()) {
			removedImages.put(newImages.get(index).getImgId(), newImages.get(index));
			newImages.remove(index);
		}
		photoViews.get(index).setImageResource(R.drawable.bg_add_pic);
	}

	public void showConfigureDialog() {
		// Nothing happens while configures is still null.
		if (configures != null) {
			int configuresNumber = configures.size();
			String[] typeNames = new String[configuresNumber];
			for (int i = 0; i < configuresNumber; i++) {
				typeNames[i] = configures.get(i).getConfigureName();
			}
			new AlertDialog.Builder(this).setTitle("选择商户类型")
					.setSingleChoiceItems(typeNames, 0, new MerchantDataConfigPickListener(this,typeNames)).show();
		}
	}

	public void checkAndSubmit() {
		// Text still equal to the prompt means no type was chosen. At least one entry must remain
		// in currentImages.
		if ("请选择商户类型".equals(typeText.getText().toString())) {
			ToastUtil.show(this, "请选择商户类型");
		} else if (currentImages.size() < 1) {
			ToastUtil.show(this, "至少上传一张商户介绍图");
		} else {
			submit();
		}
	}

	public void submit() {
		collectAttributes();
		HuaKeMerchants merchant = new HuaKeMerchants();
		// An empty or non-numeric stored "merchantsId" makes parseInt throw NumberFormatException.
		merchant.setMerid(Integer.parseInt(PreferenceStore.getInstance(this).getString("merchantsId", "")));
		String merUrl = merUrlEdit.getText().toString();
		String wgwUrl = wgwUrlEdit.getText().toString();
		String wscUrl = wscUrlEdit.getText().toString();
		merchant.setMerurl(merUrl);
		merchant.setWgwurl(wgwUrl);
		merchant.setWscurl(wscUrl);
		merchant.setMerType(configureId);
		merchant.setExpattributeMaps(attributeMap);
		// Image ids are joined with ";"; an empty list is sent as a single ";"
		Iterator<Integer> iterator = currentImages.keySet().iterator();
		String newImageString = "";
		while (iterator.hasNext()) {
			Integer index = iterator.next();
			String id = currentImages.get(index).getImgId()+"";
			// Ids that print as empty or "null", such as placeholders that never got an id, are
			// left out. Kept ids 12 and 15 give "12;15;".
			if (!TextUtils.isEmpty(id) && !"null".equals(id)) {
				newImageString += id+";";
			}
		}
		Iterator<Integer> i = removedImages.keySet().iterator();
		String removedImageString = "";
		while (i.hasNext()) {
			Integer index = i.next();
			String id = removedImages.get(index).getImgId()+"";
			if (!TextUtils.isEmpty(id) && !"null".equals(id)) {
				removedImageString += id+";";
			}
		}
		newImageString = "".equals(newImageString) ? ";" : newImageString;
		removedImageString = "".equals(removedImageString) ? ";" : removedImageString;
		new MerchantUpdateTask(this,handler,merchant,newImageString, removedImageString).execute();
	}

	public void collectAttributes() {
		// Builds a new map on each call. Rows with an empty name or value are dropped, and a
		// repeated name keeps the value from the later row.
		int childCount = attributesLayout.getChildCount();
		attributeMap = new HashMap<String, String>();
		for (int i = 0; i < childCount; i++) {
			View child = attributesLayout.getChildAt(i);
			EditText nameEdit = (EditText) child.findViewById(R.id.et_mer_special_attributes_name);
			EditText valueEdit = (EditText) child.findViewById(R.id.et_mer_special_attributes_value);
			String name = nameEdit.getText().toString();
			String value = valueEdit.getText().toString();
			if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
				attributeMap.put(name, value);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_mer_data_mod_back:
			finish();
			break;
		case R.id.btn_mer_data_mod_add_special_attribute:
			// The five-row limit also counts rows added by fillForm.
			if (attributesLayout.getChildCount() < 5) {
				addAttributeRow();
			} else {
				ToastUtil.show(this, "最多只能添加5条特殊属性");
			}
			break;
		case R.id.btn_mer_data_mod_bottom_cancel:
			finish();
			break;
		case R.id.tv_mer_data_mod_merchant_type:
			showConfigureDialog();
			break;
		case R.id.btn_mer_data_mod_bottom_modification:
			checkAndSubmit();
			break;	
		case R.id.iv_mer_data_mod_picture1:
			pickImage(0);
			break;
		case R.id.iv_mer_data_mod_picture2:
			pickImage(1);
			break;
		case R.id.iv_mer_data_mod_picture3:
			pickImage(2);
			break;
		case R.id.iv_mer_data_mod_picture4:
			pickImage(3);
			break;
		case R.id.iv_mer_data_mod_picture5:
			pickImage(4);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		case R.id.iv_mer_data_mod_picture1:
			confirmDelete(0);
			break;
		case R.id.iv_mer_data_mod_picture2:
			confirmDelete(1);
			break;
		case R.id.iv_mer_data_mod_picture3:
			confirmDelete(2);
			break;
		case R.id.iv_mer_data_mod_picture4:
			confirmDelete(3);
			break;
		case R.id.iv_mer_data_mod_picture5:
			confirmDelete(4);
			break;

		default:
			break;
		}
		// Returning true consumes the long press, so no click is delivered to onClick when the
		// finger lifts.
		return true;
	}

	public static LinearLayout getItemContainer(MerchantDataModificationActivity activity) {
		return activity.attributesLayout;
	}

	public static TextView getConfigText(MerchantDataModificationActivity activity) {
		return activity.typeText;
	}

	public static int setConfigId(MerchantDataModificationActivity activity, int configureId) {
		return activity.configureId = configureId;
	}

	public static List<HuaKeConfigure> getConfigs(MerchantDataModificationActivity activity) {
		return activity.configures;
	}

	public static List<HuaKeConfigure> setConfigs(MerchantDataModificationActivity activity, List<HuaKeConfigure> configures) {
		return activity.configures = configures;
	}

	public static int getImageIndex(MerchantDataModificationActivity activity) {
		return activity.selectedIndex;
	}

	public static List<HuakeGoodsImage> getImageList(MerchantDataModificationActivity activity) {
		return activity.newImages;
	}

	public static Map<Integer, HuakeGoodsImage> getImageMap(MerchantDataModificationActivity activity) {
		return activity.currentImages;
	}
}
