/*
 * Lets the user pick up to three places from a province grid and a city grid, and shows the picks
 * in three tag views. onCreate binds the views, stores the screen size in static fields, then
 * loadSavedPlaces starts the province load and rebuilds selectedPlaces from two comma-joined
 * preference strings. It also starts one ProvinceConfigureTask per saved entry, and the replies
 * arrive through handler and PlaceMessageCallback. Tapping a city toggles it in selectedPlaces and
 * redraws the tags. Confirm matches the selected names against configures and sends names, ids and
 * parent ids. Static accessors let helper classes read and replace the private lists, adapters and
 * grids.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.peltavel.R;
import net.peltavel.entity.HuaKeConfigure;

import unnamed.PlaceMessageCallback;
import unnamed.ProvinceClickListener;
import unnamed.ProvinceItemClickListener;
import unnamed.PlaceSearchWatcher;
import unnamed.ConfigureAdapter;
import unnamed.UserInfoUpdateTask;
import unnamed.ProvinceConfigureTask;
import unnamed.CityConfigureTask;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;

/**
 * 自定义GridView多选
 */
public class EditPlaceActivity extends Activity implements OnClickListener, AdapterView.OnItemClickListener {
    
	private LinearLayout backLayout;
	private TextView confirmView;
	private EditText searchEdit;
	private GridView provinceGrid;//省份
    private GridView cityGrid;//城市
    
    private ConfigureAdapter provinceAdapter;//省份适配类
    private ConfigureAdapter cityAdapter;//城市适配类
    /**
     * Province list, replaced as a whole through setProvinces.
     */
    private List<HuaKeConfigure> provinces = new ArrayList<>();//存储省
	/**
	 * City list, replaced as a whole through setCities.
	 */
	private List<HuaKeConfigure> cities = new ArrayList<>();//缓存城市
    /**
     * submit looks up selected names in this list to find their ids. This file never adds to it
     * itself; other classes reach it through getConfigures.
     */
    private List<HuaKeConfigure> configures = new ArrayList<>();//存储城市
    /**
     * Static, so it holds the size from the last onCreate and can be read without an instance.
     */
    public static int screenWidth, screenHeight;
    
    private PreferenceStore preferences;
    private List<String> placeNames;
    private List<String> placeIds;
    /**
     * Each entry is a map with keys "name" and "id". onItemClick refuses to add a fourth entry.
     */
    private List<Map<String, String>> selectedPlaces = new ArrayList<Map<String,String>>();
	private LinearLayout selectedLayout;
	/**
	 * Rebuilt on every refresh with exactly three slots. It stays null until the first refresh
	 * runs.
	 */
	private TextView[] tagViews;
	private Map<String, String> currentItem;
	/**
	 * 加载页面数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editplace);
        initViews();
        readScreenSize();
        loadSavedPlaces();
    }
	
	private void readScreenSize() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}
	/**
	 * 初始化页面UI组件对象
	 */
	private void initViews(){
		backLayout = (LinearLayout) super.findViewById(R.id.base_backLayout);
		confirmView = (TextView) super.findViewById(R.id.base_cityParam_confirm);
		selectedLayout = (LinearLayout) findViewById(R.id.selected_layout);
		searchEdit = (EditText) findViewById(R.id.place_search_edit);
        provinceGrid = (GridView) super.findViewById(R.id.myGridView_place);
        cityGrid = (GridView) super.findViewById(R.id.myGridView_place2);
        selectedLayout.setBackgroundResource(R.drawable.bg_border_orange);
        backLayout.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        provinceGrid.setOnItemClickListener(new ProvinceItemClickListener(this, this));
        cityGrid.setOnItemClickListener(this);
    	searchEdit.addTextChangedListener(new PlaceSearchWatcher(this,null));
    }
	
	/**
	 * 
	 * 读取已保存的地区
	 */
	private void loadSavedPlaces() {
		//获取省份列表
		new CityConfigureTask(this, handler).execute(new String[]{ "http://www.service.example/huaKeConfigureAction/getProvince.do" });
		preferences = PreferenceStore.getInstance(this);
		String placeNamesStr = preferences.getString("userPlace", "");
		String placeIdsStr = preferences.getString("userPlaceId", "");
		// With no saved ids, the method clears the saved names and returns before any tag is
		// drawn, leaving both lists empty.
		if (TextUtils.isEmpty(placeIdsStr)) {
			placeNames = new ArrayList<String>();
			placeIds = new ArrayList<String>();
			ToastUtil.show(this, "请重新选择常出没地");
			preferences.putString("userPlace", "");
			return;
		}
		// Names and ids are paired by index. For example, "A,B" with "11,12" gives {name A, id 11}
		// and {name B, id 12}.
		placeNames = new ArrayList<String>(Arrays.asList(placeNamesStr.split(",")));
		placeIds = new ArrayList<String>(Arrays.asList(placeIdsStr.split(",")));
		for (int i = 0; i < placeNames.size(); i++) {
			currentItem = new HashMap<String,String>();
			currentItem.put("name", placeNames.get(i));
			currentItem.put("id", placeIds.get(i));
			selectedPlaces.add(currentItem);
		}
		//查询父类
		for (int i = 0; i < selectedPlaces.size(); i++) {
			//获取城市列表
			new ProvinceConfigureTask(this, handler, Integer.valueOf(selectedPlaces.get(i).get("id"))).
			execute(new String[]{ "http://www.service.example/huaKeConfigureAction/getCityByProvince.do" });
			}
		//更新已选的tag
		refreshSelectedViews();
	}
    /**
     * 绑定点击事件
     */
    private void bindTagViews() {
		// Each tag carries its slot index as its tag. Only slots that hold a selection get a click
		// listener.
		for (int i = 0; i < tagViews.length; i++) {
			tagViews[i].setTag(i);
			//如果已经选择
			if (selectedPlaces.size() - 1 >= i) {
				tagViews[i].setOnClickListener(new ProvinceClickListener(this));
			}
		}
		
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
	/*
	 * 提交设置常出没地
	 */
	private void submit() {
        // With nothing selected, only a toast is shown and no request is sent.
        if(selectedPlaces.size()==0){
        	ToastUtil.show(this, "请设置一个常出没地");
        }else{
        	StringBuffer uploadPlaceNames = new StringBuffer();
        	StringBuffer uploadPlaceIds = new StringBuffer();
        	StringBuffer uploadFconfigureids=new StringBuffer();
		// Every configure whose name equals a selected name adds its name, id and parent id. For
		// example, selected "X" matching a configure with id 5 and parent id 2 yields "X", "5" and
		// "2".
		for (HuaKeConfigure configure : configures) {
			for (int i = 0; i < selectedPlaces.size(); i++) {
				if(configure.getConfigureName().toString().equals(selectedPlaces.get(i).get("name").toString())){
					uploadPlaceNames.append(configure.getConfigureName()).append(",");
		    		uploadPlaceIds.append(configure.getConfigureId()).append(",");
		    		uploadFconfigureids.append(configure.getFconfigureid()).append(",");
				    } 
			  }
		}
		// Each of the three buffers ends with a comma after the loop, so a non-empty one loses its
		// last character.
		if (uploadPlaceNames.length() > 0) {
			uploadPlaceNames.deleteCharAt(uploadPlaceNames.length() - 1);
		}
		if (uploadPlaceIds.length() > 0) {
			uploadPlaceIds.deleteCharAt(uploadPlaceIds.length() - 1);
		}
		if (uploadFconfigureids.length() > 0) {
			uploadFconfigureids.deleteCharAt(uploadFconfigureids.length() - 1);
		}
		// The update is not sent when no selected name matched, as all three strings would be
		// empty.
		if (uploadPlaceNames.length() == 0) {
			ToastUtil.show(this, "数据加载中，请稍候");
			return;
		}
		// Sends the city ids as the value under type "1", the same code EditParamActivity uses for
		// userPlace.
		new UserInfoUpdateTask(this, "userPlace",
				uploadPlaceNames.toString(), uploadPlaceIds.toString(), "1")
				.execute();
		// Saves the parent ids as userPlaceId. loadSavedPlaces later reads them back and turns
		// each into an Integer for ProvinceConfigureTask. This write happens as soon as the task
		// is started, not after it finishes.
		preferences.putString("userPlaceId", uploadFconfigureids.toString());
        }
	}
	
	//setter和getter方法
    public static List setProvinces(
    		EditPlaceActivity editPlaceActivity, List provinces) {
    	
		// Assigns and returns the new list in one expression.
		return editPlaceActivity.provinces = provinces;
	}
    public static List getProvinces(EditPlaceActivity editPlaceActivity){
    	return editPlaceActivity.provinces;
    }

    public static ConfigureAdapter setProvinceAdapter(
    		EditPlaceActivity editPlaceActivity, ConfigureAdapter configureAdapter) {
    	
		return editPlaceActivity.provinceAdapter = configureAdapter;
	}
    public static ConfigureAdapter getProvinceAdapter(EditPlaceActivity editPlaceActivity){
    	return editPlaceActivity.provinceAdapter;
    }

    public static GridView getProvinceGrid(EditPlaceActivity editPlaceActivity){
    	return editPlaceActivity.provinceGrid;
    }

    public static List setCities(
    		EditPlaceActivity editPlaceActivity, List cities) {
    	
		return editPlaceActivity.cities = cities;
	}
    public static List getCities(EditPlaceActivity editPlaceActivity){
    	return editPlaceActivity.cities;
    }
    
    public static ConfigureAdapter setCityAdapter(
    		EditPlaceActivity editPlaceActivity, ConfigureAdapter cityAdapter) {
    	
		return editPlaceActivity.cityAdapter = cityAdapter;
	}

    public static GridView getCityGrid(EditPlaceActivity activity){
    	return activity.cityGrid;
    }
    
    public static ConfigureAdapter getCityAdapter(EditPlaceActivity activity) {
		return activity.cityAdapter;
	}

	public static List getConfigures(EditPlaceActivity editPlaceActivity) {
		return editPlaceActivity.configures;
	}
    
    public static List getPlaceNames(EditPlaceActivity activity) {
		return activity.placeNames;
	}
    /**
     * Built at construction with a callback that holds this activity, so the tasks started in
     * loadSavedPlaces can post results here.
     */
    private Handler handler = new Handler(new PlaceMessageCallback(this));
    public static Handler getHandler(EditPlaceActivity activity) {
  	return activity.handler;	
  }

	public static List getSelectedPlaces(EditPlaceActivity activity) {
		return activity.selectedPlaces;
	}

	/**
	 * 更新我的 tag
	 */
	private void refreshSelectedViews() {
		// Always rebuilds three tags. Slots beyond the selection stay blank.
		selectedLayout.removeAllViews();
		tagViews = new TextView[3];
		for (int i = 0; i < tagViews.length; i++) {
			tagViews[i] = new TextView(this);
			//如果已经选择
			if (selectedPlaces.size() - 1 >= i) {
				tagViews[i].setText(selectedPlaces.get(i).get("name"));
			}
			tagViews[i].setTextSize(14);
			tagViews[i].setGravity(Gravity.CENTER);
			// Weight 1 on every tag splits the row evenly among the three. setMargins takes
			// pixels.
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);
			params.setMargins(10, 10, 10, 10);
			tagViews[i].setLayoutParams(params);
			tagViews[i].setBackgroundResource(R.drawable.bg_round_white_orange_small);
			selectedLayout.addView(tagViews[i]);
		}
		// Click binding is skipped when nothing is selected, since bindTagViews would attach no
		// listener anyway.
		if (selectedPlaces.size() > 0) {
			bindTagViews();
		}
	}
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HuaKeConfigure configure = (HuaKeConfigure) parent.getItemAtPosition(position);
		// Deselecting removes every entry whose name matches and redraws the tags after each
		// removal.
		if (configure.isChoosed()) {// 如果已选中，则从tag中清理
			for (Iterator<Map<String, String>> iterator = selectedPlaces.iterator(); iterator.hasNext();) {
				Map<String, String> item = iterator.next();
				String val = item.get("name");
				if (val.equals(configure.getConfigureName())) {
					iterator.remove();
					refreshSelectedViews();
				}
			}
		} else {
			// At the limit the method returns before the flag flip below, so the tapped city stays
			// unchosen.
			if (selectedPlaces.size() < 3) {// 不超过最大添加数
				currentItem = new HashMap<String, String>();
				currentItem.put("name", configure.getConfigureName());
				// Stores the city's parent id, not its own id, converted to text.
				currentItem.put("id", configure.getFconfigureid()+"");
				selectedPlaces.add(currentItem);
				refreshSelectedViews();
			} else {
				ToastUtil.show(this, "所选项数量最多为3！");
				return;
			}
		}
		// Flips the chosen flag only after selectedPlaces has been updated. The adapter is then
		// told the position and asked to redraw.
		configure.setChoosed((configure.isChoosed()) ? false : true);
		cityAdapter.setSelectedPosition(position);
		cityAdapter.notifyDataSetInvalidated();//更新视图
		cityAdapter.notifyDataSetChanged();
	}

}
