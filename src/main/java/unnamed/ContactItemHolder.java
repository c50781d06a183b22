/*
 * Caches the root layout and two text views of a contact row so they are not looked up again.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

class ContactItemHolder {
	public LinearLayout root;
	public TextView    nameView;
	public TextView	  detailView;
}
