/*
 * Caches the telephone, price, time, status and userName views of one recharge row. They are found
 * through itemView once in the constructor, so RechargeAdapter only fills in text and colour on
 * each bind.
 */
package unnamed;

import net.peltavel.R;
import android.view.View;
import android.widget.TextView;

class RechargeViewHolder {
	View itemView;
	TextView telephoneText, priceText, timeText, statusText, userNameText;
	final RechargeAdapter owner;
	
	public RechargeViewHolder(RechargeAdapter owner, View itemView) {
		super();
		this.owner = owner;
		this.itemView = itemView;
		telephoneText = (TextView) this.itemView.findViewById(R.id.telephone);
		priceText = (TextView) this.itemView.findViewById(R.id.price);
		timeText = (TextView) this.itemView.findViewById(R.id.time);
		statusText = (TextView) this.itemView.findViewById(R.id.status);
		userNameText = (TextView) this.itemView.findViewById(R.id.userName);
	}
	
}
