/*
 * Caches the image, title, phone and reward views of one advert row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class LookAdvertViewHolder
{
	public ImageView image;

	public TextView title;

	public TextView phone;

	public TextView reward;
}
