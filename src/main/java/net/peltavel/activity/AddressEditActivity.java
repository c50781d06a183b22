/*
 * Edits or creates a shipping address. onCreate runs initViews, which reads the addressId,
 * district and address extras and binds the widgets, and then initData, which wires the clicks and
 * fills the form; the two must stay in that order. An addressId of 0 starts a new address, and any
 * other value switches the screen to edit mode with the detail fields prefilled. Saving runs a
 * SaveAddressTask and deleting runs a DeleteAddressTask that is given the handler. The district
 * text comes from a bottom-anchored CityPickerDialog, whose picker is kept in cityPicker for
 * updateDistrict to read.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.peltavel.R;
import net.peltavel.view.CityPicker;

import unnamed.AddressDeleteHandler;
import unnamed.AddressEditCancelListener;
import unnamed.AddressEditConfirmListener;
import unnamed.AddressEditButtonListener;
import unnamed.DeleteAddressTask;
import unnamed.PreferenceStore;
import unnamed.SaveAddressTask;
import unnamed.ToastUtil;
import unnamed.CityPickerDialog;

public class AddressEditActivity extends Activity implements View.OnClickListener {

    private Button saveButton;
    private EditText addressEdit;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText zipEdit;
    private LinearLayout backLayout;
    private TextView titleView;
    private TextView districtView;
    private LinearLayout deleteLayout;
    private CityPicker cityPicker;
    private CityPickerDialog cityDialog;

    /**
     * Zero, which is also the default when the extra is missing, marks a new address; the value is
     * passed unchanged to both the save task and the delete task.
     */
    private int addressId = 0;

    private String district;
    private String address;

    private Handler handler;

    private Intent intent;

    private PreferenceStore userPrefs;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_edit);

        initViews();

        initData();
    }

    public void initViews() {
        intent = getIntent();
        addressId = intent.getIntExtra("addressId", 0);
        district = intent.getStringExtra("district");
        address = intent.getStringExtra("address");

        userPrefs = PreferenceStore.getInstance(this);

        backLayout = (LinearLayout) findViewById(R.id.address_back_layout);
        saveButton = (Button) findViewById(R.id.save_button);
        titleView = (TextView) findViewById(R.id.title);
        districtView = (TextView) findViewById(R.id.district);
        addressEdit = (EditText) findViewById(R.id.address);
        nameEdit = (EditText) findViewById(R.id.name);
        phoneEdit = (EditText) findViewById(R.id.phone);
        zipEdit = (EditText) findViewById(R.id.zip);
        deleteLayout = (LinearLayout) findViewById(R.id.delete);
    }

    public void initData() {
        // This must be created before deleteAddress runs, because the delete task receives this
        // handler.
        handler = new AddressDeleteHandler(this);

        backLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        districtView.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);

        nameEdit.setEnabled(true);
        phoneEdit.setEnabled(true);

        // Name and phone always start from the stored profile values, with empty text as the
        // fallback, and never from the intent extras.
        nameEdit.setText(userPrefs.getString("userName", ""));
        phoneEdit.setText(userPrefs.getString("userTelephone", ""));

        // The screen starts in add mode, and the block below switches it to edit mode only for a
        // non-zero id.
        titleView.setText("添加收货地址");
        deleteLayout.setVisibility(View.GONE);
        if (addressId != 0) {
            titleView.setText("修改收货地址");
            deleteLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(district)) {
                districtView.setTextColor(getResources().getColor(R.color.black));
                districtView.setText(district);
            }

            if (!TextUtils.isEmpty(address)) {
                addressEdit.setText(address);
            }
        }
    }

    public void saveAddress() {
        // If the district view still holds the prompt text, no district has been picked yet; the
        // same text is then shown as the toast.
        if ("请选择所在省、市、区".equals(districtView.getText().toString())) {
            ToastUtil.show(this, "请选择所在省、市、区");
        } else if (TextUtils.isEmpty(addressEdit.getText())) {
            ToastUtil.show(this, "请输入收货详细地址");
        } else {
            // For example, district "PQ" and detail " Road 5 " give "PQ Road 5"; only the detail
            // part is trimmed.
            String xx = districtView.getText().toString() + " " +
                    addressEdit.getText().toString().trim();
            new SaveAddressTask(this, addressId, xx).execute();
        }
    }

    public void updateDistrict() {
        // cityPicker is assigned only in showCityPicker, so this method must run after the picker
        // dialog has been shown.
        String city_string = cityPicker.getCity_string();
        String[] city = city_string.split(";");

        String cityName = "";
        // A part equal to one of the three skip words is dropped, and a part already contained in
        // the name built so far is skipped, so "P;市辖区;Q;Q" becomes "PQ". An empty part between two
        // separators is also skipped, because every string contains "".
        for (String aCity1 : city) {
            if ("市辖区".equals(aCity1) || "市".equals(aCity1) || "县".equals(aCity1)) {
                continue;
            }

            if (!cityName.contains(aCity1)) {
                cityName += aCity1;
            }
        }

        districtView.setTextColor(getResources().getColor(R.color.black));
        districtView.setText(cityName);
    }

    public void showCityPicker() {
        // Each tap builds a new dialog, so the listeners and cityPicker set below always refer to
        // the most recent one.
        cityDialog = new CityPickerDialog(this);
        Window w = cityDialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        w.setGravity(Gravity.BOTTOM);//可以设置显示的位置
        w.setWindowAnimations(R.style.dialog_window_anim);
        w.setAttributes(lp);
        cityDialog.setCanceledOnTouchOutside(true);//外部点击取消
        cityDialog.show();

        // The listeners are attached after show(), and confirm and cancel each get their own
        // listener instance bound to this activity.
        cityDialog.confirmButton.setOnClickListener(new AddressEditButtonListener(this));
        cityDialog.cancelButton.setOnClickListener(new AddressEditButtonListener(this));

        cityPicker = cityDialog.cityPicker;
    }

    public void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so the back key cannot dismiss it and only the two buttons
        // close it.
        builder.setMessage("确定删除?")
                .setCancelable(false)
                .setPositiveButton("确定", new AddressEditConfirmListener(this))
                .setNegativeButton("取消", new AddressEditCancelListener(this));

        AlertDialog alert = builder.create();
        alert.show();
    }

    public void deleteAddress() {
        // Sends the addressId taken from the intent together with the handler created in initData.
        new DeleteAddressTask(this, handler, addressId).execute();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_back_layout:
                // Clears the static reload flag on ShippingAddressActivity before closing; the
                // save and delete paths in this class leave the flag unchanged.
                ShippingAddressActivity.needsReload = false;
                finish();
                break;
            case R.id.save_button:
                saveAddress();
                break;
            case R.id.district:
                showCityPicker();
                break;
            case R.id.delete:
                showDeleteDialog();
                break;
        }
    }

    /**
     * Gives code outside the class access to the private dialog field, which stays null until
     * showCityPicker has run.
     */
    public static CityPickerDialog getCityDialog(AddressEditActivity addressEditActivity) {
        return addressEditActivity.cityDialog;
    }
}
