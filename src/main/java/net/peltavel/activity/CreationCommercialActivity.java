/*
 * Implements a merchant sign-up screen. The user fills in text fields, picks a type, walks a
 * province → city → district picker backed by a local SQLite region database, and supplies a
 * cropped avatar from the camera or gallery. Taking a photo chains activity results: the camera or
 * gallery result feeds a crop request, and the crop result is saved as a JPEG file that becomes
 * the single entry in imageFiles. On submit, the fields are checked in a fixed order; the first
 * failure shows a toast and stops. When all checks pass, the values, the chosen cityCode and the
 * image file are handed to BecomeOrgTask together with the activity's handler.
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.HuaKeMerchants;
import net.peltavel.entity.HuakeCity;

import unnamed.CreationCommercialCityClickListener;
import unnamed.CreationCommercialTypeClickListener;
import unnamed.CreationCommercialHandler;
import unnamed.CityDbHelper;
import unnamed.BecomeOrgTask;
import unnamed.DateUtils;
import unnamed.BitmapUtil;
import unnamed.ValidateUtil;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;
import unnamed.LoadingDialog;

/**
 * Static accessors give any code holding an activity reference access to its private picker state
 * and views, so the region chain can be continued from outside the class.
 */
public class CreationCommercialActivity extends Activity implements View.OnClickListener {
    private TextView cityText;
    private TextView typeText;
    private EditText merNameEdit;
    private EditText linkmanEdit;
    private EditText phoneEdit;
    private EditText merTelEdit;
    private EditText introEdit;
    private EditText addressEdit;
    private LinearLayout backLayout;
    private Button submitButton;
    private CityDbHelper cityDbHelper;
    private SQLiteDatabase database;
    /**
     * Names from the most recent region query, in the same order as the rows returned, so an item
     * index from the dialog maps to the matching row.
     */
    private String[] cityNames = null;
    private String provinceName = "";
    private String districtName = "";
    private final int cityLevel = 2;
    private final int districtLevel = 3;
    private String cityCode = "";
    private Handler handler;
    /**
     * Holds at most one file, the latest cropped avatar, because onActivityResult removes index 0
     * before adding; submit refuses to proceed while it is empty.
     */
    private List<File> imageFiles;
    private ImageView avatarView;
    private PreferenceStore preferenceManager;
    private boolean imageChanged = false;
    private LoadingDialog uploadJob = null;

    public static PreferenceStore getUserManager(CreationCommercialActivity act) {
        return act.preferenceManager;
    }

    /**
     * Assigns and returns the new code in one expression, so the caller can use the stored value
     * directly.
     */
    public static String setCityCode(CreationCommercialActivity act, String value) {
        return act.cityCode = value;
    }

    public static void showRegionPickerFor(CreationCommercialActivity act, int level, String name, String code) {
        act.showRegionPicker(level, name, code);
    }

    public static String[] getCityNames(CreationCommercialActivity act) {
        return act.cityNames;
    }

    public static String getProvinceName(CreationCommercialActivity act) {
        return act.provinceName;
    }

    public static String getCityCode(CreationCommercialActivity act) {
        return act.cityCode;
    }

    public static TextView getCityView(CreationCommercialActivity act) {
        return act.cityText;
    }

    public static TextView getTypeView(CreationCommercialActivity act) {
        return act.typeText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creationcommercial);
        // Must run after setContentView, because every findViewById lookup in initViews needs the
        // inflated layout.
        initViews();
    }

    public void initViews() {
        typeText = (TextView) findViewById(R.id.creationcommercial_typetext);
        backLayout = (LinearLayout) findViewById(R.id.id_creationcommercial_back);
        submitButton = (Button) findViewById(R.id.id_creationcommercial_submit);
        merNameEdit = (EditText) findViewById(R.id.creationcommercial_merNameText);
        linkmanEdit = (EditText) findViewById(R.id.creationcommercial_linkmanText);
        phoneEdit = (EditText) findViewById(R.id.creationcommercial_phoneText);
        merTelEdit = (EditText) findViewById(R.id.creationcommercial_contacttel);
        cityText = (TextView) findViewById(R.id.creationcommercial_city);
        addressEdit = (EditText) findViewById(R.id.creationcommercial_addressText);
        introEdit = (EditText) findViewById(R.id.creationcommercial_merRekText);
        avatarView = (ImageView) findViewById(R.id.avatar_creation);

        // The handler is created here, before any click can trigger submit, because submit passes
        // it to the task.
        handler = new CreationCommercialHandler(this);
        preferenceManager = PreferenceStore.getInstance(this);
        imageFiles = new ArrayList<>();
        typeText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    public void submit() {
        // Checks run in this order and stop at the first failure, so only one toast appears per
        // tap; the merchant telephone field is never validated and may be empty.
        if (TextUtils.isEmpty(merNameEdit.getText().toString())) {
            ToastUtil.show(this, "请输入商户名称");
            return;
        }
        if (TextUtils.isEmpty(linkmanEdit.getText().toString())) {
            ToastUtil.show(this, "请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            ToastUtil.show(this, "请输入联系电话");
            return;
        }
        // An empty phone is already rejected above, so the format check only ever sees non-empty
        // input.
        if (!ValidateUtil.isMobileNumber(phoneEdit.getText().toString())) {
            ToastUtil.show(this, "联系电话输入错误");
            return;
        }
        // The city label is compared against this prompt text to detect that no region has been
        // chosen yet.
        if ("请选择所在地区".equals(cityText.getText().toString())) {
            ToastUtil.show(this, "请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(addressEdit.getText().toString())) {
            ToastUtil.show(this, "请输入联系地址");
            return;
        }
        if (TextUtils.isEmpty(introEdit.getText().toString())) {
            ToastUtil.show(this, "请输入商家介绍");
            return;
        }
        if (imageFiles.size() <= 0) {
            ToastUtil.show(this, "请上传头像");
        } else {
            Log.e("files size", "" + imageFiles.size());
            HuaKeMerchants merchants = new HuaKeMerchants();
            merchants.setMerName(merNameEdit.getText().toString());
            merchants.setLinkman(linkmanEdit.getText().toString());
            merchants.setTelphone(phoneEdit.getText().toString());
            // The stored region code is sent, not the text shown in the city label.
            merchants.setCityName(cityCode);
            merchants.setLinkaddr(addressEdit.getText().toString());
            merchants.setRek(introEdit.getText().toString());
            merchants.setMerTel(merTelEdit.getText().toString());
            BecomeOrgTask task = new BecomeOrgTask(this, handler, merchants, imageFiles);
            task.execute();
        }
    }

    /**
     * Level 1 lists all provinces; levels 2 and 3 list the cities or districts whose pcode equals
     * the given code. For each row, the code column supplies the code, and the blob in column
     * index 2 is decoded as UTF-8 to give the display name.
     */
    private void showRegionPicker(int level, String name, String code) {
        cityDbHelper = new CityDbHelper(this, 2);
        cityDbHelper.open();
        database = cityDbHelper.getDatabase();
        List<HuakeCity> result = new ArrayList<HuakeCity>();
        Cursor cursor = null;
        try {
            String sql = "";
            String[] args = null;
            if (level == 1) {
                sql = "select * from province";
            } else if (level == 2) {
                sql = "select * from city where pcode=?";
                args = new String[]{String.valueOf(code)};
            } else if (level == 3) {
                sql = "select * from district where pcode=?";
                args = new String[]{String.valueOf(code)};
            }
            cursor = database.rawQuery(sql, args);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String pcode = cursor.getString(cursor.getColumnIndex("code"));
                byte[] b = cursor.getBlob(2);
                String cname = new String(b, "utf-8");
                HuakeCity city = new HuakeCity();
                city.setName(cname);
                city.setPcode(pcode);
                result.add(city);
                cursor.moveToNext();
            }
            cityNames = new String[result.size()];
            for (int i = 0; i < result.size(); i++) {
                cityNames[i] = result.get(i).getName();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("选择【" + name + "】");
            // An empty result ends the chain: for example, picking a city that has no districts
            // puts that city's name straight into the city label and opens no dialog.
            if (result.size() <= 0) {
                cityText.setText(name);
            } else if (level == 1) {
                // The listener is given the next level (2 here, 3 below) and the current rows, so
                // a selection can start the next query with that row's code.
                builder.setItems(cityNames, new CreationCommercialCityClickListener(this, 2, result));
                builder.show();
            } else if (level == 2) {
                // At level 2 the incoming name is the province just chosen, so it is kept here; at
                // level 3 the incoming name is the chosen city.
                provinceName = name;
                builder.setItems(cityNames, new CreationCommercialCityClickListener(this, 3, result));
                builder.show();
            } else if (level == 3) {
                districtName = name;
                builder.setItems(cityNames, new CreationCommercialTypeClickListener(this, 0));
                builder.show();
            }
        } catch (Exception e) {
        }
        if (cursor != null) {
            cursor.close();
        }
        cityDbHelper.close();
        database.close();
    }

    private void showTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The item index chosen from this two-entry list goes to the shared type listener, created
        // in mode 2; photo-source choice uses the same listener in mode 1.
        builder.setTitle("请选择入驻类型").setItems(new String[]{"发广告", "出售商品"}, new CreationCommercialTypeClickListener(this, 2));
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void showPhotoSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择：").setItems(new String[]{"拍照", "相册"}, new CreationCommercialTypeClickListener(this, 1));
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    public void openCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The full-size photo is written to temp.jpg on external storage instead of being returned
        // in the intent, which is why onActivityResult rebuilds this same path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
        startActivityForResult(intent, 1);
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 2);
    }

    // request codes: 1 camera, 2 gallery, 3 crop
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Zero is Activity.RESULT_CANCELED, so a cancelled camera, gallery or crop step changes
        // nothing.
        if (resultCode == 0) {
            return;
        }
        // The camera branch runs before the null-intent check because, when EXTRA_OUTPUT is set,
        // the returned intent may be null and the photo is read from the file instead.
        if (requestCode == 1) {
            File temp = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
            cropImage(Uri.fromFile(temp));
        }

        if (intent == null) {
            return;
        }

        if (requestCode == 2) {
            cropImage(intent.getData());
        }

        // After the camera or gallery branches have started a crop, they return here; only the
        // crop result continues.
        if (requestCode != 3) {
            return;
        }

        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        // Because cropImage sets return-data, the cropped bitmap arrives in the extras under
        // "data".
        Bitmap photo = (Bitmap) extras.getParcelable("data");
        if (photo == null) {
            return;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);
        String userId = PreferenceStore.getInstance(this).getString("userId", "");
        String dir = Environment.getExternalStorageDirectory().getPath() + "/imageloader/Cache";
        // The file name combines the stored userId with the current time string, for example user
        // 42 gives "42_<time>.jpg" under imageloader/Cache.
        String filename = userId + "_" + DateUtils.getNowCompact() + ".jpg";
        File file = new File(dir, filename);
        // Removing the previous entry first keeps at most one avatar file, so repeated picks
        // replace the image instead of adding to it.
        if (imageFiles.size() > 0) {
            imageFiles.remove(0);
        }
        BitmapUtil.save(photo, file);
        avatarView.setImageBitmap(photo);
        imageChanged = true;
        imageFiles.add(file);
    }

    /**
     * Requests a 1:1 crop scaled to 150 by 150 pixels and returned inline as a bitmap; the result
     * comes back under request code 3.
     */
    public void cropImage(Uri uri) {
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_creationcommercial_back:
                finish();
                break;
            case R.id.creationcommercial_city:
                // Starts the picker at level 1 with an empty code, since the province query takes
                // no argument.
                showRegionPicker(1, "地区", "");
                break;
            case R.id.creationcommercial_typetext:
                showTypeDialog();
                break;
            case R.id.id_creationcommercial_submit:
                submit();
                break;
            case R.id.avatar_creation:
                // Cleared before the source dialog opens, so the flag is true only after a new
                // crop result has been saved.
                imageChanged = false;
                showPhotoSourceDialog();
                break;
        }
    }
}
