package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 预存省市区数据库：tables province, city and district (code, pcode, name). Database 1 (raw
 * city1) keeps the names as GBK bytes, database 2 (raw city2) as UTF-8 bytes. open() copies the
 * bundled file to the app's database folder the first time and opens it read-only.
 */
public class CityDbHelper {

	private Context context;
	private int which;
	private SQLiteDatabase database;

	public CityDbHelper(Context context, int which) {
		this.context = context;
		this.which = which;
	}

	public void open() {
		File file = context.getDatabasePath("city" + which);
		if (!file.exists()) {
			copyDataBase(file);
		}
		database = SQLiteDatabase.openDatabase(file.getPath(), null,
				SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void close() {
		database.close();
	}

	private void copyDataBase(File file) {
		file.getParentFile().mkdirs();
		InputStream in = context.getResources().openRawResource(which == 1 ? R.raw.city1 : R.raw.city2);
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			file.delete();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException ignored) {
			}
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
	}
}
