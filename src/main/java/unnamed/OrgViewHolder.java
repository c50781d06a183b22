/*
 * Holds one row's image, three icons and five text views, so that rows reuse their lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of OrgAdapter.
 */
class OrgViewHolder {
	ImageView image;
	ImageView returnIcon;
	ImageView vipIcon;
	ImageView exchangeIcon;
	TextView name;
	TextView distance;
	TextView address;
	TextView collect;
	TextView phone;
}
