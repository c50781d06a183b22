/*
 * Holds one hongbao row's text views and photo view, together with the adapter that created it.
 */
package unnamed;

import android.widget.TextView;

import net.peltavel.view.FoundImageView;

class HongBaoViewHolder {
	final HongBaoAdapter adapter;

	HongBaoViewHolder(HongBaoAdapter adapter) {
		this.adapter = adapter;
	}

	TextView name;

	TextView telephone;

	TextView url;

	FoundImageView photo;

	TextView badge;
}
