/*
 * Wraps the app's default SharedPreferences in one process-wide instance, which the typed getters
 * and setters, the profile writer and the avatar cache all go through. Every put uses commit(),
 * which writes synchronously, so the value is on disk when the call returns and a caller on the
 * main thread waits for the write. saveUserInfo stores each profile field as a string under its
 * own key. putBitmap and getAvatarDrawable turn an image into PNG bytes and Base64 text, then
 * back, and store it like any other string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import net.peltavel.entity.HuaKeUserInfo;

/**
 * 本地偏好设置（用户信息、开关、时间戳、头像缓存）
 */
public class PreferenceStore {

	private static PreferenceStore instance;

	private Context context;
	private SharedPreferences prefs;

	private PreferenceStore(Context context) {
		this.context = context;
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * The cached instance is tied to the application context and is rebuilt only if that context
	 * differs, so passing an Activity never leaves the Activity held by the static field.
	 */
	public static synchronized PreferenceStore getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		if (instance == null || instance.context != appContext) {
			instance = new PreferenceStore(appContext);
		}
		return instance;
	}

	/**
	 * Shortcut for callers that want the raw SharedPreferences rather than the typed helpers.
	 */
	public static SharedPreferences get(Context context) {
		return getInstance(context).prefs;
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public long getLong(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

	public void putLong(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public float getFloat(String key, float defValue) {
		return prefs.getFloat(key, defValue);
	}

	public void putFloat(String key, float value) {
		prefs.edit().putFloat(key, value).commit();
	}

	/**
	 * 保存用户信息
	 * @param replace true 登录/注册：写入全部字段（空字段清空旧值）；false 更新：只写入有值的字段
	 */
	public void saveUserInfo(HuaKeUserInfo userInfo, boolean replace) {
		// All fields go into one editor and one commit, so the profile is written as a whole
		// rather than key by key.
		SharedPreferences.Editor editor = prefs.edit();
		put(editor, "userId", userInfo.getUserId(), replace);
		put(editor, "userName", userInfo.getUserName(), replace);
		put(editor, "userNickname", userInfo.getUserNickname(), replace);
		put(editor, "userTelephone", userInfo.getUserTelephone(), replace);
		put(editor, "userPictureurl", userInfo.getUserPictureurl(), replace);
		put(editor, "userScores", userInfo.getUserScores(), replace);
		put(editor, "userRank", userInfo.getUserRank(), replace);
		put(editor, "userExperience", userInfo.getUserExperience(), replace);
		put(editor, "userStatus", userInfo.getUserStatus(), replace);
		put(editor, "regmessageCode", userInfo.getRegmessageCode(), replace);
		put(editor, "refereeCount", userInfo.getRefereeCount(), replace);
		put(editor, "userSex", userInfo.getUserSex(), replace);
		put(editor, "birDateString", userInfo.getBirDateString(), replace);
		put(editor, "userHome", userInfo.getUserHome(), replace);
		put(editor, "userPlace", userInfo.getUserPlace(), replace);
		put(editor, "userPlaceId", userInfo.getUserPlaceId(), replace);
		put(editor, "userWork", userInfo.getUserWork(), replace);
		put(editor, "userPlan", userInfo.getUserPlan(), replace);
		put(editor, "userWorry", userInfo.getUserWorry(), replace);
		put(editor, "orgbaseId", userInfo.getOrgbaseId(), replace);
		put(editor, "merchantsId", userInfo.getMerchantsId(), replace);
		editor.commit();
	}

	/**
	 * Non-null values are stored through String.valueOf, so numeric fields read back as strings: a
	 * score of 150 is stored as "150". A null value removes the key when replace is true and
	 * otherwise leaves the old value.
	 */
	private static void put(SharedPreferences.Editor editor, String key, Object value, boolean replace) {
		if (value != null) {
			editor.putString(key, String.valueOf(value));
		} else if (replace) {
			editor.remove(key);
		}
	}

	/**
	 * 头像缓存：以 PNG 的 Base64 串存在 key（手机号）下
	 */
	public void putBitmap(String key, Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument has no effect; the Base64 text of a large image
		// makes the preferences file large too.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		putString(key, Base64.encodeToString(out.toByteArray(), Base64.DEFAULT));
	}

	/**
	 * 读取 putBitmap 缓存的头像，没有时返回 null
	 */
	public Drawable getAvatarDrawable(String key) {
		String data = prefs.getString(key, null);
		// A missing key and an empty string both give null; bytes that BitmapFactory cannot decode
		// also give null, via the check below.
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		byte[] bytes = Base64.decode(data, Base64.DEFAULT);
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}
}
