package unnamed;

import android.graphics.BitmapFactory;

import java.io.File;

public class ImageFileUtil {

	/**
	 * 把 srcPath 的图片另存为 JPEG 文件 newPath
	 */
	public static void save(String srcPath, String newPath) {
		BitmapUtil.save(BitmapFactory.decodeFile(srcPath), new File(newPath));
	}
}
