/*
 * Holds the detailsText, timeText and totalText views of one money row, found through itemView in
 * the constructor. It also keeps the row view and the MoneyAdapter that created it.
 */
package unnamed;

import net.peltavel.R;
import android.view.View;
import android.widget.TextView;

class MoneyViewHolder {
	TextView detailsText, timeText, totalText;
	View itemView;
	final MoneyAdapter owner;
	
	public MoneyViewHolder(MoneyAdapter adapter, View itemView) {
		super();
		this.owner = adapter;
		this.itemView = itemView;
		detailsText = (TextView) itemView.findViewById(R.id.detailsText);
		timeText =  (TextView) itemView.findViewById(R.id.timeText);
		totalText =  (TextView) itemView.findViewById(R.id.totalText);
	}
	
}
