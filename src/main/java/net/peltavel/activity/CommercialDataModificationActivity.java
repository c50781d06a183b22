/*
 * Edits a merchant's base profile. initViews binds the form, creates a CommercialHandler and
 * starts OrgBaseInfoTask for the stored userId; fillForm copies a returned HuaKeOrgBase into the
 * fields and keeps its image URL and city. The region is picked through chained dialogs over a
 * local city database, going from province to city to district, and the click-listener classes
 * re-enter through openRegionDialog and setCityName. A new logo comes from the camera or the
 * gallery and then a crop; the cropped file is added to photoFiles, and submit sends everything
 * with OrgBaseUpdateTask.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.peltavel.entity.HuaKeOrgBase;
import net.peltavel.entity.HuakeCity;

import unnamed.BitmapUtil;
import unnamed.CityDbHelper;
import unnamed.CommercialCityClickListener;
import unnamed.CommercialHandler;
import unnamed.CommercialTypeClickListener;
import unnamed.LoadingDialog;
import unnamed.OrgBaseInfoTask;
import unnamed.OrgBaseUpdateTask;
import unnamed.PreferenceStore;
import unnamed.DateUtils;
import unnamed.ToastUtil;

public class CommercialDataModificationActivity extends Activity
		implements
			View.OnClickListener
{
	private TextView titleView, regionView;
	private LinearLayout backButton;
	private Button submitButton;
	private EditText nameEdit, contactEdit, phoneEdit, introEdit, addressEdit,
			telEdit;
	private ImageView photoView;
	private List<File> photoFiles;
	private Handler handler;
	private PreferenceStore prefs;
	private CityDbHelper dbHelper;
	private SQLiteDatabase database;
	private boolean photoChanged = false;
	/**
	 * Rebuilt on every region dialog in the same order as the rows, so a clicked position indexes
	 * it and the item list alike.
	 */
	private String[] cityNames = null;
	private String provinceName = "";
	private String districtName = "";
	/**
	 * The level number a province or city dialog passes to its listener as the next query level.
	 */
	private final int cityType = 2;
	private final int districtType = 3;
	private String cityName = "";
	private LoadingDialog loadingDialog = null;
	/**
	 * The existing image URL from fillForm; submit sends it empty once a new photo has been
	 * cropped.
	 */
	private String orgImage = "";

	// Accessors used by the helper classes
	public static String setCityName(CommercialDataModificationActivity activity,
			String cityName)
	{
		activity.cityName = cityName;
		return cityName;
	}

	public static void openRegionDialog(
			CommercialDataModificationActivity activity, int regionType,
			String region, String code)
	{
		activity.showRegionDialog(regionType, region, code);
	}

	public static String[] getCityNames(
			CommercialDataModificationActivity activity)
	{
		return activity.cityNames;
	}

	public static String getProvinceName(
			CommercialDataModificationActivity activity)
	{
		return activity.provinceName;
	}

	public static String getCityName(CommercialDataModificationActivity activity)
	{
		return activity.cityName;
	}

	public static TextView getRegionView(
			CommercialDataModificationActivity activity)
	{
		return activity.regionView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commercial_data_modify);

		initViews();
	}

	public void initViews()
	{
		backButton = (LinearLayout) findViewById(R.id.backBtnCommercial);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		nameEdit = (EditText) findViewById(R.id.etMsgName);
		contactEdit = (EditText) findViewById(R.id.etMsgConnectName);
		phoneEdit = (EditText) findViewById(R.id.etMsgPhone);
		telEdit = (EditText) findViewById(R.id.etMsgTel);
		titleView = (TextView) findViewById(R.id.tvCommercialTitle);
		titleView.setText("修改商户");
		regionView = (TextView) findViewById(R.id.tvResMsg);
		addressEdit = (EditText) findViewById(R.id.etMsgAddress);
		introEdit = (EditText) findViewById(R.id.etMsgGonce);
		photoView = (ImageView) findViewById(R.id.ivCommercialLogo);

		handler = new CommercialHandler(this);
		prefs = PreferenceStore.getInstance(this);
		photoFiles = new ArrayList<File>();

		regionView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		photoView.setOnClickListener(this);

		loadUserInfo();
	}

	public void loadUserInfo()
	{
		String userId = PreferenceStore.getInstance(this).getString("userId",
				"");
		new OrgBaseInfoTask(this, handler, userId).execute();
	}

	public static boolean isValidPhone(String cellphone)
	{
		// Accepts exactly 11 digits starting with 13 and any digit, 15 and any digit but 4, or 180
		// and 185 to 189. "13812345678" passes; "15412345678", "18112345678" and a 10-digit number
		// fail.
		Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
		Matcher m = p.matcher(cellphone);
		return m.matches();
	}

	public void submit()
	{
		// Fields are checked top to bottom and the first failure shows its toast; the region still
		// counts as unset while its label equals the prompt text.
		if (TextUtils.isEmpty(nameEdit.getText().toString()))
			ToastUtil.show(this, "请输入商户名称");
		else if (TextUtils.isEmpty(contactEdit.getText().toString()))
			ToastUtil.show(this, "请输入联系人");
		else if (TextUtils.isEmpty(phoneEdit.getText().toString()))
			ToastUtil.show(this, "请输入联系电话");
		else if (!isValidPhone(phoneEdit.getText().toString()))
			ToastUtil.show(this, "联系电话输入错误");
		else if ("请选择所在地区".equals(regionView.getText().toString()))
			ToastUtil.show(this, "请选择所在地区");
		else if (TextUtils.isEmpty(addressEdit.getText().toString()))
			ToastUtil.show(this, "请输入联系地址");
		else if (TextUtils.isEmpty(introEdit.getText().toString()))
			ToastUtil.show(this, "请输入商家介绍");
		else
		{
			Log.e("files size", photoFiles.size() + "");
			HuaKeOrgBase base = new HuaKeOrgBase();
			base.setOrgName(nameEdit.getText().toString());
			base.setLinker(contactEdit.getText().toString());
			base.setLinktel(phoneEdit.getText().toString());
			// The city comes from the cityName field, set by fillForm or by a listener through
			// setCityName, not from the label.
			base.setCityName(cityName);
			base.setLinkaddr(addressEdit.getText().toString());
			base.setRek(introEdit.getText().toString());
			base.setOrgTel(telEdit.getText().toString());

			// After a new crop the old URL is dropped, so the task gets an empty image string plus
			// the new files; otherwise it gets the old URL and photoFiles.
			if (photoChanged)
				orgImage = "";

			new OrgBaseUpdateTask(this, handler, base, orgImage, photoFiles)
					.execute();
		}
	}

	public void fillForm(HuaKeOrgBase base)
	{
		nameEdit.setText(base.getOrgName());
		contactEdit.setText(base.getLinker());
		phoneEdit.setText(base.getLinktel());
		telEdit.setText(base.getOrgTel());
		addressEdit.setText(base.getLinkaddr());
		introEdit.setText(base.getRek());
		orgImage = base.getOrgimg();
		cityName = base.getCityName();

		// The label is the province name followed directly by the city, with no separator.
		regionView.setText(base.getProvinceName() + cityName);

		ImageLoader.getInstance().displayImage(orgImage, photoView);
	}

	private void showRegionDialog(int regionType, final String region,
			String code)
	{
		// A fresh helper is opened for every dialog and closed at the end, including after an
		// exception.
		dbHelper = new CityDbHelper(this, 2);
		dbHelper.open();
		database = dbHelper.getDatabase();

		List<HuakeCity> _listViewItembackup;
		_listViewItembackup = new ArrayList<HuakeCity>();
		try
		{
			String sql = "";
			String[] args = null;

			// Level 1 lists all provinces, level 2 the cities whose pcode equals code, and level 3
			// the districts under code.
			if (regionType == 1)
			{
				sql = "select * from province";
			}
			else if (regionType == 2)
			{
				sql = "select * from city where pcode=?";
				args = new String[]{code};
			}
			else if (regionType == 3)
			{
				sql = "select * from district where pcode=?";
				args = new String[]{code};
			}

			Cursor result = database.rawQuery(sql, args);
			try
			{
				result.moveToFirst();
				while (!result.isAfterLast())
				{
					// The "code" column is kept as the item's pcode, so the next level can query its
					// children, and the third column's bytes are decoded as UTF-8 for the name.
					String codes = result.getString(result
							.getColumnIndex("code"));
					byte[] byteuser = result.getBlob(2);
					String Name = new String(byteuser, "utf-8");

					HuakeCity item = new HuakeCity();
					item.setName(Name);
					item.setPcode(codes);

					_listViewItembackup.add(item);
					result.moveToNext();
				}
			}
			finally
			{
				result.close();
			}

			cityNames = new String[_listViewItembackup.size()];
			for (int i = 0; i < _listViewItembackup.size(); ++i)
			{
				cityNames[i] = _listViewItembackup.get(i).getName();
			}

			final AlertDialog.Builder dlg = new AlertDialog.Builder(this);
			dlg.setTitle("选择【" + region + "】");

			// With no rows at this level, the chain ends by putting region on the label with no
			// dialog. For example, a city with no districts shows that city's name.
			if (_listViewItembackup.size() <= 0)
			{
				regionView.setText(region);
			}
			else if (regionType == 1)
			{
				dlg.setItems(cityNames, new CommercialCityClickListener(this,
						cityType, _listViewItembackup));
				dlg.show();
			}
			// city
			else if (regionType == 2)
			{
				// The city dialog remembers the chosen province, the district dialog remembers the
				// chosen district, and each hands the next level or mode to its listener.
				provinceName = region;
				dlg.setItems(cityNames, new CommercialCityClickListener(this,
						districtType, _listViewItembackup));
				dlg.show();
			}
			// district
			else if (regionType == 3)
			{
				districtName = region;
				dlg.setItems(cityNames, new CommercialTypeClickListener(this, 0));
				dlg.show();
			}
		}
		catch (Exception e1)
		{
		}
		dbHelper.close();
		database.close();
	}

	private void showPhotoChooser()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择：").setItems(new String[]{"拍照", "相册"},
				new CommercialTypeClickListener(this, 1));
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	public void takePhoto()
	{
		Intent cameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes its full image to temp.jpg in external storage; request 1 later
		// rebuilds this path to crop it.
		cameraIntent.putExtra(
				MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment
						.getExternalStorageDirectory(), "temp.jpg")));
		startActivityForResult(cameraIntent, 1);
	}

	public void pickPhoto()
	{
		Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
		pickIntent.setDataAndType(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(pickIntent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// 0 is RESULT_CANCELED, so a cancelled camera, picker or crop changes nothing.
		if (resultCode == 0)
			return;

		// The camera result is used without looking at data, since the image is read from
		// temp.jpg. Camera (1) and album (2) both lead to the crop (3).
		if (requestCode == 1)
		{
			Uri takeUri = Uri.fromFile(new File(Environment
					.getExternalStorageDirectory() + "/temp.jpg"));
			cropPhoto(takeUri);
		}

		if (data != null)
		{

			if (requestCode == 2)
			{
				Uri originalUri = data.getData();
				cropPhoto(originalUri);
			}

			if (requestCode == 3)
			{
				Bundle extras = data.getExtras();
				if (extras != null)
				{
					// The crop returns the bitmap in the "data" extra because cropPhoto asks for
					// return-data.
					Bitmap image = extras.getParcelable("data");

					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					image.compress(Bitmap.CompressFormat.JPEG, 75, stream);

					String userId = PreferenceStore.getInstance(this)
							.getString("userId", "");
					String cacheDir = Environment.getExternalStorageDirectory()
							.getPath() + "/imageloader/Cache";
					// Named userId, an underscore and a compact timestamp, inside external
					// storage's imageloader/Cache directory.
					String fileName = userId + "_"
							+ DateUtils.getNowCompact() + ".jpg";
					File file = new File(cacheDir, fileName);

					BitmapUtil.save(image, file);
					photoView.setImageBitmap(image);
					// Marks the photo as new so submit drops orgImage; each crop adds one more
					// file to the list.
					photoChanged = true;

					photoFiles.add(file);
				}
			}
		}
	}

	public void cropPhoto(Uri uri)
	{
		// Asks the system crop activity for a square 150 by 150 image returned as a bitmap extra,
		// under request code 3.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.backBtnCommercial :
				finish();
				break;

			case R.id.tvResMsg :
				// Starts the chain at the province level with an empty parent code.
				showRegionDialog(1, "地区", "");
				break;

			case R.id.btnSubmit :
				submit();
				break;

			case R.id.ivCommercialLogo :
				// Reset before choosing, so a cancelled pick keeps the existing image URL on
				// submit.
				photoChanged = false;
				showPhotoChooser();
				break;

			default :
				break;
		}
	}
}
