/*
 * Holds the label view of one city row and a link to its adapter.
 */
package unnamed;

import android.widget.TextView;

class CityViewHolder {
	final CityListAdapter outer;
	
	CityViewHolder(CityListAdapter outer){
		this.outer = outer;
	}
	TextView label; 
}
