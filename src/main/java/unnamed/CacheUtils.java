/*
 * Sums and deletes files recursively under a folder. A folder that cannot be listed, because it is
 * not a directory or is unreadable, counts as 0 and is skipped.
 */
package unnamed;

import java.io.File;

/**
 * 缓存目录大小与清理
 */
public class CacheUtils {

	/**
	 * 目录（含子目录）中文件的总字节数
	 */
	public static double getFolderSize(File folder) {
		double size = 0;
		File[] files = folder.listFiles();
		if (files == null) {
			return 0;
		}
		for (File file : files) {
			size += file.isDirectory() ? getFolderSize(file) : file.length();
		}
		return size;
	}

	/**
	 * 删除目录中的所有文件，保留目录本身
	 */
	public static void clearFolder(File folder) {
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Subfolders are emptied first, because delete removes only an empty directory.
				clearFolder(file);
			}
			file.delete();
		}
	}
}
