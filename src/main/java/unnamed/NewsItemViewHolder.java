/*
 * Looks up the image and title of one normal news row; NewsAdapter builds one holder per child row
 * and fills it immediately without storing it.
 */
package unnamed;

import net.peltavel.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class NewsItemViewHolder {
	final NewsAdapter adapter;
	ImageView image;
	TextView title;

	public NewsItemViewHolder(NewsAdapter adapter,LinearLayout layout) {
		this.adapter=adapter;
		this.image = (ImageView) layout.findViewById(R.id.news_image2);
		this.title = (TextView) layout.findViewById(R.id.news_title2);
	}
}
