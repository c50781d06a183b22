/*
 * Writes a bitmap to a file as JPEG at quality 100, creating the parent folders first. An IO
 * failure is printed and swallowed, so callers get no signal.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

	/**
	 * 把图片以 JPEG 保存到文件（目录不存在时创建）
	 */
	public static void save(Bitmap bitmap, File file) {
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
			} finally {
				// Closing in finally releases the file even if compress or flush throws.
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
