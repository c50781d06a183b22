/*
 * Caches the single label view of one configuration row for reuse.
 */
package unnamed;

import android.widget.TextView;

class ConfigureViewHolder {
	public TextView label;
	
}
