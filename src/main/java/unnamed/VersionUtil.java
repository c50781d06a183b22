/*
 * Reads the versionCode of this app's own installed package, returning 0 when the package manager
 * cannot find it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {

	/**
	 * 当前安装的版本号
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
