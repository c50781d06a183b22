/*
 * Caches the details, total and time views of one money row.
 */
package unnamed;

import android.widget.TextView;

class MoneyDetailViewHolder
{
	public TextView details;

	public TextView total;

	public TextView createTime;
}
