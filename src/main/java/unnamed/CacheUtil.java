/*
 * Writes a string as UTF-8 to a named file under imageloader/Cache in external storage, replacing
 * any earlier file, and logs debug messages. Failures are printed and swallowed.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把数据写入外部存储的缓存目录
 */
public class CacheUtil {

	public static void save(String name, String content) {
		File file = new File(Environment.getExternalStorageDirectory().getPath() + "/imageloader/Cache", name);
		// The result of mkdirs is ignored; if the folders can't be made, opening the stream fails
		// and is caught below.
		file.getParentFile().mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(content.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}
}
