package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 读取最近一条短信的内容
 */
public class SmsReader {

	/**
	 * The body of the newest message in any SMS box, so a just-sent invitation counts; "" when
	 * there is none.
	 */
	public String readLastSms(Context context) {
		String body = "";
		Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/"),
				new String[] { "body" }, null, null, "date desc");
		if (cursor == null) {
			return body;
		}
		if (cursor.moveToFirst()) {
			body = cursor.getString(0);
		}
		cursor.close();
		return body;
	}
}
