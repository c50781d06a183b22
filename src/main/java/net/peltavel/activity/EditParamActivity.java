/*
 * Lets the user edit one profile field passed in through intent extras, either as free text or by
 * picking options from a grid. onCreate binds the views, reads the extras, then applyMode chooses
 * the mode from the param key: four keys switch to grid mode and start a background load that
 * reports back through handler, and any other key shows a text box filled with the old value. The
 * confirm button calls submit, which builds the new value from the text box or from configures and
 * starts UserInfoUpdateTask. The static accessors take the activity as an argument so other
 * classes can reach its private fields.
 */
package net.peltavel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.R;
import net.peltavel.entity.HuaKeConfigure;

import unnamed.ParamLoadHandler;
import unnamed.ParamGridAdapter;
import unnamed.UserInfoUpdateTask;
import unnamed.ConfigureListTask;
import unnamed.UserConfigureTask;
import unnamed.ToastUtil;

@SuppressLint("HandlerLeak")
public class EditParamActivity extends Activity implements
		OnClickListener, TextWatcher {
	
	/**--页面跳转传来的参数key---**/
	//键值
	private String param = "";
	//要展示的值
	private String value = "";
	//标题
	private String paramTitle = "";
	
	/**---UI对象---**/
	//返回按钮
	private LinearLayout backLayout;
	//输入框
	private EditText inputText;
	//标题
	private TextView titleView;
	//提交按钮
	private TextView confirmButton;
	//提示语
	private TextView alertView;
	//文字模式容器
	private LinearLayout editLayout;
	//九宫格
	private GridView gridView;
	
	
	/**---页面状态参数---**/
	//true则是文字模式
	private boolean textMode = true;
	/**
	 * Code "1" to "4" for the four grid keys, passed to both the loader and the update task; it
	 * stays empty in text mode.
	 */
	private String paramType = "";
	
	
	public static List<String> paramList = null;
	
	private List<TextView> textViews = new ArrayList<>();
	
	/**
	 * In grid mode submit reads this list as the chosen options; other classes reach it through
	 * getConfigures.
	 */
	private List<HuaKeConfigure> configures = null;
	//九宫格适配器
	private ParamGridAdapter task = null;
	
	/**
	 * 加载页面数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editparams);
        // Created before applyMode starts any load, so submit and getConfigures never see null.
        configures = new ArrayList<>();
        initViews();
        // Order matters: loadExtras writes into views that initViews looked up, and applyMode
        // reads the param that loadExtras sets. Without extras, param stays "" and the screen
        // falls to text mode.
        loadExtras();
        applyMode();
	}
	
	/**
	 * 初始化页面UI组件对象
	 */
	private void initViews(){
		
		backLayout = (LinearLayout) super.findViewById(R.id.base_backLayout);
		titleView = (TextView) super.findViewById(R.id.base_header_title);
		confirmButton = (TextView) super.findViewById(R.id.base_cityParam_confirm);
		alertView = (TextView) super.findViewById(R.id.base_param_alert);
		editLayout = (LinearLayout) super.findViewById(R.id.base_edit_layout);
		inputText = (EditText) super.findViewById(R.id.base_param_text);
		gridView = (GridView) super.findViewById(R.id.myGridView);
		
		backLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}
	
	/**
	 * 读取页面跳转数据
	 */
	private void loadExtras(){
		
		Bundle bundle = super.getIntent().getExtras();
		if(bundle != null){
			value = bundle.getString("value");
			param = bundle.getString("param");
			paramTitle = bundle.getString("ParamTitle");
			String alertContent = bundle.getString("AlertContent");
			
			titleView.setText(paramTitle);
			alertView.setText(alertContent);
		}
	}
	
	/**
	 * 设置页面相关样式
	 */
	private void applyMode(){
		
		// Each of the four keys maps to its own type code: userPlace to 1, userWork to 2, userPlan
		// to 3, userWorry to 4.
		if(param.equals("userPlan") || param.equals("userPlace") || param.equals("userWorry") || param.equals("userWork") ){
			if(param.equals("userPlace")){
				paramType = "1";
			}
			if(param.equals("userWork")){
				paramType = "2";
			}
			if(param.equals("userPlan")){
				paramType = "3";
			}
			if(param.equals("userWorry")){
				paramType = "4";
			}
			
			textMode = false;
			editLayout.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			// Grid mode enables confirm at once, because submit itself rejects an empty selection
			// with a toast.
			confirmButton.setEnabled(true);
			
			loadData(paramType);
		}
		else{
			textMode = true;
			editLayout.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
			// Text mode starts disabled until onTextChanged sees a real change. The listener is
			// added after setText, so the prefill does not enable the button.
			confirmButton.setEnabled(false);
			
			inputText.setText(value);
			inputText.addTextChangedListener(this);
		}
		
		
	}
	
	/**
	 * 每个模块需要初始化数据去展示给用户选择
	 * @param paramType
	 */
	private void loadData(String paramType){
		
		// userPlace loads its city options from a fixed URL. The other grid keys load by type
		// code. Both tasks report to handler.
		if(param.equals("userPlace")){
			
			new ConfigureListTask(this, handler).execute(
					new String[]{ "http://www.service.example/huaKeAdvertisingAction/getAllCityByAdver.do" });
		}
		else{
		new UserConfigureTask(this, handler, paramType).execute();
		}
	  
	}
	
	/**
	 * 提交数据
	 */
	private void submit(){
		
		String paramVal = "", paramName = "";
		
		if(textMode){
			paramVal = inputText.getText().toString().trim();
		}
		else{

			// Each option is prepended, so the result is in reverse order; for ids 5 then 7 the
			// steps give "5," then "7,5,", which is trimmed to "7,5".
			for (int i = 0; i < configures.size(); i++) {
				
				paramName = configures.get(i).getConfigureName() + "," + paramName;//多项间以逗号分隔
				paramVal = configures.get(i).getConfigureId() + "," + paramVal;//多项间以逗号分隔
			}
			
			//截取掉最后一个逗号
			if(!paramVal.equals("")){
				
				// Drops the trailing comma. A non-empty list leaves both strings ending in one.
				paramVal = paramVal.substring(0, paramVal.length() - 1);
				paramName = paramName.substring(0, paramName.length() - 1);
			}
		}
		
		// An empty value only shows a toast asking the user to choose paramTitle. In text mode
		// paramName is still "" when sent.
		if(!paramVal.equals("")){
		
			new UserInfoUpdateTask(this, param, paramName, paramVal, paramType).execute();
		}
		else{
			
			ToastUtil.show(this, "请选择" + paramTitle);
		}
	}
	
	/**
	 * Built when the activity object is constructed, before onCreate, so it is ready when loadData
	 * passes it to a task.
	 */
	public Handler handler = new ParamLoadHandler(this);
	
	
    //setter和getter方法
    public static String getValue(EditParamActivity editParamActivity){
	    return editParamActivity.value;
   }
    public static String getParamTitle(EditParamActivity editParamActivity){
	    return editParamActivity.paramTitle;
    }
    public static String getParam(EditParamActivity editParamActivity){
	    return editParamActivity.param;
    }
    public static List getTextViews(EditParamActivity editParamActivity){
	    return editParamActivity.textViews;
    }
    
    public static GridView getGridView(EditParamActivity activity) {
		return activity.gridView;
	}

	/**
	 * Stores the adapter and returns the same object so a caller can assign and use it in one
	 * expression.
	 */
	public static ParamGridAdapter setTask(EditParamActivity activity,
			ParamGridAdapter task2) {
		activity.task = task2;
		return task2;
	}

	public static List getConfigures(EditParamActivity activity) {
		return activity.configures;
	}

	public static ParamGridAdapter getTask(EditParamActivity activity) {
		return activity.task;
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.base_backLayout:
			finish();
			break;
		case R.id.base_cityParam_confirm:
			submit();
			break;

		default:
			break;
		}
	}
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
		// Enables confirm only when the text differs from the original value and is not blank.
		// With value "abc", typing "abc" or "   " keeps it disabled and grey.
		if(!s.toString().equals(value) && !s.toString().trim().equals("")){
			
			confirmButton.setEnabled(true);
			confirmButton.setBackgroundResource(R.drawable.btn_code_bg_orange);
		}
		else{

			confirmButton.setEnabled(false);
			confirmButton.setBackgroundResource(R.drawable.btn_code_bg_grey);
		}
	}
}
