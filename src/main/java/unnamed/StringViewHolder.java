/*
 * Caches the single text view of a string row for reuse.
 */
package unnamed;

import android.widget.TextView;

class StringViewHolder {
	public TextView textView;
}
