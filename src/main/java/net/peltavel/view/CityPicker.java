/*
 * Builds three side-by-side wheels of equal width and fills them from the province, city and
 * district tables. Loading runs as a chain: showCities reloads the city wheel for a province and
 * then calls showDistricts for its first city, which reloads the district wheel. provinceCodes and
 * cityCodes hold each row's code in wheel order, so a wheel index picks the pcode for the next
 * query. Each query opens and closes its own database helper.
 */
package net.peltavel.view;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import unnamed.CityDbHelper;
import unnamed.OnValueChangeListener;

/**
 * 省、市、区三级联动的滚轮选择器，数据来自内置的城市数据库（province/city/district表）。
 * 选中省后重新载入该省的市，选中市后重新载入该市的区县。
 */
public class CityPicker extends LinearLayout {
	private ScrollerNumberPicker provincePicker;
	private ScrollerNumberPicker cityPicker;
	private ScrollerNumberPicker districtPicker;
	/** Codes of the rows shown on the province and city wheels, in wheel order. */
	private ArrayList<String> provinceCodes = new ArrayList<String>();
	private ArrayList<String> cityCodes = new ArrayList<String>();
	/**
	 * The index last loaded on each wheel, -1 until the first load. Comparing against it skips a
	 * reload when a wheel settles on the row already shown.
	 */
	private int provinceIndex = -1;
	private int cityIndex = -1;
	/** The wheels report from their scroll threads; reloading happens on the main thread. */
	private Handler handler = new Handler(Looper.getMainLooper());

	public CityPicker(Context context) {
		super(context);
		init(context);
	}

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		provincePicker = addPicker(context);
		cityPicker = addPicker(context);
		districtPicker = addPicker(context);

		// Province names fill the wheel while their codes fill provinceCodes in the same order.
		// Then the first province's cities and districts are loaded before any listener is
		// attached.
		provincePicker.setData(query("select * from province", null, provinceCodes));
		provincePicker.setDefault(0);
		showCities(0);

		provincePicker.setOnSelectListener(new WheelListener(true));
		cityPicker.setOnSelectListener(new WheelListener(false));
	}

	/**
	 * Reloads the wheel to the right of the province or city wheel when its choice changes.
	 */
	private class WheelListener implements OnValueChangeListener {
		/**
		 * True for the province wheel and false for the city wheel. The district wheel gets no
		 * listener, since no wheel depends on it.
		 */
		private final boolean province;

		WheelListener(boolean province) {
			this.province = province;
		}

		@Override
		public void onValueChanging(int position, String text) {
		}

		@Override
		public void onValueSelected(final int selectedIndex, String text) {
			// The index check runs inside the posted task, so it sees the indexes as left by any
			// reload posted earlier.
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (province && selectedIndex != provinceIndex)
						showCities(selectedIndex);
					else if (!province && selectedIndex != cityIndex)
						showDistricts(selectedIndex);
				}
			});
		}
	}

	private ScrollerNumberPicker addPicker(Context context) {
		ScrollerNumberPicker picker = new ScrollerNumberPicker(context);
		// Width 0 with weight 1 gives each of the three wheels an equal share of the row.
		addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return picker;
	}

	private void showCities(int index) {
		provinceIndex = index;
		// When the index is past the list, for example index 0 with an empty province table, the
		// query runs with an empty code instead of calling get and failing.
		String code = index < provinceCodes.size() ? provinceCodes.get(index) : "";
		cityPicker.setData(query("select * from city where pcode=?", new String[] { code }, cityCodes));
		// The city wheel goes back to its first row, and districts load for that row, so the three
		// wheels always describe one chain.
		cityPicker.setDefault(0);
		showDistricts(0);
	}

	private void showDistricts(int index) {
		cityIndex = index;
		String code = index < cityCodes.size() ? cityCodes.get(index) : "";
		// District codes are not kept, because no later wheel needs them.
		districtPicker.setData(query("select * from district where pcode=?", new String[] { code }, null));
		districtPicker.setDefault(0);
	}

	/**
	 * Reads the names (column 2, GBK bytes) of the rows; their codes go into codes when it is given.
	 */
	private ArrayList<String> query(String sql, String[] args, ArrayList<String> codes) {
		ArrayList<String> names = new ArrayList<String>();
		// codes is cleared first so that it ends up matching the returned names row for row.
		if (codes != null)
			codes.clear();
		CityDbHelper dbHelper = new CityDbHelper(getContext(), 1);
		dbHelper.open();
		SQLiteDatabase database = dbHelper.getDatabase();
		Cursor cursor = database.rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				// Column 2 holds the name as raw bytes, decoded as GBK. The name is added before
				// the code, so if decoding fails the loop stops at that row and the two lists stay
				// aligned.
				names.add(new String(cursor.getBlob(2), "gbk"));
				if (codes != null)
					codes.add(cursor.getString(cursor.getColumnIndex("code")));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Closing after the try means the cursor and helper are closed both on the normal path and
		// after an UnsupportedEncodingException.
		cursor.close();
		dbHelper.close();
		return names;
	}

	/**
	 * The chosen province, city and district joined by ";", e.g. "广东省;深圳市;南山区".
	 */
	public String getCity_string() {
		return provincePicker.getSelectedText() + ";" + cityPicker.getSelectedText() + ";"
				+ districtPicker.getSelectedText();
	}
}
