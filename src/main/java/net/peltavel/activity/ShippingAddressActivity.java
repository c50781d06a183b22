/*
 * Lists the user's shipping addresses with a checkbox per row and lets the user pick one, add one
 * or edit the picked one. AddressListTask loads the list and reports to ShippingAddressHandler,
 * which reaches this activity through the static accessors. Selection lives in the adapter's
 * checked-state map; findCheckedPosition scans it and sets hasSelection, which each caller reads
 * right after. In shop mode 1, leaving through the back layout or the back key returns the picked
 * address with result code 2222.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKeUserAddress;

import unnamed.AddressListAdapter;
import unnamed.AddressListTask;
import unnamed.AddressViewHolder;
import unnamed.ShippingAddressHandler;
import unnamed.ToastUtil;

/**
 * 选择收货人地址界面
 *
 */
public class ShippingAddressActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
	/**
	 * Static request flags checked on resume: a pendingResult of 2 or a true needsReload reloads
	 * the list, and both are reset first.
	 */
	public static int pendingResult = -1;
	public static int shopMode = 0;
	public static boolean needsReload = false;
	private Handler handler;
	private LinearLayout confirmLayout = null; //确定选中的收货人地址
	private TextView addAddressButton = null;
	private TextView editButton = null;
	private ListView addressList = null;
	private AddressListAdapter adapter = null;
	private List<HuaKeUserAddress> addresses;
	private int selectedPosition;
	private int addressCount;
	/**
	 * Output of findCheckedPosition; valid only right after a call to it.
	 */
	public boolean hasSelection = false; //是否有选中的项

	// 供外部的处理类访问
	public static int getAddressCount(ShippingAddressActivity activity) {
		return activity.addressCount;
	}

	public static AddressListAdapter setAdapter(ShippingAddressActivity activity, AddressListAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static List setAddresses(ShippingAddressActivity activity, List addresses) {
		activity.addresses = addresses;
		return addresses;
	}

	public static AddressListAdapter getAdapter(ShippingAddressActivity activity) {
		return activity.adapter;
	}

	public static int getSelectedPosition(ShippingAddressActivity activity) {
		return activity.selectedPosition;
	}

	public static ListView getAddressList(ShippingAddressActivity activity) {
		return activity.addressList;
	}

	public static List getAddresses(ShippingAddressActivity activity) {
		return activity.addresses;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shipping_address_activity);
		initViews();
		setupList();
	}

    private void initViews(){
        confirmLayout = (LinearLayout)findViewById(R.id.shipping_back_layout);
        confirmLayout.setOnClickListener(this);
        addAddressButton = (TextView)findViewById(R.id.add_address_button);
        addAddressButton.setOnClickListener(this);
        editButton = (TextView)findViewById(R.id.edit_button);
        editButton.setOnClickListener(this);
        addressList = (ListView)findViewById(R.id.shipping_list);
        addressList.setOnItemClickListener(this);
		handler = new ShippingAddressHandler(this);
    }

    private void setupList(){
	    Intent intent = getIntent();
	    shopMode = intent.getIntExtra("shop", 0);
        // The task is started before the empty list and adapter are created, so the screen shows
        // an empty list until results arrive.
        loadAddresses();
        addresses = new ArrayList<HuaKeUserAddress>();
        adapter = new AddressListAdapter(this,addresses);
        addressList.setAdapter(adapter);

    }

	public void loadAddresses(){
		new AddressListTask(this, handler).execute();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(pendingResult == 2){
			needsReload = true;
		}
		if(needsReload){
			pendingResult = -1;
			needsReload = false;
			// While the adapter is null, onItemClick ignores taps and findCheckedPosition reports
			// no selection.
			adapter = null;
			loadAddresses();
		}
	}

	//选中的
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A tap clears every checked state and then toggles the tapped row's box, so the tapped
		// row becomes the single choice.
		if(adapter != null && view.getTag() instanceof AddressViewHolder){
			AddressViewHolder holder = (AddressViewHolder)view.getTag();
			adapter.setAllChecked(false);
			holder.checkBox.toggle();
			adapter.notifyDataSetChanged();
		}
	}

	//编辑选中的地址
	public void editSelectedAddress(){
		int position = findCheckedPosition();
		if(hasSelection){
			Intent intent = new Intent(this,AddressEditActivity.class);
			HuaKeUserAddress address = (HuaKeUserAddress) adapter.getItem(position);
			// The row's checked flag is cleared before the editor opens.
			adapter.getCheckedStates().put(position, false);
			intent.putExtra("addressId", address.getAddressId());
			String userAddress = address.getUserAddress();
			String _add = "";
			// The first space-separated token goes to "district" and the rest are joined without
			// spaces: "DistrictA Road 5" sends district "DistrictA" and address "Road5". "Road5 "
			// splits to one token, since split drops trailing empty strings. That case shows the
			// format toast but still opens the editor.
			if(userAddress.contains(" ")){
				String[] strings = userAddress.split(" ");
				if(strings.length >= 2){
					for(int i = 0;i < strings.length;i++){
						if(i == 0){
							intent.putExtra("district", strings[0]);
						}else{
							_add += strings[i];
						}
					}
					intent.putExtra("address",_add);
				}else{
					ToastUtil.show(this, "收货地址格式有误");
				}
			}else{
				intent.putExtra("address", userAddress);
			}
			startActivity(intent);
		}else{
			ToastUtil.show(this, "请选择地址");
		}
		
	}

	//遍历HashMap得到选中的项目，并返回
	public int findCheckedPosition(){
		hasSelection = false;
		// With nothing checked it returns 0 and hasSelection stays false, so callers must test
		// hasSelection rather than the index. With several rows checked, the last one scanned
		// wins, and a missing map entry counts as unchecked.
		int position = 0;
		if(adapter == null){
			return position;
		}
		Map<Integer, Boolean> checkedMaps = adapter.getCheckedStates();
		int count = adapter.getCount();
		for(int i = 0;i < count;i++){
			int index = i - (count - adapter.getCount());
			if(checkedMaps.get(i)!=null && checkedMaps.get(i)){
				position = index;
				hasSelection = true;
			}
		}
		return position;
	}

	//确认选中的
	public void confirmSelection(){
		if(shopMode == 1){
			Intent intent = getIntent();
			int position = findCheckedPosition();
			if(hasSelection){
				// Spaces are stripped, so "DistrictA Road 5" comes back as "DistrictARoad5".
				// Result code 2222 is set even when nothing is checked.
				intent.putExtra("address", addresses.get(position).getUserAddress().replace(" ",""));
			}
			setResult(2222, intent);
		}
		finish();
	}
	
	//按下返回
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In shop mode 1, only a back press with a checked row returns the address; every other
		// key or state in that mode just finishes. super.onKeyDown still runs afterward in all
		// cases.
		if(shopMode == 1){
			findCheckedPosition();
			if(hasSelection && keyCode == KeyEvent.KEYCODE_BACK){
				confirmSelection();
			}else{
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.shipping_back_layout:
			confirmSelection();
			break;
		case R.id.edit_button:
			if(addresses.size() == 0){
				ToastUtil.show(this, "请先添加地址");
			}else{
				editSelectedAddress();
			}
			break;
		case R.id.add_address_button:
			Intent intent = new Intent(this,AddressEditActivity.class);
			startActivity(intent);
			break;
		}
	}
	
}
