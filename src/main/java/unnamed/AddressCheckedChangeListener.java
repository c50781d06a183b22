/*
 * Records each checkbox change of an address row into the owning adapter's shared checkedStates
 * map, keyed by the row position given at construction.
 */
package unnamed;

import android.widget.CompoundButton;

class AddressCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final AddressListAdapter outer;
	final int position;
	
	AddressCheckedChangeListener(AddressListAdapter outer,int position)
	{
		this.outer = outer;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
		outer.checkedStates.put( position, isChecked );
		
	}
}
