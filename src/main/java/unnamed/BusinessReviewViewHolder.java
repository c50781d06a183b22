/*
 * Caches the views of one review row, including the reply button and the container that collects
 * reply rows.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

class BusinessReviewViewHolder
{
	public TextView name;

	public TextView date;

	public TextView content;
	
	public RatingBar rating;
	
	public ImageButton replyButton;
	
	public LinearLayout repliesLayout;
}
