/*
 * Caches the name, content, rating and reply container views of one merchant review row.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

class BusinessReviewListViewHolder
{
	public TextView name;

	public TextView content;
	
	public RatingBar rating;

	public LinearLayout repliesLayout;
}
