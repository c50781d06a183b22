/*
 * Creates a new advert, or shows and possibly edits an existing one passed as the "advert" extra.
 * initViews defaults the run to today through the same day next year. fillAdvert fills the form
 * and decides from the status whether the advert can be edited. The region picker walks from
 * province to city through a local database, and picked images are kept in uploadFiles under two
 * fixed names. The submit branch of onClick checks the fields in order, stops at the first toast,
 * then starts AdvertisingPublishTask for an add or an update. Static accessors and setters expose
 * private state to other classes.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.peltavel.R;
import net.peltavel.entity.HuaKeAdvertising;
import net.peltavel.entity.HuakeCity;

import unnamed.AdvertDateSetListener;
import unnamed.AdvertisingPublishTask;
import unnamed.CityDbHelper;
import unnamed.CreateAdvertCityClickListener;
import unnamed.CreateAdvertClickListener;
import unnamed.CreateAdvertHandlerCallback;
import unnamed.DateFilter;
import unnamed.DeleteAdvertisingTask;
import unnamed.ToastUtil;
import unnamed.ValidateUtil;

public class CreateAdvertActivity extends Activity implements View.OnClickListener {

	/**
	 * Maps adStatus codes to labels. An unknown code gets null from SparseArray.get, so the status
	 * view shows nothing.
	 */
	private static SparseArray<String> STATUS_NAMES = new SparseArray<String>();
	static {
		STATUS_NAMES.put(0, "已过期");
		STATUS_NAMES.put(1, "已发布");
		STATUS_NAMES.put(2, "待审核");
		STATUS_NAMES.put(3, "未通过审核");
	}

	private TextView titleView;
	private LinearLayout thumbnailSection, remarkSection;
	private TextView statusView, remarkView;
	private EditText titleInput, phoneInput, urlInput, contentInput;
	private TextView cityView, startTimeView, endTimeView;
	private Button submitButton, previewButton;
	private LinearLayout rootLayout;
	private ImageButton thumbnailButton, startImageButton;
	/**
	 * Keyed by upload name. Picking again replaces the file under the same key, so the map holds
	 * at most two entries.
	 */
	private Map<String, File> uploadFiles = new HashMap<String, File>();
	private HuaKeAdvertising advert;
	private String[] cityNames = null;
	private String selectedProvince = ""; // 省
	/**
	 * These are passed to the city click listener as the next level to open. showRegionDialog's
	 * parameter shadows cityLevel.
	 */
	private final int provinceLevel = 2;
	private final int cityLevel = 3;
	private String selectedCityCode = ""; // 城市
	private CityDbHelper cityDbHelper;
	private SQLiteDatabase cityDb;
	/**
	 * Created by showDateDialog and read by validateDates, so validateDates needs an earlier
	 * showDateDialog call.
	 */
	private DateFilter pickerDialog;
	/**
	 * Captured once in initViews. Submit uses them for the default dates.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * Stays null until validateDates accepts a range; after that it overrides the defaults in
	 * submit.
	 */
	private String chosenStart = null;
	private String chosenEnd = null;

	public static DateFilter setPickerDialog(CreateAdvertActivity activity, DateFilter dialog) {
		activity.pickerDialog = dialog;
		return dialog;
	}

	public static String setSelectedCityCode(CreateAdvertActivity activity, String cityCode) {
		activity.selectedCityCode = cityCode;
		return cityCode;
	}

	public static void requestRegionDialog(CreateAdvertActivity activity, int level, String regionName,
			String pcode) {
		activity.showRegionDialog(level, regionName, pcode);
	}

	public static String[] getCityNames(CreateAdvertActivity activity) {
		return activity.cityNames;
	}

	public static String getSelectedProvince(CreateAdvertActivity activity) {
		return activity.selectedProvince;
	}

	public static String getSelectedCityCode(CreateAdvertActivity activity) {
		return activity.selectedCityCode;
	}

	public static TextView getCityView(CreateAdvertActivity activity) {
		return activity.cityView;
	}

	public static DateFilter getPickerDialog(CreateAdvertActivity activity) {
		return activity.pickerDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad);
		initViews();
		fillAdvert();
	}

	private void fillAdvert() {
		// Without extras, or without an "advert" entry, the screen stays in create mode.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			advert = (HuaKeAdvertising) bundle.get("advert");
			if (advert != null) {
				thumbnailSection.setVisibility(View.VISIBLE);
				statusView.setText(STATUS_NAMES.get(advert.getAdStatus()));
				titleInput.setText(advert.getAdTitle());
				phoneInput.setText(advert.getAdTelphone());
				urlInput.setText(advert.getAdUrl());
				startTimeView.setText(advert.getAdStartTimeString());
				endTimeView.setText(advert.getAdEndTimeString());
				contentInput.setText(advert.getAdContent());
				// imageLoader is a field initialized at declaration, so it is already set when
				// onCreate calls this method.
				imageLoader.displayImage(advert.getAdThumbnailurl(), thumbnailButton);
				imageLoader.displayImage(advert.getAdStartimgurl(), startImageButton);
				// Status 3 or 0 makes the advert editable and shows submit, the remark and the
				// preview button. Any other status shows read-only text, including the stored
				// city, and hides submit.
				if (advert.getAdStatus() == 3 || advert.getAdStatus() == 0) {
					titleView.setText("编辑广告");
					submitButton.setVisibility(View.VISIBLE);
					remarkSection.setVisibility(View.VISIBLE);
					remarkView.setText(advert.getRemark());
					previewButton.setVisibility(View.VISIBLE);
				} else {
					titleView.setText("广告信息");
					cityView.setText(advert.getAdCityString());
					submitButton.setVisibility(View.GONE);
				}
			}
		}
	}

	private void initViews() {
		rootLayout = (LinearLayout) findViewById(R.id.activity_telephone_left);
		titleView = (TextView) findViewById(R.id.ad_title_text);
		thumbnailSection = (LinearLayout) findViewById(R.id.create_ad_thumbnail_section);
		remarkSection = (LinearLayout) findViewById(R.id.create_ad_remark_section);
		statusView = (TextView) findViewById(R.id.create_ad_thumbnail_status);
		remarkView = (TextView) findViewById(R.id.create_ad_thumbnail_remark);
		titleInput = (EditText) findViewById(R.id.create_ad_title);
		phoneInput = (EditText) findViewById(R.id.create_ad_phone);
		urlInput = (EditText) findViewById(R.id.create_ad_url);
		cityView = (TextView) findViewById(R.id.create_ad_city);
		startTimeView = (TextView) findViewById(R.id.create_ad_start_time);
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		StringBuffer sb = new StringBuffer();
		// Calendar.MONTH is zero-based, hence the +1; for example month 0 shows as 1月.
		sb.append(year).append("年").append(month + 1).append("月").append(day)
				.append("日");
		// The start view receives the whole default range "start-end", while the end view receives
		// only the end date.
		sb.append("-").append(year + 1).append("年").append(month + 1)
				.append("月").append(day).append("日");
		startTimeView.setText(sb.toString());
		endTimeView = (TextView) findViewById(R.id.create_ad_end_time);
		StringBuffer sb1 = new StringBuffer();
		sb1.append(year + 1).append("年").append(month + 1).append("月")
				.append(day).append("日");
		endTimeView.setText(sb1.toString());
		contentInput = (EditText) findViewById(R.id.create_ad_content);
		submitButton = (Button) findViewById(R.id.create_ad_submit_button);
		previewButton = (Button) findViewById(R.id.create_ad_preview_button);
		thumbnailButton = (ImageButton) findViewById(R.id.create_ad_thumbnail);
		startImageButton = (ImageButton) findViewById(R.id.create_ad_start_image);
		thumbnailButton.setOnClickListener(this);
		startImageButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		previewButton.setOnClickListener(this);
		cityView.setOnClickListener(this);
		endTimeView.setOnClickListener(this);
		rootLayout.setOnClickListener(this);
	}

	/**
	 * pickType doubles as the request code: 1 is the thumbnail and 2 is the start image.
	 */
	private void pickImage(int pickType) {
		Intent intent = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, pickType);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick returns here, leaving the images and uploadFiles unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		File file = getPathFromUri(data.getData());
		if (requestCode == 1) {
			ImageLoader.getInstance().displayImage(Uri.fromFile(file).toString(), thumbnailButton);
			// The thumbnail and the start image are stored under fixed keys, and
			// AdvertisingPublishTask receives the whole map.
			uploadFiles.put("THUMBNAIL.jpg", file);
		} else if (requestCode == 2) {
			ImageLoader.getInstance().displayImage(Uri.fromFile(file).toString(), startImageButton);
			uploadFiles.put("2.jpg", file);
		}
	}

	/**
	 * Resolves a picked content URI to a file by reading the DATA column of the query's first row.
	 */
	private File getPathFromUri(Uri uri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();

		String path = cursor.getString(column_index);
		return new File(path);
	}

	/**
	 * Level 1 lists provinces, and levels 2 and 3 list cities or districts whose pcode equals the
	 * given code. Each row's code becomes the next query's pcode. When a query returns no rows,
	 * regionName is written to cityView, which ends the chain.
	 */
	private void showRegionDialog(final int cityLevel, String regionName,
			String pcode) {
		cityDbHelper = new CityDbHelper(this, 2);
		cityDbHelper.open();
		cityDb = cityDbHelper.getDatabase();
		// 存储查询到的地市
		List<HuakeCity> cityList = new ArrayList<HuakeCity>();
		try {
			String sql = "";
			String[] selectionArgs = null;
			// 根据省的code查询市
			if (cityLevel == 1) {
				sql = "select * from province";
			} else if (cityLevel == 2) {
				sql = "select * from city where pcode=?";
				selectionArgs = new String[] { String.valueOf(pcode) };
			} else if (cityLevel == 3) {
				sql = "select * from district where pcode=?";
				selectionArgs = new String[] { String.valueOf(pcode) };
			}
			Cursor cursor = cityDb.rawQuery(sql, selectionArgs);
			cursor.moveToFirst();
			// 循环存入到cityList集合中
			for (; !cursor.isAfterLast(); cursor.moveToNext()) {
				String code = cursor.getString(cursor.getColumnIndex("code"));
				// 字段是byte,转换编码,存到字符串
				byte[] ss = cursor.getBlob(2);
				String name = new String(ss, "utf-8");
				HuakeCity city = new HuakeCity();
				city.setName(name);
				city.setPcode(code);
				cityList.add(city);
			}
			cursor.close();
			// Rebuilt on every call from the rows of the current level.
			cityNames = new String[cityList.size()];
			for (int i = 0; i < cityList.size(); i++) {
				cityNames[i] = cityList.get(i).getName();
			}

			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("选择【" + regionName + "】");

			if (cityList.size() <= 0) {
				cityView.setText(regionName);
			} else {
				if (cityLevel == 1) { // 选择省份
					// A province pick opens the next level (2), which queries cities.
					dialog.setItems(cityNames, new CreateAdvertCityClickListener(this, provinceLevel, cityList));
					dialog.show();
				} else if (cityLevel == 2) { // 选择市
					// Remembers the province name before listing its cities, and the listener is
					// given level 3.
					selectedProvince = regionName;
					dialog.setItems(cityNames, new CreateAdvertCityClickListener(this, cityLevel + 1, cityList));
					dialog.show();

				}

			}
		} catch (Exception e) {
		}
		// The helper and the database are closed after every call, including after a swallowed
		// exception.
		cityDbHelper.close();
		cityDb.close();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_telephone_left:
			onBackPressed();
			break;
		case R.id.create_ad_thumbnail:
			pickImage(1);
			break;
		case R.id.create_ad_start_image:
			pickImage(2);
			break;
		case R.id.create_ad_city:
			// The chain starts at level 1 with the generic title text and no parent code.
			showRegionDialog(1, "地区", "");
			break;
		case R.id.create_ad_start_time:
			showDateDialog();
			break;
		case R.id.create_ad_end_time:
			showDateDialog();
			break;
		case R.id.create_ad_preview_button:
			if (advert != null) {
				// The preview button runs DeleteAdvertisingTask on the existing advert, and it
				// does nothing in create mode.
				new DeleteAdvertisingTask(this, handler, advert).execute();
			}
			break;
		case R.id.create_ad_submit_button:
			String title = titleInput.getText().toString();
			String phone = phoneInput.getText().toString();
			String url = urlInput.getText().toString();
			String city = selectedCityCode;
			String startTime = "";
			String endTime = "";
			// The submitted dates come from the dialog once validateDates accepts them, else from
			// year, month and day captured in initViews.
			startTime = chosenStart != null ? chosenStart : year + "-" + (month + 1) + "-" + day;
			endTime = chosenEnd != null ? chosenEnd : (year + 1) + "-" + (month + 1) + "-" + (day);

			String content = contentInput.getText().toString();
			// The checks run in this order, and the first failure shows its toast and abandons the
			// submit.
			if (TextUtils.isEmpty(title)) {
				ToastUtil.show(this, "请输入标题");
				return;
			}
			if (!ValidateUtil.isMobileNumber(phone)) {
				ToastUtil.show(this, "请输入正确的手机号码");
				return;
			}
			if (TextUtils.isEmpty(url)) {
				ToastUtil.show(this, "请输入正确的网址");
				return;
			}
			if (TextUtils.isEmpty(city)) {
				ToastUtil.show(this, "请选择城市");
				return;
			}
			if (TextUtils.isEmpty(startTime)) {
				ToastUtil.show(this, "请输入开始时间");
				return;
			}
			if (TextUtils.isEmpty(endTime)) {
				ToastUtil.show(this, "请输入结束时间");
				return;
			}
			if (TextUtils.isEmpty(content)) {
				ToastUtil.show(this, "请输入内容");
				return;
			}
			// A new advert needs both images (size < 2 also covers empty). An edit may skip them
			// and keep the old URLs set below.
			if (advert == null
					&& (uploadFiles.isEmpty() || uploadFiles.size() < 2)) {
				ToastUtil.show(this, "请上传广告图片");
				return;
			}
			final HuaKeAdvertising ad = new HuaKeAdvertising(title, phone, url,
					city, startTime, endTime, content);
			// An update also sends the existing image URLs and the advert id. uploadFiles carries
			// any images that were picked again.
			if (advert != null) {
				ad.setAdThumbnailurl(advert.getAdThumbnailurl());
				ad.setAdStartimgurl(advert.getAdStartimgurl());
				new AdvertisingPublishTask(this, handler, ad, uploadFiles,
						advert.getAdId())
						.execute("http://www.adportal.example/userAdvertisingAction/userUpdateAdvertising.do");
			} else {
				new AdvertisingPublishTask(this, handler, ad, uploadFiles)
						.execute("http://www.adportal.example/userAdvertisingAction/userAddAdvertising.do");
			}
			break;
		default:
			break;
		}
	}

	public void showDateDialog() {
		// Each call builds a new dialog. The same listener class is attached to its four views.
		pickerDialog = new DateFilter(this, 2);
		pickerDialog.show();
		pickerDialog.setCancelable(false);
		pickerDialog.startDateView
				.setOnClickListener(new CreateAdvertClickListener(this));
		pickerDialog.endDateView
				.setOnClickListener(new CreateAdvertClickListener(this));
		pickerDialog.confirmButton
				.setOnClickListener(new CreateAdvertClickListener(this));
		pickerDialog.cancelButton
				.setOnClickListener(new CreateAdvertClickListener(this));
	}

	/**
	 * Opens a date picker at today's date. AdvertDateSetListener receives the view to fill.
	 */
	public void pickDate(TextView textView) {
		Calendar calendar = Calendar.getInstance();
		DatePickerDialog dialog = new DatePickerDialog(this,
				new AdvertDateSetListener(this, textView),
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	public void validateDates() {
		String start = pickerDialog.startDateView.getText().toString();
		String end = pickerDialog.endDateView.getText().toString();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		Date startDate = null;
		Date endDate = null;
		// Now is set one day back so that a date entered as today passes. For example, today at
		// 00:00 is not before yesterday at the current clock time.
		Date now = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));
		try {
			startDate = sdf.parse(start);
			endDate = sdf.parse(end);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Dates in the past are rejected, as are equal dates and a start after the end. Only a
		// range that passes all three checks is stored.
		if (endDate.before(now) || startDate.before(now)) {
			ToastUtil.show(this, "发布时间不能在当前时间之前");
			return;
		}
		if (endDate.equals(startDate)) {
			ToastUtil.show(this, "结束时间不能与开始时间相同");
			return;
		}
		if (startDate.after(endDate)) {
			ToastUtil.show(this, "结束时间不能在开始时间之前");
			return;
		}
		startTimeView.setText(start);
		endTimeView.setText(end);
		// Stored so that submit sends these dates instead of the defaults from initViews.
		chosenStart = start;
		chosenEnd = end;
	}

	@Override
	public void onBackPressed() {
		// Result code 1 is returned whether the activity closes through the back key or through
		// the root layout click.
		setResult(1);
		finish();
	}

	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * This handler is shared by AdvertisingPublishTask and DeleteAdvertisingTask, and its callback
	 * is built with this activity.
	 */
	private Handler handler = new Handler(new CreateAdvertHandlerCallback(this));

}
