/*
 * Handles the hint dialog's confirm button. It opens the system's application-management settings
 * and then closes the dialog.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

class SettingsOpenListener implements View.OnClickListener {
	
	final HomeFragment home;
	final RemarkDialog dialog;
	
	SettingsOpenListener(HomeFragment home,RemarkDialog dialog){
		this.home = home;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
        // SDK_INT above 10, meaning API 11 or later, uses the standard settings action. Older
        // devices get an explicit component in the settings app with ACTION_VIEW.
        if (Build.VERSION.SDK_INT > 10) {
            intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        } else {
            intent = new Intent();
            intent.setComponent(new ComponentName("com.android.settings",
                    "com.android.settings.ApplicationSettings"));
            intent.setAction(Intent.ACTION_VIEW);
        }
        home.activity.startActivity(intent);
        dialog.close();
	}

}
