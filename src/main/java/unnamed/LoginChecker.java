package unnamed;

import android.content.Context;

/**
 * Tells whether the user is signed in: the "login" flag that LoginTask and RegisterTask set.
 */
public class LoginChecker {

	public boolean check(Context context) {
		return PreferenceStore.getInstance(context).getBoolean("login", false);
	}
}
