/*
 * Logs the chat connection in on its own thread with the phone and password kept in preferences.
 * It then reports to the Handler with empty message 1 on success or 2 on failure.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class LoginThread extends Thread {
	private Handler handler;
	private PreferenceStore prefs;

    public LoginThread(Context context, Handler handler) {
		this.handler = handler;
		prefs = PreferenceStore.getInstance(context);
	}

    @Override
	public void run() {
		try {
			ChatManager.getInstance().getConnection().login(prefs.getString("phone", ""), prefs.getString("password", ""));
			handler.sendEmptyMessage(1);
		} catch (Exception e) {
			// A failure whose message says the session is already logged in counts as success.
			if (e.getMessage() != null && e.getMessage().contains("Already logged in to server.")) {
				handler.sendEmptyMessage(1);
			} else {
				e.printStackTrace();
				//登录失败
				handler.sendEmptyMessage(2);
			}
		}
	}

}
