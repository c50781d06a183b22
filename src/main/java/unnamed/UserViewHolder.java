/*
 * Caches the avatar and four text views of one user row for reuse across binds.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class UserViewHolder {
	ImageView avatar;
	TextView nameText, telephoneText, registerTimeText, birthdayText; 
}
