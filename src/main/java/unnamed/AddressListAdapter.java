/*
 * Shows a list of user addresses, one inflated row per entry, and tracks which rows are ticked in
 * a position-keyed map. getView fills each row with three things: a default marker taken from
 * getUserDefault, a name and phone read from the preference store, and the address with its spaces
 * stripped. A checkbox appears only for entries whose isCanRemove is true. Every row gets a fresh
 * AddressCheckedChangeListener that writes changes back into checkedStates, and callers read that
 * map through getCheckedStates. addAddresses appends entries and refreshes the list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.R;
import net.peltavel.entity.HuaKeUserAddress;

public class AddressListAdapter extends BaseAdapter{
	
	private Context context = null;
	private PreferenceStore helper;
	private List<HuaKeUserAddress> addresses = new ArrayList<HuaKeUserAddress>();
	/**
	 * Keys are list positions, not entry ids, so an entry carries the state of whatever position
	 * it occupies.
	 */
	Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
	
	public AddressListAdapter(Context context, List<HuaKeUserAddress> addresses){
		this.addresses = addresses;
		this.context = context;
		helper = PreferenceStore.getInstance(this.context);
		// Seeds a false entry for every position present at construction; positions added later
		// are filled lazily in getView.
		setAllChecked(false);
	}

	public void setAllChecked(boolean b) {
		for (int i = 0; i < addresses.size(); i++) {
			checkedStates.put(i, b);
		}
	}

	public int getCount() {
		return addresses == null ? 0 : addresses.size();
	}

	public Object getItem(int position) {		
		return addresses.get( position );
	}

	public long getItemId(int position) {		
		// Every row reports id 0.
		return 0;
	}
	
	public View getView( final int position, View view, ViewGroup parent )
	{
		ViewGroup layout;
		if( view == null )
			layout = (ViewGroup) LayoutInflater.from( context).inflate( R.layout.address_list_row, parent, false );
		else
			layout =  (ViewGroup) view;
		
		HuaKeUserAddress address = addresses.get( position );
		// True means the entry may be removed, and that is what decides whether the checkbox is
		// shown below.
		boolean isDefault = address.isCanRemove();
		
		ImageView defaultImage= (ImageView) layout.findViewById( R.id.tag_default );
		if (address
				.getUserDefault() == 1) {
			defaultImage.setVisibility(View.VISIBLE);
		}else{
			defaultImage.setVisibility(View.GONE);
		}
		
		TextView nameTextView = (TextView) layout.findViewById( R.id.name );
		
		// Name and phone come from stored preferences, so every row shows the same values.
		nameTextView.setText( helper.getString( "userName", "" ) );
		
		TextView phoneTextView = (TextView) layout.findViewById( R.id.phone );
		phoneTextView.setText( helper.getString( "userTelephone", "" ) );
		
		TextView addressTextView = (TextView) layout.findViewById( R.id.address );
		
		String addressString = address.getUserAddress();
		// Example: "Room 3 B" is shown as "Room3B".
		if(addressString.contains(" ")){
			addressTextView.setText(addressString.replace(" ", ""));
		}else{
			addressTextView.setText(addressString);
		}		
		
		CheckBox checkBox = (CheckBox) layout.findViewById( R.id.selected_order_checkbox );
		// Tapping the box does not toggle it; its state changes only through setChecked calls.
		checkBox.setClickable( false );
		// Attached before setChecked so that a recycled box reports to this row's position instead
		// of the row it showed before.
		checkBox.setOnCheckedChangeListener( new AddressCheckedChangeListener( this, position ) );
		
		// can not remove ? hide checkbox
		if( isDefault == false )
		{
			checkBox.setVisibility( View.GONE );
			// Because the listener is already attached, this also records false for this position
			// in checkedStates.
			checkBox.setChecked( false );
		}
		else
		{
			checkBox.setVisibility( View.VISIBLE );
			
			// Covers positions added after construction, which setAllChecked never saw.
			if(checkedStates.get( position ) == null)
				checkedStates.put( position, false );
			
			checkBox.setChecked( checkedStates.get( position ));

			AddressViewHolder tag = new AddressViewHolder();
			tag.checkBox = checkBox;
			tag.iconView = defaultImage;
			tag.nameView = nameTextView;
			tag.phoneView = phoneTextView;
			tag.addressView = addressTextView;
			// The holder is attached as the tag only for removable rows.
			layout.setTag( tag );
		}

		return layout;
	}

	public void removeItem(int position){
		addresses.remove(position);
	}

	public Map<Integer, Boolean> getCheckedStates(){
		return checkedStates;
	}

	public void addAddresses(List<HuaKeUserAddress> addresses){
		// The appended entries have no map entry until getView creates one for their positions.
		this.addresses.addAll( addresses );
		this.notifyDataSetChanged();
	}
	
}
