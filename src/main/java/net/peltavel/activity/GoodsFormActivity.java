/*
 * The goods form that CreateGoodsActivity and DisposeGoodsActivity share: name, count, market
 * price, pay type (现金直购, 金币兑换 or 优惠购), the price in 元 or 金币 with, for 优惠购, a cash part
 * in the discount layout, the kind of a coin-exchange goods, two lists of name/value rows (商品属性
 * and 商品详情) and five picture slots. A picked picture is shown at once and uploaded through an
 * ImageUploadTask, whose message 4 puts the uploaded image into the slot of the image index.
 * Long-pressing a slot offers deletion. Replaced and deleted images are kept in removedImages.
 * The static helpers joinIds, collectRows and getFileFromUri also serve the merchant data screens.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputType;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.R;
import net.peltavel.entity.HuakeGoods;
import net.peltavel.entity.HuakeGoodsAttribute;
import net.peltavel.entity.HuakeGoodsImage;

import unnamed.ImageUploadTask;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;

public abstract class GoodsFormActivity extends Activity implements OnClickListener, OnLongClickListener {
	static final String[] PAY_TYPES = { "现金直购", "金币兑换", "优惠购" };
	/** Kinds of a coin-exchange goods; kind i is sent as goods type i+1. */
	static final String[] EXCHANGE_TYPES = { "到店消费", "商品兑换" };
	private static final int[] PHOTO_IDS = { R.id.iv_goods_picture1, R.id.iv_goods_picture2,
			R.id.iv_goods_picture3, R.id.iv_goods_picture4, R.id.iv_goods_picture5 };

	TextView titleText, payTypeView, exchangeTypeView, unitView;
	EditText nameEdit, numEdit, marketPriceEdit, amountEdit, priceEdit;
	LinearLayout backLayout, discountLayout, attributesLayout, detailsLayout;
	Button addAttributeButton, addDetailButton, cancelButton, deleteButton, submitButton;
	List<ImageView> photoViews = new ArrayList<ImageView>();
	/** The file picked for each slot; the task sends the first one as the thumbnail. */
	File[] photoFiles = new File[5];
	Handler handler;
	/** Slot i holds the image uploaded for picture i+1, or an empty placeholder. */
	List<HuakeGoodsImage> images = new ArrayList<HuakeGoodsImage>();
	/** The images uploaded on this screen, keyed by slot. */
	Map<Integer, HuakeGoodsImage> uploads = new HashMap<Integer, HuakeGoodsImage>();
	Map<Integer, HuakeGoodsImage> removedImages = new HashMap<Integer, HuakeGoodsImage>();
	int imageIndex = -1;
	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newgoods);
		inflater = LayoutInflater.from(this);
		titleText = (TextView) findViewById(R.id.tv_goods_title);
		backLayout = (LinearLayout) findViewById(R.id.ll_goods_back);
		nameEdit = (EditText) findViewById(R.id.et_goods_name);
		numEdit = (EditText) findViewById(R.id.et_goods_num);
		marketPriceEdit = (EditText) findViewById(R.id.et_goods_market_price);
		payTypeView = (TextView) findViewById(R.id.tv_goods_pay_type);
		exchangeTypeView = (TextView) findViewById(R.id.tv_goods_exchange_type);
		amountEdit = (EditText) findViewById(R.id.et_goods_convert_price);
		unitView = (TextView) findViewById(R.id.tv_goods_unit);
		discountLayout = (LinearLayout) findViewById(R.id.ll_goods_discount);
		priceEdit = (EditText) findViewById(R.id.et_goods_money);
		attributesLayout = (LinearLayout) findViewById(R.id.ll_goods_attributes);
		detailsLayout = (LinearLayout) findViewById(R.id.ll_goods_details);
		addAttributeButton = (Button) findViewById(R.id.btn_goods_add_attribute);
		addDetailButton = (Button) findViewById(R.id.btn_goods_add_detail);
		cancelButton = (Button) findViewById(R.id.btn_goods_cancel);
		deleteButton = (Button) findViewById(R.id.btn_goods_delete);
		submitButton = (Button) findViewById(R.id.btn_goods_submit);
		for (int i = 0; i < PHOTO_IDS.length; i++) {
			ImageView photoView = (ImageView) findViewById(PHOTO_IDS[i]);
			photoView.setOnClickListener(this);
			photoView.setOnLongClickListener(this);
			photoViews.add(photoView);
			images.add(new HuakeGoodsImage());
		}
		backLayout.setOnClickListener(this);
		payTypeView.setOnClickListener(this);
		addAttributeButton.setOnClickListener(this);
		addDetailButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/** The dialog listener of this screen for a choice of options written into view. */
	abstract DialogInterface.OnClickListener choiceListener(TextView view, String[] options, int type);

	abstract DialogInterface.OnClickListener deleteListener(int index);

	abstract DialogInterface.OnClickListener cancelListener();

	abstract OnClickListener removeListener(LinearLayout container, View row);

	abstract void submit();

	/** Type 1: whole numbers (金币); type 2: decimals (元). */
	public void setNumberType(EditText view, int type) {
		if (type == 1) {
			view.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else {
			view.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		}
	}

	/** A coin-exchange goods needs its kind, chosen in a dialog titled with the pay type. */
	public void onCoinExchangeSelected(TextView view) {
		new AlertDialog.Builder(this).setTitle(view.getText())
				.setItems(EXCHANGE_TYPES, choiceListener(exchangeTypeView, EXCHANGE_TYPES, 1)).show();
	}

	public void addRow(LinearLayout container, String name, String value) {
		View row = inflater.inflate(R.layout.merchant_special_attribute_row, null);
		((EditText) row.findViewById(R.id.et_mer_special_attributes_name)).setText(name);
		((EditText) row.findViewById(R.id.et_mer_special_attributes_value)).setText(value);
		row.findViewById(R.id.btn_mer_special_attributes_remove).setOnClickListener(removeListener(container, row));
		container.addView(row);
	}

	public void addRows(LinearLayout container, List<HuakeGoodsAttribute> attributes) {
		if (attributes != null) {
			for (HuakeGoodsAttribute attribute : attributes) {
				addRow(container, attribute.getAttributeName(), attribute.getAttributeValue());
			}
		}
	}

	/** The rows with both a name and a value; a repeated name keeps the later value. */
	public static Map<String, String> collectRows(LinearLayout container) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < container.getChildCount(); i++) {
			View row = container.getChildAt(i);
			String name = ((EditText) row.findViewById(R.id.et_mer_special_attributes_name)).getText().toString();
			String value = ((EditText) row.findViewById(R.id.et_mer_special_attributes_value)).getText().toString();
			if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
				map.put(name, value);
			}
		}
		return map;
	}

	public void showImages(List<HuakeGoodsImage> list) {
		for (int i = 0; i < list.size() && i < photoViews.size(); i++) {
			images.set(i, list.get(i));
			ImageLoader.getInstance().displayImage(list.get(i).getImgUrl(), photoViews.get(i));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is the slot of the tapped picture.
		if (resultCode == RESULT_OK) {
			File file = getFileFromUri(this, data.getData());
			imageIndex = requestCode;
			recordRemoved(images.get(imageIndex));
			photoFiles[imageIndex] = file;
			ImageLoader.getInstance().displayImage(Uri.fromFile(file).toString(), photoViews.get(imageIndex));
			new ImageUploadTask(this, slotHandler(requestCode), "/huakemnt/file/huake/goods/", "商品图片", file).execute();
		}
	}

	/** The file of a picture the media picker returned. */
	public static File getFileFromUri(Activity activity, Uri imageUri) {
		final String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = activity.managedQuery(imageUri, projection, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return new File(cursor.getString(column_index));
	}

	/** Passes the messages of one upload to the handler with the image index of its slot. */
	private Handler slotHandler(final int slot) {
		return new Handler() {
			@Override
			public void handleMessage(Message msg) {
				imageIndex = slot;
				handler.dispatchMessage(msg);
			}
		};
	}

	private void recordRemoved(HuakeGoodsImage image) {
		if (image.getImgId() != null) {
			removedImages.put(image.getImgId(), image);
		}
	}

	public void deleteItem(int index) {
		recordRemoved(images.get(index));
		images.set(index, new HuakeGoodsImage());
		uploads.remove(index);
		photoFiles[index] = null;
		photoViews.get(index).setImageResource(R.drawable.bg_add_pic);
	}

	/** The ids of the images, each followed by ";"; none gives ";". */
	public static String joinIds(Iterable<HuakeGoodsImage> list) {
		String ids = "";
		for (HuakeGoodsImage image : list) {
			if (image.getImgId() != null) {
				ids += image.getImgId() + ";";
			}
		}
		return "".equals(ids) ? ";" : ids;
	}

	public List<File> pickedFiles() {
		List<File> files = new ArrayList<File>();
		for (File file : photoFiles) {
			if (file != null) {
				files.add(file);
			}
		}
		return files;
	}

	/** The goods as the form gives it, or null after a toast when a field is missing. */
	public HuakeGoods readGoods() {
		String payType = payTypeView.getText().toString();
		int exchangeType = Arrays.asList(EXCHANGE_TYPES).indexOf(exchangeTypeView.getText().toString());
		if (TextUtils.isEmpty(nameEdit.getText())) {
			ToastUtil.show(this, "请输入商品名称");
		} else if (TextUtils.isEmpty(numEdit.getText())) {
			ToastUtil.show(this, "请输入商品数量");
		} else if (TextUtils.isEmpty(marketPriceEdit.getText())) {
			ToastUtil.show(this, "请输入市场价");
		} else if (!Arrays.asList(PAY_TYPES).contains(payType)) {
			ToastUtil.show(this, "请选择支付方式");
		} else if ("金币兑换".equals(payType) && exchangeType < 0) {
			ToastUtil.show(this, "请选择兑换方式");
		} else if (TextUtils.isEmpty(amountEdit.getText())) {
			ToastUtil.show(this, "请输入价格");
		} else {
			HuakeGoods goods = new HuakeGoods();
			goods.setGoodsName(nameEdit.getText().toString());
			goods.setNum(Integer.valueOf(numEdit.getText().toString()));
			goods.setMarketPrice(Float.parseFloat(marketPriceEdit.getText().toString()));
			goods.setConvertPrice(Float.valueOf(amountEdit.getText().toString()));
			if ("现金直购".equals(payType)) {
				goods.setGoodsType("5");
			} else if ("优惠购".equals(payType)) {
				goods.setGoodsType("6");
				if (!TextUtils.isEmpty(priceEdit.getText())) {
					goods.setGoodsMoney(Float.parseFloat(priceEdit.getText().toString()));
				}
			} else {
				goods.setGoodsType((exchangeType + 1) + "");
			}
			return goods;
		}
		return null;
	}

	/** Shows the saved goods in the form. */
	public void fillForm(HuakeGoods goods) {
		nameEdit.setText(goods.getGoodsName());
		numEdit.setText(goods.getNum() + "");
		marketPriceEdit.setText(goods.getMarketPrice() + "");
		amountEdit.setText(goods.getConvertPrice() + "");
		String goodsType = goods.getGoodsType();
		if ("5".equals(goodsType)) {
			payTypeView.setText("现金直购");
			unitView.setText("元");
			setNumberType(amountEdit, 2);
		} else if ("6".equals(goodsType)) {
			payTypeView.setText("优惠购");
			discountLayout.setVisibility(View.VISIBLE);
			priceEdit.setText(goods.getGoodsMoney() + "");
		} else {
			payTypeView.setText("金币兑换");
			if ("1".equals(goodsType) || "2".equals(goodsType)) {
				exchangeTypeView.setText(EXCHANGE_TYPES[Integer.parseInt(goodsType) - 1]);
			}
		}
		addRows(attributesLayout, goods.getAttributeLists());
		addRows(detailsLayout, goods.getGoodsAttributes());
		if (goods.getImgLists() != null) {
			showImages(goods.getImgLists());
		}
	}

	@Override
	public void onClick(View v) {
		int slot = photoViews.indexOf(v);
		if (slot >= 0) {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, slot);
			return;
		}
		switch (v.getId()) {
		case R.id.ll_goods_back:
		case R.id.btn_goods_cancel:
			finish();
			break;
		case R.id.tv_goods_pay_type:
			new AlertDialog.Builder(this).setTitle("选择支付方式")
					.setItems(PAY_TYPES, choiceListener(payTypeView, PAY_TYPES, 2)).show();
			break;
		case R.id.btn_goods_add_attribute:
			addRow(attributesLayout, "", "");
			break;
		case R.id.btn_goods_add_detail:
			addRow(detailsLayout, "", "");
			break;
		case R.id.btn_goods_submit:
			submit();
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		int slot = photoViews.indexOf(v);
		new AlertDialog.Builder(this).setMessage("是否删除?").setCancelable(false)
				.setPositiveButton("确定", deleteListener(slot))
				.setNegativeButton("取消", cancelListener()).show();
		return true;
	}

	public static TextView getPayTypeView(GoodsFormActivity activity) {
		return activity.payTypeView;
	}

	public static EditText getPriceView(GoodsFormActivity activity) {
		return activity.priceEdit;
	}

	public static LinearLayout getDiscountLayout(GoodsFormActivity activity) {
		return activity.discountLayout;
	}

	public static TextView getUnitView(GoodsFormActivity activity) {
		return activity.unitView;
	}

	public static EditText getAmountView(GoodsFormActivity activity) {
		return activity.amountEdit;
	}

	public static PreferenceStore getPreferenceStore(GoodsFormActivity activity) {
		return PreferenceStore.getInstance(activity);
	}
}
