/*
 * Opens a personal page for a tapped PersonCenterFragment menu row, chosen by the row's position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import net.peltavel.activity.FeedBackActivity;
import net.peltavel.activity.MyGoldsActivityNew;
import net.peltavel.activity.MyOrdersActivity;
import net.peltavel.activity.ShippingAddressActivity;

class PersonCenterItemClickListener implements AdapterView.OnItemClickListener {

	final PersonCenterFragment owner;

	PersonCenterItemClickListener(PersonCenterFragment personCenterFragment) {
		owner = personCenterFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Positions 0 to 3 match the four rows added by initMenuItems. Any other position does
		// nothing, so adding a row needs a new case here.
		switch (i) {
		case 0:
			owner.openActivity(MyOrdersActivity.class);
			break;
		case 1:
			owner.openActivity(MyGoldsActivityNew.class);
			break;
		case 2:
			owner.openActivity(ShippingAddressActivity.class);
			break;
		case 3:
			owner.openActivity(FeedBackActivity.class);
			break;
		}
	}
}
