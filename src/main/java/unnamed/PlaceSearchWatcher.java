/*
 * Filters the province grid as the user types. After each change it builds a list of provinces
 * whose names contain the text, or all provinces when the field is empty, and installs a new
 * ConfigureAdapter over it. Only afterTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.EditPlaceActivity;
import net.peltavel.entity.HuaKeConfigure;

/**
 * 城市检索功能
 * 
 * 
 */
public class PlaceSearchWatcher implements TextWatcher {
	final EditPlaceActivity activity;
	private PlaceSearchWatcher(EditPlaceActivity activity){
		this.activity = activity;
	}

	public PlaceSearchWatcher(EditPlaceActivity activity, PlaceMessageCallback callback){
		this(activity);
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	/**
	 * 在省份栏中显示结果
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void afterTextChanged(Editable s) {

		// A new list is built each time, so filtering never changes the stored province list.
		List<HuaKeConfigure> newProvinces = new ArrayList<HuaKeConfigure>();
		// 为空，则全部显示
		if (TextUtils.isEmpty(s)) {
			newProvinces.addAll(EditPlaceActivity.getProvinces(activity));
			
		} else { // 不为空，检索相关城市
			for(HuaKeConfigure province:(List<HuaKeConfigure>) EditPlaceActivity.getProvinces(activity)){
				// Matching is a case-sensitive substring test; e.g. typing "an" keeps any name
				// that contains "an" anywhere.
				if(province.getConfigureName().contains(s.toString())){
					newProvinces.add(province);
				}
			}
		}
		// This also replaces the adapter stored on the activity, so later selection calls use the
		// filtered list's positions.
		EditPlaceActivity.setProvinceAdapter(activity, new ConfigureAdapter(activity, newProvinces, false));
		EditPlaceActivity.getProvinceGrid(activity).setAdapter(EditPlaceActivity.getProvinceAdapter(activity));
	}

}
