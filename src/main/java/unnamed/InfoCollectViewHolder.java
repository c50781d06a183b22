/*
 * Caches the image, title, subtitle, detail, footer and cancel views of one information row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class InfoCollectViewHolder {
	public ImageView image;
	public TextView title;
	public TextView subtitleText;
	public TextView detailText;
	public TextView footerText;
	public TextView cancelButton;
	
}
