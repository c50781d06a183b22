package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信变化监听：when a message arrives, the verification code (the first run of 4 to 6 digits)
 * of the newest inbox message is posted to the handler as msg.obj.
 */
public class SmsObserver extends ContentObserver {

	private Context context;
	private Handler handler;

	public SmsObserver(Context context, Handler handler) {
		super(handler);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
				new String[] { "body" }, null, null, "date desc");
		if (cursor == null) {
			return;
		}
		if (cursor.moveToFirst()) {
			Matcher matcher = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)").matcher(cursor.getString(0));
			if (matcher.find()) {
				handler.sendMessage(handler.obtainMessage(1, matcher.group()));
			}
		}
		cursor.close();
	}
}
