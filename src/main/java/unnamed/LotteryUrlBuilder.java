/*
 * Builds the lottery login address from the stored user id (default "0"), the stored telephone
 * (default empty) and the given server time. Only the time is URL-encoded.
 */
package unnamed;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 彩票页面地址：带上当前用户和服务器时间
 */
public class LotteryUrlBuilder {

	public static String buildOAuthUrl(Activity activity, String time) throws UnsupportedEncodingException {
		PreferenceStore prefs = PreferenceStore.getInstance(activity);
		return "http://www.lottery.example/oauth/login.do?userId="
				+ prefs.getString("userId", "0")
				+ "&userTelephone=" + prefs.getString("userTelephone", "")
				+ "&time=" + URLEncoder.encode(time, "UTF-8");
	}
}
