package net.peltavel;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import unnamed.DateFilter;
import unnamed.PreferenceStore;

/**
 * The host's part of running the app under Robolectric, for the tests and the start command:
 * the server stand-in up (as the HTTP proxy), the app launched from its launcher intent, the main
 * looper run while the app's background work finishes, and each activity the app starts brought up
 * as the system would. Also what the job tests share: the user's taps and reads, the stand-in's
 * records, and the phone's stores a test fills (PhoneProvider).
 */
public final class AppHost {

	public static final String PHONE = "13800000000";
	public static final String PASSWORD = "123456";

	private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

	private AppHost() {
	}

	/**
	 * Starts the server stand-in once per class loader, puts its records back to the seed and has
	 * https:// trust the stand-in's certificate.
	 */
	public static void startServer() {
		StubServer.start(0);
		StubServer.reset();
		try {
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init(StubServer.keyStore());
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(null, trust.getTrustManagers(), null);
			HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the chat's XMPP server (prosody on 127.0.0.1, stubs/xmpp) with its accounts. */
	public static void startXmpp() throws Exception {
		Process process = new ProcessBuilder("bash", "stubs/xmpp/start-prosody.sh").inheritIO().start();
		if (process.waitFor() != 0) {
			throw new IllegalStateException("prosody did not start");
		}
	}

	/** Stops the chat's XMPP server that startXmpp started. */
	public static void stopXmpp() throws Exception {
		new ProcessBuilder("bash", "stubs/xmpp/start-prosody.sh", "stop").inheritIO().start().waitFor();
	}

	/**
	 * Lets the app's background work of a test land on its screens, then closes the screens as the
	 * system does when the app's task ends, so that none of it reaches into the next test. Work the
	 * closing itself starts may fail on the closed screens, as it would once the app's task is gone.
	 */
	public static void finishAll() {
		quiet();
		for (int i = STARTED.size() - 1; i >= 0; i--) {
			try {
				STARTED.get(i).destroy();
			} catch (RuntimeException e) {
				// already destroyed by the app or the test
			}
		}
		STARTED.clear();
		for (int i = 0; i < 3; i++) {
			try {
				quiet();
				return;
			} catch (RuntimeException e) {
				// late work of a closed screen
			}
		}
	}

	/** Runs the main looper until the app's background tasks are done. */
	public static void quiet() {
		java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
		idleUntil(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty(), 10000);
	}

	/** Runs the main looper until the condition holds; false when it does not within the time. */
	public static boolean idleUntil(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		}
	}

	/** Lets the app's pending work (tasks, posted runnables, timers) run for a while. */
	public static void settle(long millis) {
		idleUntil(() -> false, millis);
	}

	/** The app as its launcher starts it: App, then the launcher activity. */
	public static Activity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("net.peltavel");
		return start(intent);
	}

	/** Brings up the activity an intent names, or resolves an implicit one through the manifest. */
	public static Activity start(Intent intent) {
		ComponentName component = intent.getComponent();
		if (component == null) {
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
			component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
		}
		try {
			Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
			STARTED.add(controller);
			return controller.setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Returns to a screen once the one it opened has closed: the system pauses and resumes it. */
	public static void returnTo(Activity screen) {
		for (ActivityController<? extends Activity> controller : STARTED) {
			if (controller.get() == screen) {
				controller.pause().resume();
			}
		}
	}

	/** The intent of the next activity the app asked to start, waiting for it while the app works. */
	public static Intent nextIntent(long millis) {
		Intent[] found = new Intent[1];
		idleUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
		return found[0];
	}

	/** Follows the app to the next activity it starts; fails when it starts none. */
	public static Activity follow(long millis) {
		Intent intent = nextIntent(millis);
		if (intent == null) {
			throw new AssertionError("the app started no activity");
		}
		return start(intent);
	}

	/** Launches the app and follows it to the login screen. */
	public static Activity toLogin() {
		Activity screen = launch();
		while (!(screen instanceof net.peltavel.activity.LoginActivity)) {
			screen = follow(10000);
		}
		return screen;
	}

	/** Types the phone and password into the login screen, taps 登录 and follows the app to its next screen. */
	public static Activity logIn(Activity login, String phone, String password) {
		type(login, R.id.phone_edit, phone);
		type(login, R.id.password_edit, password);
		login.findViewById(R.id.login_button).performClick();
		return follow(10000);
	}

	/** Launches the app and signs in through the login screen as a user would, up to the main screen. */
	public static Activity signIn(String phone, String password) {
		Activity screen = logIn(toLogin(), phone, password);
		if (screen instanceof net.peltavel.activity.WelcomeActivity) {
			android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) screen.findViewById(R.id.pager_welcome);
			pages.setCurrentItem(pages.getAdapter().getCount() - 1);
			settle(300);
			screen.findViewById(R.id.button_welcome_enter).performClick();
			screen = follow(10000);
		}
		return screen;
	}

	public static Activity signIn() {
		return signIn(PHONE, PASSWORD);
	}

	/** Opens the activity of the class, as its intent from the manifest does. */
	public static Activity open(Class<? extends Activity> screen) {
		return start(new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static boolean toasted(String text) {
		return text.equals(ShadowToast.getTextOfLatestToast());
	}

	public static String pref(String key) {
		return PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).getString(key, "");
	}

	/** Picks item which of the latest list dialog the app shows. */
	public static void pickInDialog(int which) {
		settle(200);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		shadowOf(dialog).clickOnItem(which);
		settle(200);
	}

	/** Opens the date filter, picks both dates in its date pickers and confirms. */
	public static void filter(Activity activity, int openId, int y1, int m1, int d1, int y2, int m2, int d2) {
		activity.findViewById(openId).performClick();
		DateFilter filter = (DateFilter) ShadowDialog.getLatestDialog();
		pick(filter.startDateView, y1, m1, d1);
		pick(filter.endDateView, y2, m2, d2);
		filter.confirmButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void pick(TextView field, int year, int month, int day) {
		field.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The server stand-in's record of the collection whose key has the value, or null. */
	public static Map<String, Object> record(String collection, String key, Object value) {
		for (Map<String, Object> r : StubServer.records(collection)) {
			if (String.valueOf(value).equals(text(r.get(key)))) {
				return r;
			}
		}
		return null;
	}

	/** The user of the phone, as the server stand-in keeps it. */
	public static Map<String, Object> user(String phone) {
		return record("users", "userTelephone", phone);
	}

	/** A record's value as text; whole numbers without ".0". */
	public static String text(Object value) {
		return value instanceof Double && (Double) value == Math.rint((Double) value)
				? String.valueOf(((Double) value).longValue()) : String.valueOf(value);
	}

	/** Clicks the list or grid row at a position, as a tap on it does. */
	public static void clickItem(AdapterView<?> list, int position) {
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > position, 10000);
		shadowOf(list).populateItems();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
	}

	/**
	 * The texts of the list's shown rows (headers and footers too). All rows are laid out at the
	 * width the screen gave the list (Robolectric's populateItems lays them out 100 px wide).
	 */
	public static List<String> shown(ListView list) {
		int width = list.getWidth() > 0 ? list.getWidth() : list.getResources().getDisplayMetrics().widthPixels;
		list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + 10000);
		return texts(list);
	}

	/** The number of the list's rows, without its headers and footers. */
	public static int rowCount(ListView list) {
		return list.getAdapter() == null ? 0
				: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The texts of each data row of a list, as its adapter draws them. */
	public static List<List<String>> rows(AdapterView<?> list) {
		List<List<String>> out = new ArrayList<>();
		Adapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			out.add(texts(adapter.getView(i, null, list)));
		}
		return out;
	}

	/** The texts of the shown views under a root, in order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		collect(root, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				out.add(text.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** A store of the phone that a test fills (contacts, SMS, pictures): it answers queries only. */
	public abstract static class PhoneProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	/**
	 * The phone's pictures as the media picker answers (authority "media"): the picture a content Uri
	 * names is a small PNG file, and the query gives its path.
	 */
	public static class Gallery extends PhoneProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			File file = new File(getContext().getCacheDir(), "picture" + uri.getLastPathSegment() + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { file.getPath() });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}
	}
}
