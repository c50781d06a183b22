/*
 * Holds the time, details and score views of one score row. The constructor stores the row and
 * then calls bindViews, which finds the three ids in it.
 */
package unnamed;

import net.peltavel.R;
import android.view.View;
import android.widget.TextView;

class ScoresViewHolder {

	TextView timeText, detailsText, scoreText;
	final ScoresAdapter owner;
	View itemView;
	
	public ScoresViewHolder(ScoresAdapter owner, View itemView) {
		super();
		this.owner = owner;
		this.itemView = itemView;
		bindViews();
	}
	
	/**
	 * Needs itemView to be set first, which is why the constructor assigns it before calling this
	 * method.
	 */
	private void bindViews() {
		timeText = (TextView) itemView.findViewById(R.id.time);
		detailsText = (TextView) itemView.findViewById(R.id.details);
		scoreText = (TextView) itemView.findViewById(R.id.score);
	}
	
}
