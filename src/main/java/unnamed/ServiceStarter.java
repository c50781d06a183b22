/*
 * Runnable that starts two services by action name. Each is started only when ServiceUtil reports
 * that it is not already running, and a log line is written either way. Each intent is limited to
 * this app's package. The running checks and the start calls go through the static
 * MainActivity.current rather than the stored activity.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import net.peltavel.activity.MainActivity;

public class ServiceStarter implements Runnable {
	MainActivity activity;

	public ServiceStarter(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		if(!ServiceUtil.isServiceRunning(MainActivity.current, "net.huake.advertservice")){
	    	Log.d("MainActivity","启动广告服务");
			Intent tIntent = new Intent();
			tIntent.setAction("net.huake.advertservice");
			tIntent.setPackage(activity.getPackageName());
			MainActivity.current.startService(tIntent);
	    }else{
	    	Log.d("MainActivity","广告服务已经启动");
	    }
	    
	    if(!ServiceUtil.isServiceRunning(MainActivity.current, "net.huake.lockservice")){
	    	Log.d("MainActivity","启动锁屏广告服务");
	    	Intent tIntent = new Intent();
	    	tIntent.setAction("net.huake.lockservice");
	    	tIntent.setPackage(activity.getPackageName());
	    	MainActivity.current.startService(tIntent);
	    }else{
	    	Log.d("MainActivity","锁屏广告服务已经启动");
	    }
	}

}
