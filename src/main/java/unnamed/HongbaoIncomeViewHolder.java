/*
 * Caches the name, date and money views of one income row, plus its owning adapter.
 */
package unnamed;

import android.widget.TextView;

class HongbaoIncomeViewHolder {
	final HongbaoShouruAdapter adapter;

	HongbaoIncomeViewHolder(HongbaoShouruAdapter adapter) {
		this.adapter = adapter;
	}

	TextView name;

	TextView date;

	TextView money;
}
