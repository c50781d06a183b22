/*
 * Caches the day layout and day text of one sign-in cell for SignInAdapter.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

class SignInViewHolder{
	public RelativeLayout dayLayout;
	public TextView dayText;
}
