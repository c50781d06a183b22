/*
 * Caches the title view and the unread dot of one menu row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class MenuNewsViewHolder {
    public TextView title;

    public ImageView newsDot;
}
