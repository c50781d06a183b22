/*
 * Robolectric tests that drive the account flows through real screens. Each test calls
 * AppHost.startServer first and AppHost.finishAll last. Screens are walked with AppHost helpers
 * such as toLogin, logIn, type, follow and idleUntil. Assertions check what the user sees (toasts,
 * dialog titles, the next activity) and what StubServer records or PreferenceStore hold
 * afterwards. Tests edit server records directly to force a case, such as a newer version or a
 * changed password. PhoneSms is registered as the provider for the sms authority, so the
 * registration test can deliver its code by SMS.
 */
package net.peltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static net.peltavel.AppHost.logIn;
import static net.peltavel.AppHost.toLogin;
import static net.peltavel.AppHost.type;
import static net.peltavel.AppHost.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import android.app.Instrumentation;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import net.peltavel.activity.LoginActivity;
import net.peltavel.activity.MainActivity;
import net.peltavel.activity.RegisterActivity;
import net.peltavel.activity.SettingActivity;
import net.peltavel.activity.SplashActivity;
import net.peltavel.activity.WelcomeActivity;

import server.StubServer;
import unnamed.PreferenceStore;

/** The splash screen, login, registration and password recovery, the welcome pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	@Before
	public void setUp() {
		AppHost.startServer();
	}

	@After
	public void tearDown() {
		AppHost.finishAll();
	}

	// ---- splash ----

	@Test
	public void splashSignsInFromTheSavedLogin() {
		Activity login = toLogin();
		Activity welcome = logIn(login, AppHost.PHONE, AppHost.PASSWORD);
		// the login screen finished itself: the system pauses it, and it keeps the phone and password
		new Instrumentation().callActivityOnPause(login);
		// Passing the welcome pages clears firstLogin, so the next launch can go straight to
		// MainActivity.
		enter(welcome);
		Activity splash = AppHost.launch();
		assertTrue(splash instanceof SplashActivity);
		// follow returns the next activity the app opens, with 10000 as its limit.
		Activity next = AppHost.follow(10000);
		assertEquals(MainActivity.class, next.getClass());
		// The splash must also have finished itself after handing over.
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashOffersANewVersionAndGoesOnWhenPutOff() {
		// Raising the first version record's code to 99 makes the stub report a version above the
		// installed one. Its name feeds the dialog title that showVersion builds.
		StubServer.records("versions").get(0).put("versionCode", 99);
		StubServer.records("versions").get(0).put("versionName", "2.0");
		AppHost.launch();
		assertTrue(AppHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本 2.0", shadowOf(dialog).getTitle().toString());
		// The positive button should yield an ACTION_VIEW intent for the record's download URL.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent download = AppHost.nextIntent(2000);
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://www.shop.example/download/app.apk", download.getDataString());

		// Resetting makes the next wait see only the dialog from the second launch, not the one
		// already closed.
		ShadowAlertDialog.reset();
		AppHost.launch();
		assertTrue(AppHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
		// The negative button should lead on to login with the "更新已取消" toast.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(AppHost.follow(10000) instanceof LoginActivity);
		assertEquals("更新已取消", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void splashFallsBackToLoginWhenTheSavedPasswordNoLongerWorks() {
		Activity login = toLogin();
		logIn(login, AppHost.PHONE, AppHost.PASSWORD);
		new Instrumentation().callActivityOnPause(login);
		// The server password changes after the login was saved, so the splash's automatic sign-in
		// must fail.
		StubServer.records("users").get(0).put("userPasswd", "654321");
		AppHost.launch();
		assertTrue(AppHost.follow(10000) instanceof LoginActivity);
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
	}

	// ---- login, the welcome pages ----

	@Test
	public void loginOpensWelcomeTheFirstTimeAndMainAfter() {
		Activity login = toLogin();
		Activity welcome = logIn(login, AppHost.PHONE, AppHost.PASSWORD);
		assertTrue(welcome instanceof WelcomeActivity);
		PreferenceStore prefs = PreferenceStore.getInstance(welcome);
		// Login stores the flag, user id and nickname from the stub's first user.
		assertTrue(prefs.getBoolean("login", false));
		assertEquals("1", prefs.getString("userId", null));
		assertEquals("小张", prefs.getString("userNickname", null));
		assertEquals(5, ((ViewPager) welcome.findViewById(R.id.pager_welcome)).getAdapter().getCount());

		Activity main = enter(welcome);
		// Passing the welcome pages turned firstLogin off, which is why the sign-in after logout
		// lands on MainActivity.
		assertFalse(prefs.getBoolean("firstLogin", true));
		// the user signs out in the settings (Me tab, gear) and signs in again
		main.findViewById(R.id.third_tab_button).performClick();
		// Waits until the Me tab has put the gear view into the layout before tapping it.
		assertTrue(AppHost.idleUntil(() -> main.findViewById(R.id.iv_modfiy) != null, 5000));
		main.findViewById(R.id.iv_modfiy).performClick();
		Activity settings = AppHost.follow(10000);
		assertTrue(settings instanceof SettingActivity);
		settings.findViewById(R.id.logout).performClick();
		login = AppHost.follow(10000);
		assertTrue(login instanceof LoginActivity);
		assertTrue(logIn(login, AppHost.PHONE, AppHost.PASSWORD) instanceof MainActivity);
	}

	@Test
	public void loginRefusesAShortPhoneAndAWrongPassword() {
		Activity login = toLogin();
		// A 7-digit phone is rejected at once; the toast is read without idling.
		type(login, R.id.phone_edit, "1380000");
		type(login, R.id.password_edit, AppHost.PASSWORD);
		login.findViewById(R.id.login_button).performClick();
		assertEquals(login.getString(R.string.phone_length_error), ShadowToast.getTextOfLatestToast());

		type(login, R.id.phone_edit, AppHost.PHONE);
		type(login, R.id.password_edit, "000000");
		login.findViewById(R.id.login_button).performClick();
		// The wrong-password toast needs idling, unlike the length error.
		assertTrue(AppHost.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
		// Nothing new opens, the login screen stays, and no login flag is saved.
		assertNull(AppHost.nextIntent(500));
		assertFalse(login.isFinishing());
		assertFalse(PreferenceStore.getInstance(login).getBoolean("login", false));
	}

	// ---- registration, password recovery ----

	@Test
	public void registerWithTheSmsCodeOpensWelcome() {
		Robolectric.setupContentProvider(PhoneSms.class, "sms");
		Activity login = toLogin();
		login.findViewById(R.id.register_button).performClick();
		Activity register = AppHost.follow(10000);
		assertTrue(register instanceof RegisterActivity);
		String phone = "13600000001";
		type(register, R.id.phone_edit, phone);
		register.findViewById(R.id.get_code_button).performClick();
		assertTrue(AppHost.idleUntil(() -> StubServer.lastCode(phone) != null, 10000));
		// The code button is disabled once the code has been requested.
		assertFalse(register.findViewById(R.id.get_code_button).isEnabled());
		// the code arrives by SMS and fills the code field
		PhoneSms.receive(register, "【示例】您的验证码是" + StubServer.lastCode(phone) + "，5分钟内有效。");
		TextView code = (TextView) register.findViewById(R.id.code_edit);
		assertTrue(AppHost.idleUntil(() -> StubServer.lastCode(phone).equals(code.getText().toString()), 5000));
		type(register, R.id.password_edit, "abcdef");
		type(register, R.id.referee_edit, AppHost.PHONE);
		register.findViewById(R.id.submit_button).performClick();

		Activity welcome = AppHost.follow(10000);
		assertTrue(welcome instanceof WelcomeActivity);
		Map<String, Object> user = user(phone);
		assertNotNull(user);
		assertEquals("abcdef", user.get("userPasswd"));
		PreferenceStore prefs = PreferenceStore.getInstance(register);
		assertTrue(prefs.getBoolean("login", false));
		assertEquals(phone, prefs.getString("userTelephone", null));
		// the referee earns the invitation reward
		assertEquals(5100.0, ((Number) user(AppHost.PHONE).get("userScores")).doubleValue(), 0.001);
		// the new user goes on to the main screen, where the Me tab shows the new account
		Activity main = enter(welcome);
		assertTrue(main instanceof MainActivity);
		assertEquals(phone, ((TextView) main.findViewById(R.id.tv_reject)).getText().toString());
	}

	@Test
	public void registerRefusesAWrongSmsCode() {
		Activity login = toLogin();
		login.findViewById(R.id.register_button).performClick();
		Activity register = AppHost.follow(10000);
		String phone = "13600000002";
		type(register, R.id.phone_edit, phone);
		register.findViewById(R.id.get_code_button).performClick();
		assertTrue(AppHost.idleUntil(() -> StubServer.lastCode(phone) != null, 10000));
		// The fallback code always differs from the real one: if the stub issued "000000",
		// "111111" is typed instead.
		String wrong = StubServer.lastCode(phone).equals("000000") ? "111111" : "000000";
		type(register, R.id.code_edit, wrong);
		type(register, R.id.password_edit, "abcdef");
		register.findViewById(R.id.submit_button).performClick();

		assertTrue(AppHost.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertNull(AppHost.nextIntent(500));
		// A rejected registration must not create a user record.
		assertNull(user(phone));
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() {
		Activity login = toLogin();
		login.findViewById(R.id.forget_button).performClick();
		Activity reset = AppHost.follow(10000);
		assertTrue(reset instanceof RegisterActivity);
		// The forget button reuses RegisterActivity with the "找回密码" title.
		assertEquals("找回密码", ((TextView) reset.findViewById(R.id.title_text)).getText().toString());
		type(reset, R.id.phone_edit, AppHost.PHONE);
		reset.findViewById(R.id.get_code_button).performClick();
		assertTrue(AppHost.idleUntil(() -> StubServer.lastCode(AppHost.PHONE) != null, 10000));
		type(reset, R.id.code_edit, StubServer.lastCode(AppHost.PHONE));
		type(reset, R.id.password_edit, "999999");
		reset.findViewById(R.id.submit_button).performClick();

		login = AppHost.follow(10000);
		assertTrue(login instanceof LoginActivity);
		assertEquals("999999", user(AppHost.PHONE).get("userPasswd"));
		// The new password works, and this sign-in reaches WelcomeActivity, as a first login does.
		assertTrue(logIn(login, AppHost.PHONE, "999999") instanceof WelcomeActivity);
	}

	// ---- helpers ----

	/** pages to the last welcome page and taps its enter button */
	private static Activity enter(Activity welcome) {
		ViewPager pages = (ViewPager) welcome.findViewById(R.id.pager_welcome);
		// Page 0 is already showing; settle lets each page change finish before the next.
		for (int page = 1; page < pages.getAdapter().getCount(); page++) {
			pages.setCurrentItem(page);
			AppHost.settle(100);
		}
		welcome.findViewById(R.id.button_welcome_enter).performClick();
		return AppHost.follow(10000);
	}

	/** the phone's SMS store: the inbox, newest first; a received message notifies content://sms/ */
	public static class PhoneSms extends AppHost.PhoneProvider {
		/**
		 * Static, so the static receive and the provider instance share one list; add(0, …) keeps
		 * it newest first.
		 */
		static final List<String> inbox = new ArrayList<>();

		static void receive(Activity activity, String body) {
			inbox.add(0, body);
			// This notification is how an observer registered on the inbox URI learns of the new
			// message.
			activity.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
		}

		@Override
		public boolean onCreate() {
			// Runs when setupContentProvider creates the provider, so each registration starts
			// with an empty inbox.
			inbox.clear();
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// Ignores the URI, selection and sort. Every query returns one "body" column in inbox
			// order, already newest first, so moveToFirst gives the latest message.
			MatrixCursor cursor = new MatrixCursor(new String[] { "body" });
			for (String body : inbox) {
				cursor.addRow(new Object[] { body });
			}
			return cursor;
		}
	}
}
