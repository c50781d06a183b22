/*
 * Applies the results of address operations to the shipping-address screen: code 1 follows a
 * deletion, code 2 delivers a new list and code 3 reports no data. The adapter is created on the
 * first delivered list and reused after that, with later lists passed to it through addAddresses.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import net.peltavel.activity.ShippingAddressActivity;

/**
 * 
 * 收货地址异步处理
 * 
 */
public class ShippingAddressHandler extends Handler {

	final ShippingAddressActivity activity;

	public ShippingAddressHandler(ShippingAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		AddressListAdapter addressAdapter = null;
		switch (msg.what) {
		case 1:
			// Removes the checked state stored under the selected position, then removes the item
			// at the index given by the activity's address count, and redraws the list.
			ShippingAddressActivity.getAdapter(activity).getCheckedStates().remove(
					Integer.valueOf(ShippingAddressActivity.getSelectedPosition(activity)));

			ShippingAddressActivity.getAdapter(activity).removeItem(
					ShippingAddressActivity.getAddressCount(activity));
			ShippingAddressActivity.getAdapter(activity).notifyDataSetChanged();
			ToastUtil.show(activity, "成功删除");
			break;
		case 2:
			ShippingAddressActivity.getAddressList(activity).setVisibility(View.VISIBLE);

			// When the activity holds no list yet, the delivered list is ignored and only the list
			// view is made visible.
			if (ShippingAddressActivity.getAddresses(activity) != null) {
				// Clearing comes before the swap, so the old list object is emptied; on the second
				// load this is the list the adapter was created with.
				ShippingAddressActivity.getAddresses(activity).clear();
				ShippingAddressActivity.setAddresses(activity, (List) msg.obj);
				if (ShippingAddressActivity.getAdapter(activity) == null) {
					addressAdapter = new AddressListAdapter(activity,
							ShippingAddressActivity.getAddresses(activity));
					ShippingAddressActivity.setAdapter(activity, addressAdapter);
					ShippingAddressActivity.getAddressList(activity).setAdapter(addressAdapter);
				} else {
					ShippingAddressActivity.getAdapter(activity).addAddresses(
							ShippingAddressActivity.getAddresses(activity));
				}

			}

			break;
		case 3:
			ToastUtil.show(activity, "没有数据额");
			ShippingAddressActivity.getAddressList(activity).setVisibility(View.INVISIBLE);
			// Hides the list and empties the stored addresses, which requires the stored list to
			// be non-null.
			ShippingAddressActivity.getAddresses(activity).clear();
			break;
		default:
			break;
		}
	}

}
