/*
 * Collects a merchant join application from six form fields plus a region picked through up to
 * three chained dialogs (province, city, district), each read from a local SQLite city database.
 * Region picking starts when the region view is clicked, and each dialog's listener receives the
 * list from that level's query. The chosen name becomes the region view's text once a level
 * returns no children. Submitting first validates the form and copies the trimmed texts into
 * fields, then builds the agent object from them and hands it to MerchantAddTask, whose outcome
 * goes to submitHandler. The public static accessors let code outside the class reach private
 * members such as the current item names and the selected province.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.HuakeChannelAgent;
import net.peltavel.entity.HuakeCity;
import net.peltavel.view.ClearEditText;

import unnamed.AreaPickerClickListener;
import unnamed.CityDbHelper;
import unnamed.CityPickerClickListener;
import unnamed.IntentUtil;
import unnamed.StoreJoinHandler;
import unnamed.MerchantAddTask;
import unnamed.ToastUtil;

public class StoreJoinActivity extends Activity implements View.OnClickListener{
	private TextView                           backButton;
	private TextView                           hotlineLabel;
	private TextView                           hotlineNumber;
	private ClearEditText                      companyNameInput;
	private ClearEditText                      industryInput;
	private ClearEditText                      phoneInput;
	private ClearEditText                      contactInput;
	private ClearEditText                      emailInput;
	private Button                             submitButton;
	private TextView                           regionView;
	private CityDbHelper                       dbHelper;
	private SQLiteDatabase                     database;
	/**
	 * Created with this activity at construction time; it is passed to every MerchantAddTask so
	 * the submit result comes back on it.
	 */
	private Handler                            submitHandler = new StoreJoinHandler(this);
	/**
	 * Names of the rows from the latest region query, in query order; rebuilt on every
	 * showRegionList call and exposed to other code through getItemNames.
	 */
	private String[]                           itemNames = null;
	private String                             companyName;
	private String                             industry;
	private String                             regionName;
	private String                             phone;
	private String                             contact;
	private String                             email;
	/**
	 * Start empty and are only set when a city or district list is opened, so they hold the last
	 * province and city the user drilled into.
	 */
	private String                             selectedProvince="";
	private String                             selectedCity="";
	/**
	 * Levels passed to CityPickerClickListener: the province dialog hands on levelCity, the city
	 * dialog levelDistrict.
	 */
	private final int                          levelCity = 2;
	private final int                          levelDistrict = 3;
	
	/**
	 * 加载地区列表
	 */
	public static void showRegionListOf(final StoreJoinActivity activity, int level, String name, String parentCode) {
		// Static bridge so objects holding the activity can open the next region level;
		// showRegionList builds dialogs, so it has to run on the UI thread.
		activity.showRegionList(level, name, parentCode);
	}

	/**
	 * 获取当前列表的名称
	 */
	public static String[] getItemNames(final StoreJoinActivity activity) {
		return activity.itemNames;
	}

	/**
	 * 获取已选的省
	 */
	public static String getSelectedProvince(final StoreJoinActivity activity) {
		return activity.selectedProvince;
	}

	/**
	 * 获取已选的城市
	 */
	public static String getSelectedCity(final StoreJoinActivity activity) {
		return activity.selectedCity;
	}

	/**
	 * 获取地区视图
	 */
	public static TextView getRegionView(final StoreJoinActivity activity) {
		return activity.regionView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_join);
		initViews();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 初始化视图
	 */
	private void initViews(){
		backButton      = (TextView)findViewById(R.id.back_btn);
		hotlineLabel    = (TextView)findViewById(R.id.stores_join_hotline_txt);
		hotlineNumber   = (TextView)findViewById(R.id.hotline_number_txt);
		companyNameInput = (ClearEditText)findViewById(R.id.merchant_company_name_et);
		industryInput   = (ClearEditText)findViewById(R.id.merchant_industry_et);
		phoneInput      = (ClearEditText)findViewById(R.id.merchant_phone_et);
		contactInput    = (ClearEditText)findViewById(R.id.merchant_contact_et);
		emailInput      = (ClearEditText)findViewById(R.id.merchant_email_et);
		submitButton    = (Button)findViewById(R.id.stores_join_submit_btn);
		regionView      = (TextView)findViewById(R.id.merchant_region_input_view);
		backButton.setOnClickListener(this);
		hotlineLabel.setOnClickListener(this);
		hotlineNumber.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		regionView.setOnClickListener(this);
    }
	
	/**
	 * 校验输入数据
	 */
	private boolean validateInput(){
		boolean status = false;
		// Side effect: the trimmed texts are kept in fields that buildAgent reads, so buildAgent
		// only sees current input after this method has run.
		companyName = companyNameInput.getText().toString().trim();
		industry    = industryInput.getText().toString().trim();
		phone       = phoneInput.getText().toString().trim();
		contact     = contactInput.getText().toString().trim();
		email       = emailInput.getText().toString().trim();
		regionName  = regionView.getText().toString().trim();
		// Checks run in form order and stop at the first empty field, so only one toast is shown;
		// e.g. with the company name filled and the industry blank, the industry message appears
		// and false is returned.
		if(TextUtils.isEmpty(companyName)){
			ToastUtil.show(this, "[企业名称]不能空！");
		}else
		if(TextUtils.isEmpty(industry)){
			ToastUtil.show(this, "[行业类型]不能空！");
		}else
		if(TextUtils.isEmpty(regionName)){
			ToastUtil.show(this, "请选择[地区]");
		}else
		if(TextUtils.isEmpty(phone)){
			ToastUtil.show(this, "[联系电话]不能空！");
		}else
		if(TextUtils.isEmpty(contact)){
			ToastUtil.show(this, "[联系人]不能空！");
		}else
		if(TextUtils.isEmpty(email)){
			ToastUtil.show(this, "[邮箱]不能空！");
		}else{
			status = true;
		}
		return status;
	}
	
	/**
	 * 用户信息对象
	 */
	private HuakeChannelAgent buildAgent(){
		HuakeChannelAgent agent=new HuakeChannelAgent();
		// Built from the fields set by validateInput; the region text is stored as the city.
		agent.setShopType(3);
		agent.setComanyName(companyName);
		agent.setRemark1(industry);
		agent.setCity(regionName);
		agent.setTelphone(phone);
		agent.setContact(contact);
		agent.setEmail(email);
		return agent;
	}
	
	/**
	 * @param level 国家、省=1、城市=2、县=3
	 */
	private void showRegionList(final int level/*国家、省=1*/,
			                    final String name, 
			                    final String parentCode){
		// A fresh helper and database are opened for each call and closed at the end, so nothing
		// stays open between dialogs.
		dbHelper = new CityDbHelper(this, 1);
		dbHelper.open();
		database = dbHelper.getDatabase();
		final List<HuakeCity> cities = new ArrayList<HuakeCity>();
		try {
			// Level 1 runs without arguments; levels 2 and 3 filter by parentCode.
			String sql = "";
			String[] args = null;
			//加载省
			if(level == 1){
				sql = "select * from province";
			}else
			//加载城市
			if(level == 2){
				sql = "select * from city where pcode=?";
				args = new String[]{parentCode};
			}else 
			//加载县区
			if(level == 3){
				sql = "select * from district where pcode=?";
				args = new String[]{parentCode};
			}
			Cursor cur = database.rawQuery(sql, args);
			// Walks every row; each entry's pcode is set to the row's own code, which is the value
			// the next level's "pcode=?" query filters by.
			cur.moveToFirst();
			while(!cur.isAfterLast()){
				String code = cur.getString(cur.getColumnIndex("code"));
				// The name is read as raw bytes from the third column and decoded as GBK rather
				// than read as a String.
				byte[] blob = cur.getBlob(2);
				String cityName = new String(blob, "gbk");
				HuakeCity city = new HuakeCity();
				city.setName(cityName);
				city.setPcode(code);
				cities.add(city);
				cur.moveToNext();
			}
			cur.close();
			// Copies the names into itemNames so index i in the dialog matches cities.get(i) in
			// the listener.
			itemNames = new String[cities.size()];
			for(int index=0; index<cities.size(); index++){
				itemNames[index] = cities.get(index).getName();
			}
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("选择【"+name+"】");
			// An empty child list means the chosen region has no lower level, so its name becomes
			// the region text and no dialog opens; e.g. a city with no district rows ends the
			// chain there.
			if(cities.size() <= 0){
				//最后一级
				regionView.setText(name);
			}else if(level == 1){//加载市
				dialog.setItems(itemNames, 
						new CityPickerClickListener(this, 
								levelCity, cities));
				dialog.show();
			}else if(level == 2){//加载县区
			  // The name passed with level 2 is the province just picked, so it is remembered
			  // before the city dialog shows.
			  selectedProvince = name;
			  dialog.setItems(itemNames, 
					new CityPickerClickListener(this, 
							levelDistrict, cities));
			  dialog.show();
			}else if(level ==3){
			  // Likewise the name passed with level 3 is the chosen city; the district dialog uses
			  // AreaPickerClickListener, which gets no level or list.
			  selectedCity = name;
			  dialog.setItems(itemNames,
					new AreaPickerClickListener(this));
			  dialog.show();
			}
		} catch (Exception e) {
			
		}
		// Reached after success or after a caught exception, so both handles are closed either
		// way.
		dbHelper.close();
		database.close();
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.back_btn:
			finish();
			break;
		case R.id.stores_join_hotline_txt:
		case R.id.hotline_number_txt:
			// Both hotline views dial the same fixed number.
			IntentUtil.dial(this, "400-555-0100");
			break;
		case R.id.merchant_region_input_view:
			// Starts the chain at the province level; "家乡" is the dialog title and, if no
			// provinces exist, the region text.
			this.showRegionList(1, "家乡", "");
			break;
		case R.id.stores_join_submit_btn:
			// Nothing is sent unless every field passed validation.
			if(this.validateInput()){
				buildAgent();
				new MerchantAddTask
				(this,this.buildAgent(),submitHandler).execute();
			}
			break;
		}
	}

}
