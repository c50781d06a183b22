package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;
import java.util.Random;

import net.peltavel.entity.HuaKeLock;

/**
 * 锁屏广告本地存储：the lock adverts of the last getRandomLock request, kept as JSON in their own
 * preferences file.
 */
public class LockStore {

	private SharedPreferences preferences;

	private Gson gson = new Gson();

	public LockStore(Context context) {
		preferences = context.getSharedPreferences("lock", Context.MODE_PRIVATE);
	}

	/**
	 * 保存锁屏广告，替换原有数据
	 */
	public void saveLocks(List<HuaKeLock> locks) {
		preferences.edit().putString("locks", gson.toJson(locks)).commit();
	}

	/**
	 * 随机取一条锁屏广告，没有时返回null
	 */
	public HuaKeLock loadLock() {
		HuaKeLock[] locks = gson.fromJson(preferences.getString("locks", "[]"), HuaKeLock[].class);
		if (locks.length == 0) {
			return null;
		}
		return locks[new Random().nextInt(locks.length)];
	}
}
