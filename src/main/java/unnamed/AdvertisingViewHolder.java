/*
 * Holds the four child views of one advertising row, so getView looks them up only once per
 * inflated row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class AdvertisingViewHolder {

	public ImageView thumbnail;
	public TextView titleText, statusText, timeText;
	
}
