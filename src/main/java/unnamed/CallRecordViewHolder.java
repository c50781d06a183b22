/*
 * Keeps the six views of one call record row so CallRecordAdapter can rebind a recycled row
 * without searching for them again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class CallRecordViewHolder {
	ImageView icon;
	TextView name;
	TextView time;
	TextView phone;
	TextView number;
	ImageView badge;
	final CallRecordAdapter adapter;

	CallRecordViewHolder(CallRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
