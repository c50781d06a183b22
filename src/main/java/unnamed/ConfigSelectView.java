/*
 * Two-level picker view: the first ListView shows one row per top-level configure with a cycling
 * icon, and the second shows the names of one group of configures. setup builds both adapters and
 * publishes them in the static fields; setSecondaryItems then fills the second list for a
 * first-level position, reusing the adapter setup built. A tap on a second-level row goes through
 * ConfigItemClickListener, which stores the name and forwards it with currentConfigures. The panel
 * callbacks do nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.peltavel.R;
import net.peltavel.entity.HuaKeConfigure;

public class ConfigSelectView extends LinearLayout implements OnPanelListener {
	/**
	 * Static, so building another instance's adapters replaces what every caller sees through
	 * these fields.
	 */
	public static WheelTextAdapter firstAdapter;
	public static WheelTextAdapter secondAdapter;
	private WheelTextAdapter ownSecondAdapter;
	private ListView firstList;
	private LinkedList<String> currentNames;
	private SparseArray<LinkedList<String>> namesByGroup = new SparseArray();
	private int firstIndex = 0;
	private int secondIndex = 0;
	private ArrayList<Map<String, Object>> firstItems = new ArrayList();
	private List<HuaKeConfigure> configures;
	List<HuaKeConfigure> currentConfigures;
	private ListView secondList;
	private ArrayList<String> rowLabels = new ArrayList();
	/**
	 * Backing list of the second adapter; ConfigItemClickListener reads the tapped name from it by
	 * position.
	 */
	LinkedList<String> secondNames = new LinkedList();
	OnConfigSelectListener listener;
	/**
	 * Initial shown text; setup strips this marker from whatever text it settles on.
	 */
	String selectedText = "不限";

	public ConfigSelectView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Inflates with attach set to true, so the layout's views become children of this LinearLayout
	 * before the two lists are looked up by id.
	 */
	private void initView(Context context) {
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.view_region, this, true);
		this.firstList = ((ListView) findViewById(R.id.listView));
		this.secondList = ((ListView) findViewById(R.id.second_list));
		setBackgroundColor(getResources().getColor(R.color.no_color));
	}

	@Override
	public void onPanelClosed() {
	}

	@Override
	public void onPanelOpened() {
	}

	/**
	 * Both indexes stay 0 because nothing in this class assigns them later, so this scrolls each
	 * list to its first row.
	 */
	public void restoreSelection() {
		this.firstList.setSelection(this.firstIndex);
		this.secondList.setSelection(this.secondIndex);
	}

	public String getShowText() {
		return this.selectedText;
	}

	public void setOnSelectListener(OnConfigSelectListener l) {
		this.listener = l;
	}

	/**
	 * setup must run first, because it creates secondAdapter. Names are cached under firstPosition and
	 * then copied into secondNames, the list the adapter was built on, so the adapter sees them in
	 * place.
	 */
	public void setSecondaryItems(List<HuaKeConfigure> secondConfigures, int firstPosition) {
		this.currentConfigures = secondConfigures;
		this.currentNames = new LinkedList();
		// Collects each configure's name in order; on passing the end it caches the list under
		// firstPosition, refills secondNames in place and rebinds the adapter.
		for (int j = 0;; j++) {
			if (j >= this.currentConfigures.size()) {
				this.namesByGroup.put(firstPosition, this.currentNames);
				this.secondNames.clear();
				this.secondNames.addAll(this.namesByGroup.get(firstPosition));
				secondAdapter = this.ownSecondAdapter;
				secondAdapter.notifyDataSetChanged();
				this.secondList.setAdapter(secondAdapter);
				// Each call attaches a fresh click listener bound to this view.
				secondAdapter
						.setOnItemClickListener(new ConfigItemClickListener(this));
				return;
			}
			this.currentNames.add(this.currentConfigures
					.get(j).getConfigureName());
		}
	}

	public void setup(Context context, Handler handler,
			List<HuaKeConfigure> firstConfigures) {
		// There are nine row icons; from the tenth first-level row on they repeat.
		int[] images = { R.drawable.region_icon_1, R.drawable.region_icon_2, R.drawable.region_icon_3,
				R.drawable.region_icon_4, R.drawable.region_icon_5, R.drawable.region_icon_6, R.drawable.region_icon_7,
				R.drawable.region_icon_8, R.drawable.region_icon_9 };
		this.configures = firstConfigures;
		for (int i = 0;; i++) {
			if (i >= this.configures.size()) {
				firstAdapter = new WheelTextAdapter(context, this.firstItems, R.color.choose_eara_item_press_color, R.drawable.region_first_selected);
				firstAdapter.setTextSize(17.0F);
				firstAdapter.setSelectedPosition(this.firstIndex);
				this.firstList.setAdapter(firstAdapter);
				// Names are preloaded only when the cache holds at least firstIndex + 1 groups;
				// with an empty cache the second list starts empty.
				if (this.firstIndex < this.namesByGroup.size())
					this.secondNames.addAll(this.namesByGroup.get(this.firstIndex));
				secondAdapter = new WheelTextAdapter(context, this.secondNames, R.color.blue, R.drawable.region_second_selected);
				secondAdapter.setTextSize(15.0F);
				this.ownSecondAdapter = secondAdapter;
				secondAdapter.setSelectedPosition(this.secondIndex);
				// The stored entry becomes the shown text only when that many names exist.
				if (this.secondIndex < this.secondNames.size())
					this.selectedText = this.secondNames.get(this.secondIndex);
				if (this.selectedText.contains("不限"))
					this.selectedText = this.selectedText.replace("不限", "");
				restoreSelection();
				return;
			}
			this.rowLabels.add(i + "行");
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("name", this.configures.get(i)
					.getConfigureName());
			// Row index 10 gives 10 % 9 = 1, the second icon.
			item.put("src", images[i % images.length]);
			this.firstItems.add(item);
		}
	}
}
