/*
 * Caches the single image view of a row for reuse.
 */
package unnamed;

import android.widget.ImageView;

class ImageViewHolder {
	public ImageView image;
}
