/*
 * Android screen that shows the user's profile, lets the user edit each field, and marks every
 * filled field with a status text. Values come from PreferenceStore and are re-read on each
 * resume. All clicks, including rows inside the three popup windows, go through one onClick switch
 * keyed by view id. Text fields open EditParamActivity, sex and home region are picked in popups,
 * and the birthday comes from BirthdayPicker. The avatar flows through request codes 1 or 2, then
 * 3: camera or gallery, then a square crop whose bitmap is saved and uploaded on a new thread. The
 * static methods at the end give outside listeners and tasks, which are handed this activity,
 * access to its private fields and methods.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.peltavel.R;
import net.peltavel.entity.HuakeCity;
import net.peltavel.view.RoundImageView;

import unnamed.AvatarUploadHandler;
import unnamed.AvatarUploadTask;
import unnamed.BirthdayPicker;
import unnamed.BitmapUtil;
import unnamed.CityDbHelper;
import unnamed.CityItemClickListener;
import unnamed.CityListAdapter;
import unnamed.DateUtils;
import unnamed.DistrictItemClickListener;
import unnamed.LoadingDialog;
import unnamed.PreferenceStore;
import unnamed.UserInfoUpdateTask;

/**
 * One listener serves every clickable view, including those inflated for the popups, so every id
 * handled in onClick must be registered with setOnClickListener(this) in initViews.
 */
public class EditUserinfoActivity extends Activity implements View.OnClickListener {

	// 返回按钮
	private LinearLayout backLayout;
	// 根布局
	private LinearLayout rootLayout;
	// 用户昵称
	private TextView nicknameView;
	// 头像
	private RoundImageView avatarImage;
	// 完善状态提示
	private TextView nicknameStatus, nameStatus, sexStatus, birthdayStatus,
			homeStatus, placeStatus, workStatus, planStatus, worryStatus;
	// 姓名
	private TextView nameView;
	// 详细信息
	private TextView sexView, birthdayView, homeView, placeView, workView,
			planView, worryView;
	// 按钮布局
	private RelativeLayout nicknameLayout, nameLayout, sexLayout,
			birthdayLayout, homeLayout, placeLayout, workLayout, planLayout,
			worryLayout;
	// 照片选择
	private View anchorView, photoMenuView;
	/**
	 * Anchored at the bottom of the window; its camera, gallery and cancel rows are dispatched in
	 * onClick.
	 */
	private PopupWindow photoPopup;
	private LinearLayout cameraLayout, galleryLayout, cancelLayout;
	// 性别选择
	private View sexMenuView;
	private PopupWindow sexPopup;
	private RelativeLayout maleLayout, femaleLayout;
	private ImageView maleCheck, femaleCheck;
	// 区域选择
	private ListView provinceList, cityList;
	private View cityMenuView;
	private TextView cityDoneView;
	private PopupWindow cityPopup;
	/**
	 * Data behind the province and city adapters; loadAreas changes these same list objects in
	 * place rather than assigning new ones.
	 */
	private List<HuakeCity> provinces, cities;
	private CityListAdapter provinceAdapter, cityAdapter;
	private CityDbHelper cityDbHelper;
	private SQLiteDatabase database;
	/**
	 * Start null and are set only through the static setters below; getHomeAddress joins them, so
	 * reading it before both are set puts the text "null" into the result.
	 */
	private String selectedProvince, selectedCity;
	private String[] options = null;
	// 已完善提示文字
	private String extraText = "", filledText = "";
	
	// 头像上传进度对话框
	public LoadingDialog bankSelection = null;

	/**
	 * Built when the activity is constructed and handed this activity; it is public so other
	 * classes can reach it.
	 */
	public Handler handler = new AvatarUploadHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_edituserinfo);
		filledText = getResources().getString(R.string.aliPay);
		options = getResources().getStringArray(R.array.province);

		// Must run after setContentView, because every findViewById in initViews needs the
		// inflated layout.
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Re-reads every field on each resume, not only once in onCreate, so the screen shows
		// whatever the store holds each time it returns to the front.
		refreshUserInfo();
	}

	/**
	 * 初始化、绑定监听器
	 */
	private void initViews() {

		// 修改用户信息
		backLayout = (LinearLayout) findViewById(R.id.layout_back);

		nicknameView = (TextView) findViewById(R.id.nickname_text);
		nicknameLayout = (RelativeLayout) findViewById(R.id.nickname_layout);
		avatarImage = (RoundImageView) findViewById(R.id.avatar_image);
		nameLayout = (RelativeLayout) findViewById(R.id.name_layout);
		sexLayout = (RelativeLayout) findViewById(R.id.sex_layout);
		birthdayLayout = (RelativeLayout) findViewById(R.id.birthday_layout);
		homeLayout = (RelativeLayout) findViewById(R.id.home_layout);
		placeLayout = (RelativeLayout) findViewById(R.id.place_layout);
		workLayout = (RelativeLayout) findViewById(R.id.work_layout);
		planLayout = (RelativeLayout) findViewById(R.id.plan_layout);
		worryLayout = (RelativeLayout) findViewById(R.id.worry_layout);

		nameView = (TextView) findViewById(R.id.name_text);
		sexView = (TextView) findViewById(R.id.sex_text);
		birthdayView = (TextView) findViewById(R.id.birthday_text);
		homeView = (TextView) findViewById(R.id.home_text);
		placeView = (TextView) findViewById(R.id.place_text);
		workView = (TextView) findViewById(R.id.work_text);
		planView = (TextView) findViewById(R.id.plan_text);
		worryView = (TextView) findViewById(R.id.worry_textview);

		nicknameStatus = (TextView) findViewById(R.id.nickname_status_text);
		nameStatus = (TextView) findViewById(R.id.name_status_text);
		sexStatus = (TextView) findViewById(R.id.sex_status_text);
		birthdayStatus = (TextView) findViewById(R.id.birthday_status_text);
		homeStatus = (TextView) findViewById(R.id.home_status_text);
		placeStatus = (TextView) findViewById(R.id.place_status_text);
		workStatus = (TextView) findViewById(R.id.work_status_text);
		planStatus = (TextView) findViewById(R.id.plan_status_text);
		worryStatus = (TextView) findViewById(R.id.worry_status_text);

		rootLayout = (LinearLayout) findViewById(R.id.root_layout);

		// Arguments are left, top, right, bottom; 0 means no drawable, so only a right-hand edit
		// arrow is set.
		nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.ic_edit_arrow, 0);

		// 上传图片
		anchorView = findViewById(R.id.root_layout_01);
		// Inflated with a null parent because the PopupWindow supplies the container; this popup
		// spans the full width and wraps its height.
		photoMenuView = LayoutInflater.from(this).inflate(R.layout.pop_for_photo,
				null);
		photoPopup = new PopupWindow(photoMenuView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		cameraLayout = (LinearLayout) photoMenuView
				.findViewById(R.id.camera_layout);
		galleryLayout = (LinearLayout) photoMenuView
				.findViewById(R.id.gallery_layout);
		cancelLayout = (LinearLayout) photoMenuView
				.findViewById(R.id.cancel_layout);
		cancelLayout.setOnClickListener(this);
		galleryLayout.setOnClickListener(this);
		cameraLayout.setOnClickListener(this);

		// 选择性别
		sexMenuView = LayoutInflater.from(this).inflate(
				R.layout.pop_sex, null);
		// The sex popup wraps its content in both directions.
		sexPopup = new PopupWindow(sexMenuView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		maleLayout = (RelativeLayout) sexMenuView.findViewById(R.id.male_layout);
		femaleLayout = (RelativeLayout) sexMenuView
				.findViewById(R.id.female_layout);
		maleCheck = (ImageView) sexMenuView.findViewById(R.id.male_status_image);
		femaleCheck = (ImageView) sexMenuView
				.findViewById(R.id.female_status_image);
		femaleLayout.setOnClickListener(this);
		maleLayout.setOnClickListener(this);

		// 选择地区
		cityMenuView = LayoutInflater.from(this).inflate(R.layout.dialog_edit_person_address,
				null);
		// The region popup fills the whole window.
		cityPopup = new PopupWindow(cityMenuView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		cityDoneView = (TextView) cityMenuView.findViewById(R.id.done_textview);
		provinceList = (ListView) cityMenuView.findViewById(R.id.province_list);
		cityList = (ListView) cityMenuView
				.findViewById(R.id.city_district_list);

		provinces = new ArrayList<HuakeCity>();
		cities = new ArrayList<HuakeCity>();

		// The first call appends every province row. The second replaces cities with the rows
		// whose pcode is 9, so the city list has content before any province is tapped.
		loadAreas(1, 0);
		loadAreas(2, 9);

		provinceAdapter = new CityListAdapter(EditUserinfoActivity.this,
				R.layout.item_text_province, provinces, 1);
		// Position 0 is marked as selected, independent of which rows were loaded into the city
		// list above.
		provinceAdapter.setSelectedPosition(0);
		cityAdapter = new CityListAdapter(EditUserinfoActivity.this,
				R.layout.item_text, cities, 2);
		provinceList.setAdapter(provinceAdapter);
		cityList.setAdapter(cityAdapter);

		cityDoneView.setOnClickListener(this);
		// These listeners get this activity and reach its private state through the static
		// accessors at the end of the class.
		provinceList.setOnItemClickListener(new CityItemClickListener(this));
		cityList.setOnItemClickListener(new DistrictItemClickListener(this));

		backLayout.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		homeLayout.setOnClickListener(this);
		placeLayout.setOnClickListener(this);
		workLayout.setOnClickListener(this);
		planLayout.setOnClickListener(this);
		worryLayout.setOnClickListener(this);

	}

	/**
	 * 拍照对话框
	 */
	private void togglePhotoPopup() {
		if (photoPopup != null && photoPopup.isShowing()) {
			photoPopup.dismiss();
		} else {
			// When showing, a non-null background together with outside-touchable lets a touch
			// outside close the popup, and focusable lets it take the back key.
			photoPopup.setBackgroundDrawable(new ColorDrawable());
			photoPopup.setOutsideTouchable(true);
			photoPopup.setFocusable(true);
			photoPopup.setTouchable(true);
			// Gravity.BOTTOM with zero offsets pins the menu to the bottom edge of the window that
			// holds anchorView.
			photoPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * 性别对话框
	 */
	private void toggleSexPopup() {
		if (sexPopup != null && sexPopup.isShowing()) {
			sexPopup.dismiss();
		} else {
			sexPopup.setBackgroundDrawable(new ColorDrawable());
			sexPopup.setOutsideTouchable(true);
			sexPopup.setFocusable(true);
			sexPopup.setTouchable(true);
			// Drops below the sex text, shifted 100 px left and 5 px up.
			sexPopup.showAsDropDown(sexView, -100, -5);
		}
	}
	
	/**
	 * 城市选择对话框
	 */
	private void toggleCityPopup() {
		if (cityPopup != null && cityPopup.isShowing()) {
			cityPopup.dismiss();
		} else {
			cityPopup.setBackgroundDrawable(new ColorDrawable());
			// Outside touches are off, so this popup closes through a toggle call, such as the
			// done view, or through the back key, which it receives because it is focusable.
			cityPopup.setOutsideTouchable(false);
			cityPopup.setFocusable(true);
			cityPopup.setTouchable(true);
			cityPopup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
		}
	}
	/**
	 * 从预存数据库加载区域列表
	 * @param kind [1=省,2=市]
	 * @param code 省份代码
	 * @return 省份列表
	 */
	private List<HuakeCity> loadAreas(int kind, int code) {

		String proSQL = "";
		// A new helper is built and opened on every call and closed before the method returns.
		cityDbHelper = new CityDbHelper(EditUserinfoActivity.this, 2);

		cityDbHelper.open();
		database = cityDbHelper.getDatabase();

		List<HuakeCity> list = new ArrayList<HuakeCity>();
		try {
			// kind picks the table. For example, loadAreas(2, 9) runs select * from city where
			// pcode='9'. A kind other than 1 or 2 leaves the query empty, and its rows go to the
			// cities branch.
			if (kind == 1)
				proSQL = "select * from province";
			else if (kind == 2)
				proSQL = "select * from city where pcode='" + code + "'";

			Cursor cursor = database.rawQuery(proSQL, null);
			// On an empty result isAfterLast is already true, so the loop is skipped and the list
			// stays empty.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				// The code column is looked up by name, but the display name is read from column
				// index 2 as a UTF-8 blob, so the table's third column must hold the name bytes.
				String pcode = cursor.getString(cursor.getColumnIndex("code"));
				byte[] bytes = cursor.getBlob(2);

				// Decoding with a charset name can throw UnsupportedEncodingException, a subclass
				// of IOException, which the catch below covers; rows added before the failure stay
				// in the list.
				String name = new String(bytes, "utf-8");
				HuakeCity city = new HuakeCity();
				city.setName(name);
				city.setPcode(pcode);
				list.add(city);
				cursor.moveToNext();
			}
			cursor.close();
		} catch (IOException e) {

		}

		// The helper is closed first, then the database handle taken from it.
		cityDbHelper.close();
		database.close();

		// Provinces are only appended, while cities are cleared first, so the city list always
		// holds just the latest query.
		if (kind == 1) {
			provinces.addAll(list);
		} else {
			cities.clear();
			cities.addAll(list);
		}

		// The provinces list is returned for both kinds; callers that load cities read the result
		// through getCities.
		return provinces;
	}


	/**
	 * 刷新用户信息(普通)
	 */
	private void refreshUserInfo() {

		String userImgUrl = readPref("userPictureurl");
		String phone = readPref("userTelephone");
		String sex = readPref("userSex");
		String nickname = readPref("userNickname");
		String birthday = readPref("birDateString");
		String home = readPref("userHome");
		String name = readPref("userName");
		String place = readPref("userPlace");
		String work = readPref("userWork");
		String plan = readPref("userPlan");
		String worry = readPref("userWorry");

		// A stored avatar drawable for this phone number wins. Otherwise the remote URL is shown
		// through Universal Image Loader, and the default image is used only when the URL is
		// empty.
		Drawable avatar = PreferenceStore.getInstance(this).getAvatarDrawable(
				phone);

		if (avatar != null) {
			avatarImage.setImageDrawable(avatar);
		} else {
			if (!TextUtils.isEmpty(userImgUrl)) {

				ImageLoader.getInstance().displayImage(userImgUrl, avatarImage);
			} else {
				avatarImage.setImageResource(R.drawable.user_avatar_default);
			}

		}

		// An empty field shows placeholder text from resources instead of the status mark.
		if (!isBlank(name)) {
			nameStatus.setText(filledText);
		} else {
			name = getResources().getString(R.string.edit_name);
		}

		// Sex is stored as a number string: 1 shows 男 and ticks the male mark, 2 shows 女 and ticks
		// the female mark, and 0 or empty means unset. Another number keeps its raw text, and a
		// non-numeric value makes parseInt throw.
		if (!isBlank(sex) && !sex.equals("0")) {
			sexStatus.setText(filledText);
			Integer s = Integer.parseInt(sex);
			if (s == 1) {
				sex = "男";
				maleCheck.setVisibility(ImageView.VISIBLE);
			}
			if (s == 2) {
				sex = "女";
				femaleCheck.setVisibility(ImageView.VISIBLE);
			}
		} else {
			sex = getResources().getString(R.string.edit_sex);
		}

		if (!TextUtils.isEmpty(birthday)) {

			birthdayStatus.setText(filledText);
		} else {
			birthday = getResources().getString(R.string.edit_birth);
		}

		if (!TextUtils.isEmpty(home)) {
			homeStatus.setText(filledText);
		} else {
			home = getResources().getString(R.string.edit_county);
		}
		if (!TextUtils.isEmpty(place)) {
			placeStatus.setText(filledText);
		} else {
			place = getResources().getString(R.string.edit_county);
		}
		if (!TextUtils.isEmpty(work)) {
			workStatus.setText(filledText);
		} else {
			work = getResources().getString(R.string.edit_profession);
		}

		if (!TextUtils.isEmpty(plan)) {
			planStatus.setText(filledText);
		} else {
			plan = getResources().getString(R.string.edit_plant);
		}

		if (!TextUtils.isEmpty(worry)) {
			worryStatus.setText(filledText);
		} else {
			worry = getResources().getString(R.string.edit_perplex);
		}

		if (!TextUtils.isEmpty(nickname)) {
			nicknameStatus.setText(filledText);
		} else {
			nickname = getResources().getString(R.string.edit_nickname);
		}

		// 更新UI
		nicknameView.setText(nickname);
		sexView.setText(sex);
		homeView.setText(home);
		// Only values longer than 10 characters show, and only their first 10. A value of 10
		// characters or fewer, including the placeholder assigned above, falls to the fixed
		// prompt.
		if(birthday != null && !TextUtils.isEmpty(birthday) && birthday.length() > 10)
			birthdayView.setText(birthday.substring(0, 10));
		else
			birthdayView.setText("选择生日");
		nameView.setText(name);
		placeView.setText(place);
		workView.setText(work);
		planView.setText(plan);
		worryView.setText(worry);

	}

	/**
	 * 从Preference读取用户信息
	 */
	private String readPref(String name) {

		// Asks the store for an empty-string default, which is why callers test with isEmpty
		// rather than against null.
		return PreferenceStore.getInstance(this).getString(name, "");
	}

	/**
	 * 设置Bundle属性并打开
	 */
	private void openEditParam(String paramTitle, String param, String value,
			String alertContent) {

		// The four values travel under the keys param, ParamTitle, value and AlertContent;
		// renaming a key here means renaming it where EditParamActivity reads it.
		Intent intent = new Intent();
		Bundle mBundle = new Bundle();
		mBundle.putString("param", param);
		mBundle.putString("ParamTitle", paramTitle);
		mBundle.putString("value", value);
		mBundle.putString("AlertContent", alertContent);
		intent.putExtras(mBundle);
		intent.setClass(EditUserinfoActivity.this, EditParamActivity.class);

		startActivity(intent);
	}

	/**
	 * 打开照相机
	 */
	public void openCamera() {

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// The camera writes the full image to temp.jpg in the external storage root, and request
		// code 1 in onActivityResult reads that same path.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));

		startActivityForResult(intent, 1);
	}

	/**
	 * 打开相册
	 */
	public void openGallery() {

		// Request code 2 asks for any image type; the chosen item's Uri comes back as the result
		// intent's data.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");

		startActivityForResult(intent, 2);
	}
	
	/**
	 * 上传头像
	 */
	private void uploadAvatar(final File file,final String fileName) {

		// The dialog is kept in a public field so code outside this class can reach it after the
		// upload starts.
		bankSelection = new LoadingDialog(this);

		bankSelection.show();
		bankSelection.setMessage("图片上传中...");
		
		// The upload runs on a new thread and receives the file together with its full path
		// string.
		new Thread(new AvatarUploadTask(this, file, fileName)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);

		// Returning on cancel keeps a canceled camera from cropping a temp.jpg left over from an
		// earlier capture.
		if (resultCode == RESULT_CANCELED)
			return;

		// 拍照
		if (requestCode == 1) {
			// The intent is not consulted here, because when EXTRA_OUTPUT is given the camera may
			// return no data; the image is read back from the fixed temp path instead.
			File temp = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
			cropImage(Uri.fromFile(temp));
		}

		// Gallery and crop results carry their data in the intent, so both are read only when it
		// is present.
		if (intent != null) {

			// 读取相册缩放图片
			if (requestCode == 2) {
				cropImage(intent.getData());
			}
			// 处理结果
			if (requestCode == 3) {

				Bundle extras = intent.getExtras();
				if (extras != null) {
					// With return-data set in cropImage, the cropped 150 by 150 bitmap arrives in
					// the extras under "data".
					Bitmap photo = (Bitmap) extras.getParcelable("data");
					 					
					 ByteArrayOutputStream baos = new ByteArrayOutputStream();
					 photo.compress(Bitmap.CompressFormat.JPEG, 75, baos);

					 final String path = Environment.getExternalStorageDirectory().getPath() + "/imageloader/Cache";
					 // For example, user id 42 gives "42_" followed by the compact current time
					 // and ".jpg", so each upload gets a new name.
					 final String fileName = readPref("userId") + "_" + DateUtils.getNowCompact()
					 + ".jpg";
					 File file = new File(path, fileName);

					 // The bitmap is written into the imageloader Cache folder before the upload,
					 // which gets both the File and its full path.
					 BitmapUtil.save(photo, file);

					 uploadAvatar(file, path + "/" + fileName);

				}
			}
		}
	}

	/**
	 * 剪切图片
	 */
	public void cropImage(Uri uri) {

		// 设置裁剪的Action
		Intent intent = new Intent("com.android.camera.action.CROP");
		// The result comes back under request code 3; aspectX 1 and aspectY 1 force a square
		// selection.
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		// return-data puts the bitmap itself into the result extras rather than writing it to a
		// file.
		intent.putExtra("return-data", true);

		startActivityForResult(intent, 3);
	}

	/**
	 * 显示出生日期选择器
	 */
	private void showBirthdayPicker() {

		// 日期选择器，默认时间固定为15:15
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);
		// Calendar.MONTH counts from 0, so 1 is added: month index 2 prints as 3. The default
		// string is year, 年, month, 月, day, 日, then 15:15.
		String defaultDate = year + "年" + month + "月" + day + "日15:15";

		new BirthdayPicker(EditUserinfoActivity.this, defaultDate)
				.show(birthdayView);
	}

	/**
	 * 保存用户信息
	 */
	private void saveUserInfo(String param, String value) {

		// Only the field name and value are real; the second and fourth arguments are passed as
		// empty strings.
		new UserInfoUpdateTask(this, param, "", value, "").execute();
	}

	@Override
	protected void onPause() {

		super.onPause();

		String sex = readPref("userSex");
		String birthday = readPref("birDateString");
		String home = readPref("userHome");
		String name = readPref("userName");
		String place = readPref("userPlace");
		String work = readPref("userWork");
		String plan = readPref("userPlan");
		String worry = readPref("userWorry");
		
		// Eight fields are checked, and nickname and avatar are not among them; sex counts as
		// missing when it is "0", and any other field when it is empty.
		if(sex.equals("0")||isBlank(birthday)||isBlank(home)||isBlank(name)||
				isBlank(place)||isBlank(work)||isBlank(plan)||isBlank(worry))
		{
			// A static flag set on every pause, so it follows whatever the preferences hold at the
			// moment the screen leaves the foreground.
			TaskListActivity.invitePending = false;
		}
		else
		{
			TaskListActivity.invitePending = true;
		}
	}

	/**
	 * String是否为空
	 */
	private boolean isBlank(String str) {

		return TextUtils.isEmpty(str);
	}

	/**
	 * 对点击事件的处理
	 */
	@Override
	public void onClick(View v) {
		// Cleared on every click, whichever view was tapped, before the switch runs.
		EditParamActivity.paramList = null;
		switch (v.getId()) {
		// 相机
		case R.id.camera_layout:
			// The camera is started first, then the same toggle dismisses the showing menu.
			openCamera();
			togglePhotoPopup();
			break;
		// 相册
		case R.id.gallery_layout:
			openGallery();
			togglePhotoPopup();
			break;
		// 取消
		case R.id.cancel_layout:
			togglePhotoPopup();
			break;
		// 男选择
		case R.id.male_layout:
			sexView.setText("男");
			maleCheck.setVisibility(View.VISIBLE);
			femaleCheck.setVisibility(View.INVISIBLE);
			// The label, marks and status text change at once, before the save call; sex is sent
			// as "1", matching the parse in refreshUserInfo.
			saveUserInfo("userSex", "1");
			sexStatus.setText(getResources().getString(
					R.string.aliPay));
			toggleSexPopup();
			break;
		// 女选择
		case R.id.female_layout:
			sexView.setText("女");
			maleCheck.setVisibility(View.INVISIBLE);
			femaleCheck.setVisibility(View.VISIBLE);
			saveUserInfo("userSex", "2");
			sexStatus.setText(getResources().getString(
					R.string.aliPay));
			toggleSexPopup();
			break;
		// 完成选择
		case R.id.done_textview:
			// Closes the region popup; the same toggle is reachable from outside through
			// showCityPopup.
			toggleCityPopup();
		
			break;
		case R.id.layout_back:
			// CLEAR_TOP returns to MainActivity and removes the screens above it, and finish()
			// also ends this one; onBackPressed does the same.
			Intent i = new Intent(EditUserinfoActivity.this,
					MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
			break;
		case R.id.avatar_image:
			togglePhotoPopup();
			break;
		// 昵称
		case R.id.nickname_layout:
			openEditParam(
					"用户昵称",
					"userNickname",
					readPref("userNickname"),
					"请填写一个让人能记住的名字...");
			break;

		// 姓名
		case R.id.name_layout:
			openEditParam("编辑姓名", "userName", readPref("userName"), "请修改为您的真实姓名.");
			break;
		// 性别
		case R.id.sex_layout:
			toggleSexPopup();
			break;
		// 出生日期
		case R.id.birthday_layout:
			showBirthdayPicker();
			break;
		// 籍贯
		case R.id.home_layout:
			toggleCityPopup();
			break;
		// 所在地
		case R.id.place_layout:
			// The current location is edited in its own screen, while home uses the region popup.
			startActivity(new Intent(this, EditPlaceActivity.class));

			break;
		// 个人职业
		case R.id.work_layout:
			openEditParam("个人职业", "userWork", readPref("userWork"),
					"你的个人光荣职业是什么？");
			break;
		// 个人计划
		case R.id.plan_layout:
			openEditParam("个人计划", "userPlan", readPref("userPlan"),
					"将最近个人计划记录下来！");
			break;
		// 兴趣爱好
		case R.id.worry_layout:
			openEditParam("兴趣爱好", "userWorry", readPref("userWorry"),
					"选择您的兴趣爱好，记录下来!");
			break;

		}
	}
	
	@Override
	public void onBackPressed() {

		// super is not called, so the default back behaviour is replaced by a return to
		// MainActivity.
		Intent i = new Intent(EditUserinfoActivity.this,
				MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
		
	}
	/**
	 * String转为Int
	 */
	private int toInt(String str)
	{
		// parseInt throws NumberFormatException on empty or non-numeric text.
		return Integer.parseInt(str);
	}

	
	/**
	 * Static accessors take the activity as an argument, so a holder of the reference can reach
	 * its private state; the setters return the value they store.
	 */
	public static String setSelectedProvince(EditUserinfoActivity activity,
			 String p){  
		
		activity.selectedProvince = p;
		return p;
		 
	}
	
	public static List getProvinces(EditUserinfoActivity activity){  
		
		return activity.provinces;
		 
	}
	
	
	/**
	 * Returns the provinces list whatever the kind, as the instance method does; city results are
	 * read with getCities.
	 */
	public static List loadAreas(EditUserinfoActivity activity,int data1,int data2){  
		
		return activity.loadAreas(data1, data2);
		 
	}
	
	public static void saveUserInfo(EditUserinfoActivity activity,String str1,String str2){  
		
		 activity.saveUserInfo(str1, str2);
		 
	}
	public static int toInt(EditUserinfoActivity activity,String str1){  
		
		 return activity.toInt(str1);
		 
	}
	
	public static CityListAdapter getProvinceAdapter(EditUserinfoActivity activity){  
		
		return activity.provinceAdapter;
		
	}
	
	public static String getSelectedProvince(EditUserinfoActivity activity){  
		
		return activity.selectedProvince;
		
	}
	
	public static String setSelectedCity(EditUserinfoActivity activity,
			 String c){  
		
		activity.selectedCity = c;
		return c;
		 
	}
	

	public static TextView getHomeView(EditUserinfoActivity activity){  
		
		return activity.homeView;
		
	}

	public static String readPref(EditUserinfoActivity activity,
			 String name){  
		
		return activity.readPref(name);
		 
	}
	
	/**
	 * This is a toggle, so calling it while the popup is showing closes it.
	 */
	public static void showCityPopup(EditUserinfoActivity activity){  
		
		 activity.toggleCityPopup();
		 
	}
	
	public static CityListAdapter getCityAdapter(EditUserinfoActivity activity){  
		
		return activity.cityAdapter;
		
	}
	
	public static List  getCities(EditUserinfoActivity activity){  
		
		return activity.cities;
		
	}
	
	public static String getSelectedCity(EditUserinfoActivity activity){  
		
		return activity.selectedCity;
		
	}
	
	/**
	 * Joins the two names with no separator: province "A" and city "B" give "AB".
	 */
	public static String getHomeAddress(EditUserinfoActivity activity){  
		
		return activity.selectedProvince + activity.selectedCity;
		
	}
	
	/**
	 * The text written into a status view when its field has a value.
	 */
	public static String getFilledText(EditUserinfoActivity activity){  
		
		return activity.filledText;
		
	}
	
	
	public static TextView getHomeStatus(EditUserinfoActivity activity){  
		
		return activity.homeStatus;
		
	}
	/**
	 * Exposes the avatar view so the result of an upload can be shown in it from outside the
	 * class.
	 */
	public static RoundImageView getAvatarImage(EditUserinfoActivity activity){  
		
		return activity.avatarImage;
		
	}
	
}
