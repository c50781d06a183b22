/*
 * Caches the header image, the title and the LinearLayout that NewsAdapter clears and refills with
 * child rows on every bind.
 */
package unnamed;

import net.peltavel.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class NewsHeaderViewHolder {
	final NewsAdapter adapter;
	ImageView image;
	TextView title;
	LinearLayout container;

	public NewsHeaderViewHolder(NewsAdapter adapter,View view) {
		this.adapter=adapter;
		this.image = (ImageView) view.findViewById(R.id.news_image);
		this.title = (TextView) view.findViewById(R.id.news_title);
		this.container=(LinearLayout)view.findViewById(R.id.news_list);
	}
}
