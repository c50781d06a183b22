/*
 * Caches the icon and label views of one personal-centre row, plus its adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class PersonCenterViewHolder {
	final PersonCenterAdapter adapter;
	 
    PersonCenterViewHolder(PersonCenterAdapter adapter) {
        this.adapter = adapter;
    }
	ImageView image;
	TextView title;
}
