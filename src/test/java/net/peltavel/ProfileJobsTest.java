/*
 * Robolectric tests drive the signed-in app from the Me tab into the profile editor, the settings
 * screen and the feedback screens, tapping views as a user would. After each step they check the
 * screen, the stub server's records and the preference store. Each test starts the server first
 * and finishes every open activity afterwards. Screen changes are followed through AppHost, which
 * waits for the next started activity or intent, and background work is awaited by polling with
 * idleUntil up to a timeout. Popup menus are found through the window manager's list of windows
 * rather than inside the activity.
 */
package net.peltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static net.peltavel.AppHost.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.peltavel.activity.AboutHuakeActivity;
import net.peltavel.activity.EditParamActivity;
import net.peltavel.activity.EditPlaceActivity;
import net.peltavel.activity.EditUserinfoActivity;
import net.peltavel.activity.FeedBackActivity;
import net.peltavel.activity.FeedBackReplayActivity;
import net.peltavel.activity.LoginActivity;
import net.peltavel.activity.SettingActivity;
import net.peltavel.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import unnamed.PreferenceStore;

/** Profile, settings, feedback. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

	/**
	 * Runs before each test, so every test signs in against a started stub server.
	 */
	@Before
	public void setUp() {
		AppHost.startServer();
	}

	/**
	 * Finishes the screens the test opened.
	 */
	@After
	public void tearDown() {
		AppHost.finishAll();
	}

	/** Me → avatar → EditUserinfoActivity: a new avatar uploaded, sex, birthday and home (city DB) saved on the server. */
	@Test
	public void profileFromMe() {
		// The profile editor, reached through Me and the user photo; every step below works on
		// this one activity.
		Activity edit = openProfile();
		edit.findViewById(R.id.avatar_image).performClick();
		// The avatar tap shows a popup menu, so its gallery row is looked up in the popup's window
		// and not in the activity's layout.
		popupView(edit, R.id.gallery_layout).performClick();
		Intent gallery = AppHost.nextIntent(5000);
		// Answering the gallery intent with an image URI makes the screen ask for a crop next;
		// only the crop's result, a 150x150 bitmap in the data extra, leads to the upload.
		shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = AppHost.nextIntent(5000);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(edit).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
		// The upload runs in the background, so the test polls up to 10 s for the success toast
		// before it reads the server record.
		assertTrue(AppHost.idleUntil(() -> "头像修改成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertTrue(String.valueOf(user().get("userPictureurl")).startsWith("http://img.shop.example/upload/u"));

		edit.findViewById(R.id.sex_layout).performClick();
		popupView(edit, R.id.female_layout).performClick();
		// The server keeps sex as a number: the female row must store 2, and the row then shows 女.
		assertTrue(AppHost.idleUntil(() -> Long.valueOf(2).equals(user().get("userSex")), 10000));
		assertEquals("女", text(edit, R.id.sex_text));

		edit.findViewById(R.id.birthday_layout).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 1 is February: the server keeps 1991-02-03
		// 00:00:00 and the row shows only the date part.
		picker.updateDate(1991, 1, 3);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppHost.idleUntil(() -> "1991-02-03 00:00:00".equals(user().get("birDateString")), 10000));
		// back from another row's screen, the row still shows the date
		edit.findViewById(R.id.nickname_layout).performClick();
		// Opening another row's screen and returning checks that resuming the editor does not
		// reset the birthday row.
		Activity nickname = AppHost.follow(10000);
		((TextView) nickname.findViewById(R.id.base_param_text)).setText("小张张");
		nickname.findViewById(R.id.base_cityParam_confirm).performClick();
		// Confirming closes the nickname screen once the save is done; returnTo brings the editor
		// back to the front.
		assertTrue(AppHost.idleUntil(nickname::isFinishing, 10000));
		AppHost.returnTo(edit);
		assertEquals("1991-02-03", text(edit, R.id.birthday_text));

		edit.findViewById(R.id.home_layout).performClick();
		// The home picker is a popup with a province list; tapping position 3 fills the city list
		// of that province, which holds three entries here.
		ListView provinces = (ListView) popupView(edit, R.id.province_list);
		provinces.performItemClick(null, 3, 3);
		ListView cities = (ListView) popupView(edit, R.id.city_district_list);
		assertEquals(3, cities.getAdapter().getCount());
		cities.performItemClick(null, 1, 1);
		// The chosen home goes to the preference store as well as to the server, and polling the
		// preference waits for the save to finish.
		assertTrue(AppHost.idleUntil(() -> "江苏省苏州市".equals(PreferenceStore.getInstance(edit).getString("userHome", "")), 10000));
		assertEquals("江苏省苏州市", user().get("userHome"));
		assertEquals("江苏省苏州市", text(edit, R.id.home_text));
		// signed in again, the screen shows what the server keeps
		assertEquals("1991-02-03", text(openProfile(), R.id.birthday_text));
	}

	/** EditParamActivity: a free-text field (name) and a chosen one (work, from the server's list). */
	@Test
	public void editParams() {
		Activity edit = openProfile();
		// The name row opens EditParamActivity, whose confirm button stays disabled while the text
		// field is empty.
		edit.findViewById(R.id.name_layout).performClick();
		Activity name = AppHost.follow(10000);
		assertTrue(name instanceof EditParamActivity);
		View confirm = name.findViewById(R.id.base_cityParam_confirm);
		assertFalse(confirm.isEnabled());
		((TextView) name.findViewById(R.id.base_param_text)).setText("张小三");
		assertTrue(confirm.isEnabled());
		confirm.performClick();
		assertTrue(AppHost.idleUntil(name::isFinishing, 10000));
		assertEquals("张小三", user().get("userName"));
		// The saved name is checked in both the server record and the local preferences.
		assertEquals("张小三", PreferenceStore.getInstance(name).getString("userName", ""));

		edit.findViewById(R.id.work_layout).performClick();
		Activity work = AppHost.follow(10000);
		AdapterView<?> grid = (AdapterView<?>) work.findViewById(R.id.myGridView);
		// Work is picked from a grid filled from the server's list, and item 1 is expected to be
		// 教师.
		AppHost.clickItem(grid, 1);
		work.findViewById(R.id.base_cityParam_confirm).performClick();
		assertTrue(AppHost.idleUntil(work::isFinishing, 10000));
		assertEquals("教师", user().get("userWork"));
	}

	/** EditPlaceActivity: the saved place comes back chosen; a city of another province is added. */
	@Test
	public void editPlaces() {
		Activity edit = openProfile();
		edit.findViewById(R.id.place_layout).performClick();
		Activity place = AppHost.follow(10000);
		assertTrue(place instanceof EditPlaceActivity);
		AdapterView<?> provinces = (AdapterView<?>) place.findViewById(R.id.myGridView_place);
		AdapterView<?> cities = (AdapterView<?>) place.findViewById(R.id.myGridView_place2);
		// Both grids fill in the background: two provinces, plus the one city of the saved place,
		// which also shows in the selected row.
		assertTrue(AppHost.idleUntil(() -> count(provinces) == 2 && count(cities) == 1, 10000));
		assertTrue(AppHost.texts(place.findViewById(R.id.selected_layout)).contains("北京市"));
		// Tapping the second province reloads the city grid with its three cities; city 1 is 苏州市
		// and joins the selection next to 北京市.
		provinces.performItemClick(null, 1, 1);
		assertTrue(AppHost.idleUntil(() -> count(cities) == 3, 10000));
		cities.performItemClick(null, 1, 1);
		assertTrue(AppHost.texts(place.findViewById(R.id.selected_layout)).contains("苏州市"));
		place.findViewById(R.id.base_cityParam_confirm).performClick();
		assertTrue(AppHost.idleUntil(place::isFinishing, 10000));
		// The server keeps the names joined by a comma, and the preferences keep the matching ids
		// joined the same way.
		assertEquals("北京市,苏州市", user().get("userPlace"));
		assertEquals("1,2", PreferenceStore.getInstance(place).getString("userPlaceId", ""));
	}

	/** Profile refusals: no choice made, more than three places, none left; the server keeps its values. */
	@Test
	public void profileRefusals() {
		Activity edit = openProfile();
		edit.findViewById(R.id.plan_layout).performClick();
		Activity plan = AppHost.follow(10000);
		AdapterView<?> grid = (AdapterView<?>) plan.findViewById(R.id.myGridView);
		// Waits for the plan grid to hold its two choices, then confirms with none chosen, which
		// must be refused with a toast.
		assertTrue(AppHost.idleUntil(() -> count(grid) == 2, 10000));
		plan.findViewById(R.id.base_cityParam_confirm).performClick();
		assertEquals("请选择个人计划", ShadowToast.getTextOfLatestToast());
		// The plan screen is closed by hand, so the next follow returns the place screen.
		plan.finish();

		// A fourth city is added under province 2 before the place screen opens, so that
		// province's grid shows four cities, enough to pass the limit.
		StubServer.records("configures").add(new java.util.HashMap<>(Map.of("configureId", 203L, "configureName", "无锡市",
				"fconfigureid", 2L, "configureType", "city")));
		edit.findViewById(R.id.place_layout).performClick();
		Activity place = AppHost.follow(10000);
		AdapterView<?> provinces = (AdapterView<?>) place.findViewById(R.id.myGridView_place);
		AdapterView<?> cities = (AdapterView<?>) place.findViewById(R.id.myGridView_place2);
		assertTrue(AppHost.idleUntil(() -> count(provinces) == 2 && count(cities) == 1, 10000));
		provinces.performItemClick(null, 1, 1);
		assertTrue(AppHost.idleUntil(() -> count(cities) == 4, 10000));
		cities.performItemClick(null, 1, 1);
		// With 北京市 already selected, the first two taps make three selections and the third is
		// refused with the limit toast, so three stay selected.
		cities.performItemClick(null, 2, 2);
		cities.performItemClick(null, 3, 3);
		assertEquals("所选项数量最多为3！", ShadowToast.getTextOfLatestToast());
		assertEquals(3, AppHost.texts(place.findViewById(R.id.selected_layout)).size());
		for (int i = 0; i < 3; i++) {
			cities.performItemClick(null, i, i);
		}
		assertEquals(0, AppHost.texts(place.findViewById(R.id.selected_layout)).size());
		place.findViewById(R.id.base_cityParam_confirm).performClick();
		assertEquals("请设置一个常出没地", ShadowToast.getTextOfLatestToast());
		// After the refused confirm, a short settle lets any request reach the server before the
		// test checks that the place is unchanged.
		AppHost.settle(200);
		assertEquals("北京市", user().get("userPlace"));
	}

	/** Me → gear → SettingActivity: switches kept in prefs, help page, about, change password, clear cache. */
	@Test
	public void settings() throws Exception {
		Activity setting = openSettings();
		// The switches start as sound on and ringing off; the sound icon and the ringing row each
		// flip one preference and the matching icon.
		PreferenceStore prefs = PreferenceStore.getInstance(setting);
		ImageView sound = (ImageView) setting.findViewById(R.id.sound_switch);
		ImageView ringing = (ImageView) setting.findViewById(R.id.ringing_switch);
		assertEquals(R.drawable.switch_on, shadowOf(sound.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.switch_off, shadowOf(ringing.getDrawable()).getCreatedFromResId());
		sound.performClick();
		setting.findViewById(R.id.list_item_ring).performClick();
		// The defaults passed to getBoolean are the opposite of the expected values, so these
		// checks pass only if the keys were written.
		assertFalse(prefs.getBoolean("soundSwitch", true));
		assertTrue(prefs.getBoolean("ringingAdSwitch", false));
		assertEquals(R.drawable.switch_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.switch_on, shadowOf(ringing.getDrawable()).getCreatedFromResId());

		setting.findViewById(R.id.list_item_help).performClick();
		// Help opens a web screen whose url carries the signed-in user's id.
		Intent help = AppHost.nextIntent(5000);
		assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
		assertTrue(help.getStringExtra("url").contains("/huaKeVersionAction/getSystemHelp.do?userId=1"));
		setting.findViewById(R.id.list_item_about).performClick();
		assertEquals(AboutHuakeActivity.class.getName(), AppHost.nextIntent(5000).getComponent().getClassName());
		setting.findViewById(R.id.list_item_update).performClick();
		Intent update = AppHost.nextIntent(5000);
		assertEquals("action_update", update.getStringExtra("action_type"));
		// The change-password row reuses the register screen, told apart by the action_type extra;
		// starting the intent checks which activity it resolves to.
		assertEquals("net.peltavel.activity.RegisterActivity", AppHost.start(update).getClass().getName());

		// A file of 2 × 1048576 bytes in the image loader's cache folder is expected to read as
		// 2.00M.
		File cache = new File(Environment.getExternalStorageDirectory(), "imageloader/Cache");
		cache.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(cache, "a.jpg"))) {
			out.write(new byte[2 * 1048576]);
		}
		// A new SettingActivity is started so that the cache size is measured with the file
		// already in place.
		Activity again = AppHost.start(new Intent(setting, SettingActivity.class));
		assertEquals("2.00M", text(again, R.id.cache_size));
		again.findViewById(R.id.list_item_cache).performClick();
		assertEquals("暂无缓存数据", text(again, R.id.cache_size));
		assertEquals(0, cache.listFiles().length);
		// Clearing shows a dialog with 清除成功 that closes by itself, and the test waits up to 5 s
		// for it to go.
		android.app.Dialog cleared = ShadowDialog.getLatestDialog();
		assertTrue(AppHost.texts(cleared.getWindow().getDecorView()).contains("清除成功"));
		assertTrue(AppHost.idleUntil(() -> !cleared.isShowing(), 5000));
	}

	/** Version check: none newer → 暂无更新; a newer one on the server → its dialog, the badge, and a cancel. Then logout. */
	@Test
	public void versionCheckAndLogout() {
		Activity setting = openSettings();
		setting.findViewById(R.id.list_item_version).performClick();
		assertTrue(AppHost.idleUntil(() -> "暂无更新".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertEquals(View.GONE, setting.findViewById(R.id.update_badge).getVisibility());

		// Raising the stored version code to 99 makes the server's version newer than the app's,
		// so the next check opens the update dialog.
		StubServer.records("versions").get(0).put("versionCode", 99L);
		setting.findViewById(R.id.list_item_version).performClick();
		// the version dialog, not the loading dialog shown while the check runs
		assertTrue(AppHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog), 10000));
		AlertDialog found = ShadowAlertDialog.getLatestAlertDialog();
		// A newer version also shows the badge and sets NOTICE_CHECK_VERSION in preferences.
		assertEquals(View.VISIBLE, setting.findViewById(R.id.update_badge).getVisibility());
		assertTrue(PreferenceStore.getInstance(setting).getBoolean("NOTICE_CHECK_VERSION", false));
		found.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The cancel toast is posted to the main looper, so the looper is idled before the toast
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("更新已取消", ShadowToast.getTextOfLatestToast());

		// Logout starts the login screen, writes login false (the default of true makes this check
		// meaningful) and finishes the settings screen.
		setting.findViewById(R.id.logout).performClick();
		assertEquals(LoginActivity.class.getName(), AppHost.nextIntent(5000).getComponent().getClassName());
		assertFalse(PreferenceStore.getInstance(setting).getBoolean("login", true));
		assertTrue(setting.isFinishing());
	}

	/** Me → 意见反馈: text and contact sent; the reply screen lists it with the earlier one and its reply. */
	@Test
	public void feedback() {
		Activity main = AppHost.signIn();
		main.findViewById(R.id.third_tab_button).performClick();
		// Item 3 of the Me tab's list opens the feedback form, with its contact field prefilled
		// with the user's phone.
		AppHost.clickItem((AdapterView<?>) main.findViewById(R.id.edc_tEducation), 3);
		Activity feedback = AppHost.follow(10000);
		assertTrue(feedback instanceof FeedBackActivity);
		assertEquals(AppHost.PHONE, text(feedback, R.id.telephone));
		// Empty content is refused first, then content with an emptied contact; neither sends
		// anything, so the server still holds only its one earlier feedback.
		feedback.findViewById(R.id.submit).performClick();
		assertEquals("请输入您的建议或意见!", ShadowToast.getTextOfLatestToast());
		((TextView) feedback.findViewById(R.id.content)).setText("兑换记录希望能按月查看");
		((TextView) feedback.findViewById(R.id.telephone)).setText("");
		feedback.findViewById(R.id.submit).performClick();
		assertEquals("请输入您的EMail或手机号码!", ShadowToast.getTextOfLatestToast());
		AppHost.settle(200);
		assertEquals(1, StubServer.records("feedbacks").size());

		((TextView) feedback.findViewById(R.id.telephone)).setText("zhangsan@example.com");
		feedback.findViewById(R.id.submit).performClick();
		// A full submit sends the feedback, closes the form and opens the reply list; the new
		// record follows the earlier one at index 1.
		Activity replies = AppHost.follow(10000);
		assertTrue(replies instanceof FeedBackReplayActivity);
		assertTrue(feedback.isFinishing());
		Map<String, Object> sent = StubServer.records("feedbacks").get(1);
		assertEquals("兑换记录希望能按月查看", sent.get("fdContent"));
		assertEquals("zhangsan@example.com", sent.get("fdContact"));
		AdapterView<?> list = (AdapterView<?>) replies.findViewById(R.id.bill_list);
		// Both feedbacks are listed: the newest is row 0 and, with no answer yet, shows 暂无回复,
		// while row 1 carries the earlier reply.
		assertTrue(AppHost.idleUntil(() -> count(list) == 2, 10000));
		List<String> newest = rowTexts(list, 0);
		assertTrue(newest.toString(), newest.contains("兑换记录希望能按月查看") && newest.contains("暂无回复"));
		assertTrue(rowTexts(list, 1).contains("感谢反馈，我们会尽快上新。"));
	}

	/**
	 * Signs in, opens the Me tab and taps the user photo; each call signs in again, so a second
	 * call shows what the server holds.
	 */
	private static Activity openProfile() {
		Activity main = AppHost.signIn();
		main.findViewById(R.id.third_tab_button).performClick();
		main.findViewById(R.id.riv_user_photo).performClick();
		Activity edit = AppHost.follow(10000);
		assertTrue(edit instanceof EditUserinfoActivity);
		return edit;
	}

	/**
	 * Same path as openProfile, but through the gear icon to SettingActivity.
	 */
	private static Activity openSettings() {
		Activity main = AppHost.signIn();
		main.findViewById(R.id.third_tab_button).performClick();
		main.findViewById(R.id.iv_modfiy).performClick();
		Activity setting = AppHost.follow(10000);
		assertTrue(setting instanceof SettingActivity);
		return setting;
	}

	/** a view of the shown popup menu that holds it (the newest window first) */
	private static View popupView(Activity activity, int id) {
		// Idling first lets the popup shown by the last click attach its window.
		shadowOf(Looper.getMainLooper()).idle();
		List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
		// Windows are scanned newest first, and the activity's own decor view is skipped, so a
		// view with the same id inside the screen itself is never returned.
		for (int i = windows.size() - 1; i >= 0; i--) {
			View found = windows.get(i).findViewById(id);
			if (found != null && windows.get(i) != activity.getWindow().getDecorView()) {
				return found;
			}
		}
		// Fails the test when no popup window holds the id.
		throw new AssertionError("no popup shows view " + id);
	}

	private static int count(AdapterView<?> list) {
		// A list with no adapter yet counts as empty, so idleUntil can poll before loading
		// finishes.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	private static List<String> rowTexts(AdapterView<?> list, int position) {
		ListAdapter adapter = (ListAdapter) list.getAdapter();
		// Builds the row fresh from the adapter, with no convert view, and collects its texts; a
		// list without an adapter gives an empty list.
		return adapter == null ? new ArrayList<>() : AppHost.texts(adapter.getView(position, null, list));
	}

	private static Map<String, Object> user() {
		// The server's record of the test phone's user.
		return AppHost.user(AppHost.PHONE);
	}
}
