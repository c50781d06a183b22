/*
 * Shows a city picker whose rows are grouped under the first pinyin letter of each city name, with
 * a side index bar and a search box that filters by name. onCreate reads the "cityname", "city"
 * and "shop" extras. loadCities then either turns CategoryConfig.cities into ContactMember rows or
 * starts ConfigureListTask with the handler. Every list shown, initial or filtered, goes through
 * buildSections, which regroups the rows and installs a fresh ContactAdapter. Tapping the
 * selected-city text publishes the choice through static fields here and in MerchantListFragment
 * or HomeFragment, then finishes.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.ContactMember;
import net.peltavel.entity.HuaKeConfigure;
import net.peltavel.view.BladeView;
import net.peltavel.view.ClearEditText;
import net.peltavel.view.PinnedHeaderListView;

import unnamed.CategoryConfig;
import unnamed.CitySearchListener;
import unnamed.ConfigureListTask;
import unnamed.ContactAdapter;
import unnamed.ContactListHandler;
import unnamed.HomeFragment;
import unnamed.MerchantListFragment;
import unnamed.PinyinUtil;

/**
 * 主要完成城市的切换
 */
public class SelectCityActivityNew extends Activity implements TextWatcher,
		View.OnClickListener {
	private LinearLayout backLayout;
	private ClearEditText searchEdit;
	private TextView cityText;
	private PinnedHeaderListView listView;
	private ContactAdapter adapter;
	/**
	 * The plain city list SelectCityHandler shows in place of the sectioned one.
	 */
	private ListAdapter cityListAdapter;
	/**
	 * Distinct section keys in display order once sorted; all four grouping fields are replaced on
	 * every buildSections call.
	 */
	private List<String> sortKeys;
	private Map<String, List<ContactMember>> membersByKey;
	/**
	 * Start index of each section in the flattened list, parallel to sortKeys and passed to
	 * ContactAdapter.
	 */
	private List<Integer> sectionPositions;
	private Map<String, Integer> sectionIndexMap;
	private BladeView sideBar;
	private int cityIndex;
	private List<ContactMember> allMembers;
	/**
	 * The list the search box filters; afterTextChanged iterates it directly, and nothing in this
	 * class assigns it.
	 */
	public static List<HuaKeConfigure> cities;
	public static HuaKeConfigure selectedCity = new HuaKeConfigure();
	/**
	 * cityChanged and resultCode are set only by the selected-city tap, so the caller can see that
	 * a city was confirmed.
	 */
	public static boolean cityChanged = false;
	public static int resultCode = 0;
	// 排序的处理
	private Handler handler = new ContactListHandler(SelectCityActivityNew.this);
	private int shopType = 0;
	private String cityName = "";

	// 供外部的处理类访问
	public static Map getSectionIndexMap(SelectCityActivityNew activity) {
		return activity.sectionIndexMap;
	}

	public static void showMembers(SelectCityActivityNew activity, List members) {
		activity.buildSections(members);
	}

	public static PinnedHeaderListView getListView(SelectCityActivityNew activity) {
		return activity.listView;
	}

	public static ListAdapter setAdapter(SelectCityActivityNew activity, ListAdapter adapter) {
		return activity.cityListAdapter = adapter;
	}

	public static ListAdapter getAdapter(SelectCityActivityNew activity) {
		return activity.cityListAdapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectcity);
		cityName = getIntent().getStringExtra("cityname");
		initViews();
		// Must be read before loadCities, because buildSections pins this list position on each
		// new adapter.
		cityIndex = getIntent().getIntExtra("city", 0);
		loadCities();
		shopType = getIntent().getIntExtra("shop", 0);
		// Shop types 1 and 2 each fall back to "北京市" when their own static city field is empty,
		// writing the default into that field and the label.
		if (shopType == 1) {
			if (TextUtils.isEmpty(MerchantListFragment.areaName)) {
				MerchantListFragment.areaName = "北京市";
				cityText.setText(MerchantListFragment.areaName);
			}
		} else if (shopType == 2) {
			if (TextUtils.isEmpty(HomeFragment.locatedCity)) {
				HomeFragment.locatedCity = "北京市";
				cityText.setText(HomeFragment.locatedCity);
			}
		}
	}

	// 初始化
	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		searchEdit = (ClearEditText) findViewById(R.id.city_search_edit);
		cityText = (TextView) findViewById(R.id.selected_city_text);
		backLayout.setOnClickListener(this);
		cityText.setOnClickListener(this);
		searchEdit.addTextChangedListener(this);
		if (!cityName.equals("")) {
			cityText.setText(cityName);
		} else {
			cityText.setText("北京市");
		}
		listView = (PinnedHeaderListView) findViewById(R.id.contact_list);
		sideBar = (BladeView) findViewById(R.id.contact_index_bar);
		// 索引栏点击监听
		sideBar.setOnItemClickListener(new CitySearchListener(this));
	}

	/**
	 * Groups members by sort key, sorts the keys and flattens the rows section by section, so each
	 * header sits at a known index. Keys whose first character is in the class [a-z,A-Z] form
	 * their own section, and every other key shares the "#" section. Calling it again discards the
	 * previous grouping, adapter and pinned header.
	 */
	private void buildSections(List<ContactMember> members) {
		sortKeys = new ArrayList<String>();
		membersByKey = new HashMap<String, List<ContactMember>>();
		sectionPositions = new ArrayList<Integer>();
		sectionIndexMap = new HashMap<String, Integer>();
		for (ContactMember member : members) {
			String sortKey = member.getSortKey();
			if (sortKey.matches("^[a-z,A-Z].*$")) {
				if (sortKeys.contains(sortKey)) {
					List<ContactMember> list = membersByKey.get(sortKey);
					list.add(member);
				} else {
					sortKeys.add(sortKey);
					List<ContactMember> list = new ArrayList<ContactMember>();
					list.add(member);
					membersByKey.put(sortKey, list);
				}
			} else {
				if (sortKeys.contains("#")) {
					List<ContactMember> list = membersByKey.get("#");
					list.add(member);
				} else {
					sortKeys.add("#");
					List<ContactMember> list = new ArrayList<ContactMember>();
					list.add(member);
					membersByKey.put("#", list);
				}
			}
		}
		List<ContactMember> newMembers = new ArrayList<ContactMember>();
		// String order puts "#" before the letters, since '#' sorts below 'A'.
		Collections.sort(sortKeys);
		int sectionPosition = 0;
		// Keys B with three cities and S with two give sectionIndexMap {B=0, S=3} and
		// sectionPositions [0, 3]. The inner scan keeps each section's rows in their input order.
		for (int i = 0; i < sortKeys.size(); i++) {
			sectionIndexMap.put(sortKeys.get(i), sectionPosition);
			sectionPositions.add(sectionPosition);
			sectionPosition += membersByKey.get(sortKeys.get(i)).size();
			for (ContactMember member : members) {
				if (sortKeys.get(i).equals(member.getSortKey())) {
					newMembers.add(member);
				}
			}
		}
		// The search box's empty state is restored from this copy of the first, whole list.
		if (allMembers == null) {
			allMembers = new ArrayList<ContactMember>();
			allMembers.addAll(newMembers);
		}
		adapter = new ContactAdapter(this, newMembers, sortKeys,
				sectionPositions);
		// cityIndex comes from the "city" extra and stays the same across rebuilds.
		adapter.setPinnedPosition(cityIndex);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(adapter);
		// A new header view is inflated on each build; listView is given only for layout params,
		// since attachToRoot is false.
		View headView = LayoutInflater.from(this).inflate(
				R.layout.contact_head_view, listView, false);
		listView.setPinnedHeaderView(headView);
	}

	// 加载城市列表
	public void loadCities() {
		int size = CategoryConfig.cities.size();
		if (size > 1) {
			List<ContactMember> list = new ArrayList<ContactMember>();
			for (HuaKeConfigure configure : CategoryConfig.cities) {
				ContactMember member = new ContactMember();
				member.setContact_id(configure.getFconfigureid());
				member.setContact_name(configure.getConfigureName());
				member.setContact_phone("10000000000");
				member.setHuakeUser(false);
				String pinyin = PinyinUtil.toPinyin(configure.getConfigureName());
				String key = pinyin.substring(0, 1);
				member.setSortKey(key);
				list.add(member);
			}
			buildSections(list);
		} else {
			// 本地城市列表不足时从服务器获取
			new ConfigureListTask(SelectCityActivityNew.this, handler)
					.execute("http://www.shopapp.example/huaKeMerchantsAction/getAllCity.do");
		}

	}

	// 监听EditText
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable editable) {

		// Clearing the search box shows the first, whole list again instead of filtering.
		if (editable.length() == 0) {
			buildSections(this.allMembers);

		} else {
			// Keeps only cities whose name contains the typed text as a substring, then builds the
			// rows the same way loadCities does.
			List<HuaKeConfigure> searchList = new ArrayList<HuaKeConfigure>();
			if (TextUtils.isEmpty(editable)) {
				searchList.addAll(SelectCityActivityNew.cities);
			} else {
				for (HuaKeConfigure configure : SelectCityActivityNew.cities) {
					if (configure.getConfigureName().contains(
							editable.toString())) {
						searchList.add(configure);
					}
				}
			}
			List<ContactMember> list = new ArrayList<ContactMember>();
			for (HuaKeConfigure configure : searchList) {
				ContactMember member = new ContactMember();
				member.setContact_id(configure.getFconfigureid());
				member.setContact_name(configure.getConfigureName());
				member.setContact_phone("10000000000");
				member.setHuakeUser(false);
				String pinyin = PinyinUtil.toPinyin(configure.getConfigureName());
				String key = pinyin.substring(0, 1);
				member.setSortKey(key);
				list.add(member);
			}
			buildSections(list);
		}
	}

	// 点击事件的处理
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_layout:
			// Hides the soft keyboard before leaving so it does not stay open over the previous
			// screen.
			InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (manager.isActive()) {
				manager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			finish();
			break;
		case R.id.selected_city_text:
			cityChanged = true;
			resultCode = 1;
			// Shop type picks which fragment field receives the label text; any other type only
			// sets the static flags above.
			if (shopType == 1) {
				MerchantListFragment.cityName = cityText.getText().toString();
			} else if (shopType == 2) {
				HomeFragment.currentCity = cityText.getText().toString();
			}
			finish();
			break;
		default:
			break;
		}
	}

}
