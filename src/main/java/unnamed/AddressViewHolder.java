/*
 * Holds the views of one address row plus a free tag slot, so the row can be reached again through
 * its view tag.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class AddressViewHolder {
	public ImageView iconView = null;
	public TextView nameView = null;
	public TextView phoneView = null;
	public TextView addressView = null;
	public CheckBox checkBox = null;
	public Object tag = null;
}
