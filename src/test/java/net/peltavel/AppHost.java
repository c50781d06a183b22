package net.peltavel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

/**
 * The host's part of running the app under Robolectric, for the tests and the start command:
 * the server stand-in up (as the HTTP proxy), the app launched from its launcher intent, the main
 * looper run while the app's background work finishes, and each activity the app starts brought up
 * as the system would.
 */
public final class AppHost {

	public static final String PHONE = "13800000000";
	public static final String PASSWORD = "123456";

	private AppHost() {
	}

	/** Starts the server stand-in once per class loader and puts its records back to the seed. */
	public static void startServer() {
		StubServer.start(0);
		StubServer.reset();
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
			return controller.setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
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

	/** Launches the app and signs in through the login screen as a user would, up to the main screen. */
	public static Activity signIn(String phone, String password) {
		Activity screen = launch();
		while (!(screen instanceof net.peltavel.activity.LoginActivity)) {
			screen = follow(10000);
		}
		((TextView) screen.findViewById(R.id.phone_edit)).setText(phone);
		((TextView) screen.findViewById(R.id.password_edit)).setText(password);
		screen.findViewById(R.id.login_button).performClick();
		screen = follow(10000);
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

	/** Clicks the list or grid row at a position, as a tap on it does. */
	public static void clickItem(AdapterView<?> list, int position) {
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > position, 10000);
		shadowOf(list).populateItems();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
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
}
