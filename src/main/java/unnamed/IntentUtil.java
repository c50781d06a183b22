/*
 * Builds and starts intents for a web page screen, a direct call, an SMS draft and a help screen.
 * The two Context-based methods add FLAG_ACTIVITY_NEW_TASK so that they can start from a context
 * that is not an activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import net.peltavel.activity.HelperActivity;
import net.peltavel.activity.WebActivity;

/**
 * 页面跳转：网页、拨号、短信、帮助页
 */
public class IntentUtil {

	/**
	 * 打开网页
	 * @param type 1 地址已带参数，以 "&" 附加 userId；2 以 "?" 附加 userId；其他 原样打开
	 */
	public static void openWebView(Context context, String title, String url, int type) {
		String userId = PreferenceStore.getInstance(context).getString("userId", "0");
		if (type == 1) {
			// For example, type 1 turns "a?x=1" into "a?x=1&userId=42"; the caller picks the
			// separator, and the url itself is not inspected.
			url = url + "&userId=" + userId;
		} else if (type == 2) {
			url = url + "?userId=" + userId;
		}
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 直接拨打电话
	 */
	public static void dial(Context context, String phone) {
		// ACTION_CALL places the call without a confirmation screen and needs the CALL_PHONE
		// permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 打开短信编辑界面
	 */
	public static void sendSms(Activity activity, String phone, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
		intent.putExtra("sms_body", body);
		activity.startActivity(intent);
	}

	/**
	 * 打开帮助页，imgId 为帮助图片
	 */
	public static void openHelperActivity(Activity activity, int imgId) {
		Intent intent = new Intent(activity, HelperActivity.class);
		intent.putExtra("imgId", imgId);
		activity.startActivity(intent);
	}
}
