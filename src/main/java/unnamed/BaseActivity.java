package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's own activities: a support FragmentActivity, so its subclasses can hold
 * support fragments and pagers.
 */
public class BaseActivity extends FragmentActivity {

}
