/*
 * Caches the image, name, remark and cancel button views of one collect row.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class CollectViewHolder {
	
	public ImageView image;
	public TextView name;
	public TextView remark;
	public Button cancelButton;
	
}
