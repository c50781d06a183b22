/*
 * Holds the label of one selectable string row and a link to its adapter.
 */
package unnamed;

import android.widget.TextView;

class SelectableStringViewHolder {
	final SelectableStringAdapter outer;
	
	SelectableStringViewHolder(SelectableStringAdapter outer){
		this.outer = outer;
	}
	TextView label; 
}
