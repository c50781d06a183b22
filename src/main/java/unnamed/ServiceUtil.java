/*
 * Tells whether a service of this app is running by matching a class name against the system's
 * running-services list.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public class ServiceUtil {

	/**
	 * 服务是否在运行；name 为服务的 action 或类名
	 */
	public static boolean isServiceRunning(Context context, String name) {
		String className = name;
		// The name is first tried as an intent action within this package. If it resolves, the
		// resolved service's class name is matched; otherwise the name itself is used as the class
		// name.
		Intent intent = new Intent(name);
		intent.setPackage(context.getPackageName());
		ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
		if (info != null) {
			className = info.serviceInfo.name;
		}
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (service.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}
}
