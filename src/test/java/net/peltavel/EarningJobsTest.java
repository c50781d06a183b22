/*
 * Signs in against the stub server and drives each earning screen as a user would: clicking
 * home-grid items, tapping buttons, feeding fake call states, screen-off broadcasts, touch drags
 * and accelerometer readings. Each test then checks the user's gold, the server's records, toasts,
 * dialogs, pop-ups and the activities started. The private helpers at the bottom wrap these steps
 * and find views inside list rows, pagers and floating windows. Gold is read back from the
 * server's user record, which holds 5000 before any reward, so each expected total is 5000 plus
 * the rewards earned in that test.
 */
package net.peltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.peltavel.activity.CoinsActivity;
import net.peltavel.activity.ContactActivity;
import net.peltavel.activity.GetMoneyActivity;
import net.peltavel.activity.GetMoneyfragmentActivity;
import net.peltavel.activity.HelperActivity;
import net.peltavel.activity.HongbaoShouruActivity;
import net.peltavel.activity.InviteFriendsActivity;
import net.peltavel.activity.LockActivity;
import net.peltavel.activity.MainActivity;
import net.peltavel.activity.ShakeActivity;
import net.peltavel.activity.TaskActivity2;
import net.peltavel.activity.TaskListActivity;
import net.peltavel.activity.WebActivity;
import net.peltavel.service.AdvertService;
import net.peltavel.service.LockService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import cn.sharesdk.onekeyshare.OnekeyShare;
import server.StubServer;
import unnamed.AdvertCache;
import unnamed.LockStore;

/** The earning jobs: adverts, call and lock-screen adverts, sign-in, invites, tasks, red packets, shake, help. */
@RunWith(RobolectricTestRunner.class)
public class EarningJobsTest {

	@Before
	public void setUp() {
		// Runs before every test, so sign-in and each screen below can reach the stub server.
		AppHost.startServer();
	}

	@After
	public void tearDown() {
		// Finishes every activity a test opened, so none of them carries into the next test.
		AppHost.finishAll();
	}

	/** The home grid's 领取金币 lists the cached adverts; drawing one's gold credits it, shows CoinsActivity and drops it. */
	@Test
	public void advertGold() {
		// Signing in returns the main activity, whose home grid the tests click.
		Activity main = AppHost.signIn();
		AdvertCache cache = new AdvertCache(RuntimeEnvironment.getApplication());
		// The screen lists what the cache holds, so the test waits until both stub adverts have
		// been cached.
		assertTrue(AppHost.idleUntil(() -> cache.loadAdverts().size() == 2, 10000));
		// Grid position 0 is the gold screen, GetMoneyActivity.
		Activity getMoney = openGrid(main, 0);
		assertTrue(getMoney instanceof GetMoneyActivity);
		ListView list = (ListView) getMoney.findViewById(R.id.ad_list);
		assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000));
		AppHost.clickItem(list, 0);
		// The list click starts the pager screen; follow builds whatever activity was started
		// next.
		Activity pages = AppHost.follow(5000);
		assertTrue(pages instanceof GetMoneyfragmentActivity);
		// The gold button sits on the fragment of the pager's current page, not on the activity's
		// own layout.
		View page = currentPage(pages);
		page.findViewById(R.id.score_icon).performClick();
		assertEquals(CoinsActivity.class.getName(), AppHost.nextIntent(10000).getComponent().getClassName());
		// The first advert is worth 10: 5000 + 10 = 5010.
		assertEquals(5010.0, gold(AppHost.PHONE), 0.001);
		// The drawn advert's type layout is hidden, and it leaves both the list and the cache: 2
		// adverts become 1.
		assertEquals(View.GONE, page.findViewById(R.id.type_layout).getVisibility());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(1, cache.loadAdverts().size());
	}

	/** 更多 lists the cached adverts too; an advert's gold is drawn once a day, so a second draw from there is refused and credits nothing. */
	@Test
	public void advertGoldOncePerDay() {
		Activity main = AppHost.signIn();
		AdvertCache cache = new AdvertCache(RuntimeEnvironment.getApplication());
		assertTrue(AppHost.idleUntil(() -> cache.loadAdverts().size() == 2, 10000));
		Activity getMoney = openGrid(main, 0);
		// 更多 opens a second list of the same cached adverts.
		getMoney.findViewById(R.id.more).performClick();
		Activity adverts = AppHost.follow(5000);
		ListView list = (ListView) adverts.findViewById(R.id.listView);
		assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000));
		// Position 1 is the advert worth 5, giving 5000 + 5 = 5005 below.
		AppHost.clickItem(list, 1);
		currentPage(AppHost.follow(5000)).findViewById(R.id.score_icon).performClick();
		assertEquals(CoinsActivity.class.getName(), AppHost.nextIntent(10000).getComponent().getClassName());
		assertEquals(5005.0, gold(AppHost.PHONE), 0.001);
		// Drawing from the 更多 list also drops the advert from the home screen's list: 2 adverts
		// become 1.
		assertEquals(1, ((ListView) getMoney.findViewById(R.id.ad_list)).getAdapter().getCount());

		// Opens the same advert again from the 更多 list, whose row is still there.
		AppHost.clickItem(list, 1);
		View page = currentPage(AppHost.follow(5000));
		page.findViewById(R.id.score_icon).performClick();
		// The server refuses the second draw the same day; the screen reports it with this toast.
		assertTrue(AppHost.idleUntil(() -> "今天已经领取过该奖励了".equals(ShadowToast.getTextOfLatestToast()), 10000));
		// A refused draw leaves the button enabled and the type layout visible, starts no
		// CoinsActivity and leaves gold at 5005.
		assertTrue(page.findViewById(R.id.score_icon).isEnabled());
		assertEquals(View.VISIBLE, page.findViewById(R.id.type_layout).getVisibility());
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(5005.0, gold(AppHost.PHONE), 0.001);
	}

	/** Leaving the advert before the gold's reply still credits it, and opens nothing. */
	@Test
	public void advertLeftBeforeItsGoldArrives() {
		Activity main = AppHost.signIn();
		AdvertCache cache = new AdvertCache(RuntimeEnvironment.getApplication());
		assertTrue(AppHost.idleUntil(() -> cache.loadAdverts().size() == 2, 10000));
		AppHost.clickItem((ListView) openGrid(main, 0).findViewById(R.id.ad_list), 0);
		// The pager activity is built by hand from the started intent so the test owns its
		// lifecycle and can destroy it mid-request.
		ActivityController<GetMoneyfragmentActivity> pages = Robolectric.buildActivity(GetMoneyfragmentActivity.class, AppHost.nextIntent(5000)).setup();
		currentPage(pages.get()).findViewById(R.id.score_icon).performClick();
		pages.pause().stop().destroy(); // left before the reply
		// Lets the gold request that is still pending finish after the screen is gone.
		AppHost.quiet();
		// The reply still credits the 10 gold, 5000 + 10, although its screen was destroyed.
		assertEquals(5010.0, gold(AppHost.PHONE), 0.001);
		// A destroyed screen must not start CoinsActivity when the reply lands.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** With 来电广告 switched on in the settings, the advert service shows an advert over a ringing call and one after it; tapping it posts the notice that opens 领取金币. */
	@Test
	public void callAdverts() {
		Activity main = AppHost.signIn();
		AdvertCache cache = new AdvertCache(RuntimeEnvironment.getApplication());
		assertTrue(AppHost.idleUntil(() -> cache.loadAdverts().size() == 2, 10000));
		// The third tab's modify button opens the settings screen; clicking the ring item there
		// switches 来电广告 on.
		main.findViewById(R.id.third_tab_button).performClick();
		main.findViewById(R.id.iv_modfiy).performClick();
		Activity settings = AppHost.follow(5000);
		settings.findViewById(R.id.list_item_ring).performClick();
		// Takes the advert service the app asked to start and creates it; the call listeners run
		// inside it.
		startService(AdvertService.class);

		ShadowTelephonyManager phone = shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE));
		// A ringing call with the switch on must put the start-of-call advert in a floating
		// window.
		call(phone, TelephonyManager.CALL_STATE_RINGING);
		View ringing = overlay(R.id.call_start_image);
		assertTrue(ringing != null);
		// Going off-hook and then idle ends the call, which brings up the end-of-call advert.
		call(phone, TelephonyManager.CALL_STATE_OFFHOOK);
		call(phone, TelephonyManager.CALL_STATE_IDLE);
		View ended = overlay(R.id.call_end_image);
		// The countdown on the end-of-call advert starts at 8.
		assertEquals("8", ((TextView) ended.findViewById(R.id.tvCountDown)).getText().toString());
		// Both floating adverts span the full screen width, so their widths match each other and
		// the display.
		assertEquals(ended.getWidth(), ringing.getWidth());
		assertEquals(main.getResources().getDisplayMetrics().widthPixels, ringing.getWidth());
		// After the call the cache counts one advert as undrawn.
		assertEquals(1, cache.getUndrawn().size());
		ended.findViewById(R.id.call_end_image).performClick();
		// Gives the tap's follow-up work 200 to run before the floating window is looked up again.
		AppHost.settle(200);
		// The tap removes the end-of-call window.
		assertEquals(null, overlay(R.id.call_end_image));
		// The notice is posted under id 1, and its text counts the single undrawn advert.
		Notification notice = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		assertEquals("您有1条领取金币信息！", shadowOf(notice).getContentText().toString());
		// The notice's pending intent opens GetMoneyActivity; starting it must list both cached
		// adverts.
		Intent opens = shadowOf(notice.contentIntent).getSavedIntent();
		assertEquals(GetMoneyActivity.class.getName(), opens.getComponent().getClassName());
		ListView list = (ListView) AppHost.start(opens).findViewById(R.id.ad_list);
		assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000));
	}

	/** With the switch off nothing shows over a ringing call, but the advert after it does, also once the system has restarted the service; the notice comes at most once in five minutes. */
	@Test
	public void callAdvertRules() {
		Activity main = AppHost.signIn();
		AdvertCache cache = new AdvertCache(RuntimeEnvironment.getApplication());
		assertTrue(AppHost.idleUntil(() -> cache.loadAdverts().size() == 2, 10000));
		// Creates the service from its start, destroys it, then creates a new one with no start
		// command, as the system does on a restart.
		ServiceController<AdvertService> service = startService(AdvertService.class);
		service.destroy();
		Robolectric.buildService(AdvertService.class).create();
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE));
		ShadowNotificationManager notices = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));

		call(phone, TelephonyManager.CALL_STATE_RINGING);
		// The settings were not touched here, so the switch is off and a ringing call shows no
		// start-of-call advert.
		assertEquals(null, overlay(R.id.call_start_image));
		// Ringing straight to idle still ends the call, so the end-of-call advert is shown and one
		// advert becomes undrawn.
		call(phone, TelephonyManager.CALL_STATE_IDLE);
		assertEquals(1, cache.getUndrawn().size());
		// the list reloads (as on each new location): the advert shown in the call keeps its mark
		cache.loadAdverts().stream().filter(advert -> advert.getType() == 0).forEach(cache::removeAdvert);
		((MainActivity) main).saveUpdateTime(System.currentTimeMillis());
		// Saving a fresh update time makes the main screen load the adverts again; the wait ends
		// once both are back in the cache.
		assertTrue(AppHost.idleUntil(() -> cache.loadAdverts().size() == 2, 10000));
		// The reload keeps the mark on the advert shown during the call, so the undrawn count
		// stays at 1.
		assertEquals(1, cache.getUndrawn().size());
		// The url link on the end-of-call advert opens the web screen with the user's id appended.
		overlay(R.id.call_end_image).findViewById(R.id.url).performClick();
		Intent page = AppHost.nextIntent(5000);
		assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("url").endsWith("?userId=1"));
		// The end of the call posted one notice; cancelAll then clears it so the next check starts
		// from zero.
		assertEquals(1, notices.size());
		((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

		// A second call adds a second undrawn advert, 1 becomes 2.
		call(phone, TelephonyManager.CALL_STATE_OFFHOOK);
		call(phone, TelephonyManager.CALL_STATE_IDLE);
		assertEquals(2, cache.getUndrawn().size());
		// Within five minutes of the first notice, tapping the advert posts no new one, so the
		// count stays at 0 after cancelAll.
		overlay(R.id.call_end_image).findViewById(R.id.call_end_image).performClick();
		assertEquals(0, notices.size());
	}

	/** After the screen goes off the lock screen shows the lock advert; sliding to open it credits 10 gold and opens its page. */
	@Test
	public void lockScreen() {
		// Keeps only the lock record with lockid 1, so the lock screen shows that advert and no
		// other.
		StubServer.records("locks").removeIf(lock -> !"1".equals(String.valueOf(lock.get("lockid"))));
		Activity main = AppHost.signIn();
		// The lock service needs a stored lock advert, so the test waits until the app has saved
		// one.
		assertTrue(AppHost.idleUntil(() -> new LockStore(main).loadLock() != null, 10000));
		// Creates the lock service the app asked to start, so it hears the screen-off broadcast.
		startService(LockService.class);
		ActivityController<LockActivity> lock = screenOff();
		// The lock advert offers 10 gold for opening it and 5 for unlocking.
		assertEquals("10金币", ((TextView) lock.get().findViewById(R.id.unlock_reward_text)).getText().toString());
		assertEquals("5金币", ((TextView) lock.get().findViewById(R.id.space_reward_text)).getText().toString());
		// Sliding right opens the advert: its web page starts and the lock screen finishes.
		slide(lock.get(), 1);
		Intent page = AppHost.nextIntent(5000);
		assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://www.merchant.example/open.html?userId=1", page.getStringExtra("url"));
		assertTrue(lock.get().isFinishing());
		// The lock screen is torn down by hand because the test built its controller.
		lock.pause().stop().destroy();
		// The open credits 10 gold: 5000 + 10 = 5010.
		assertTrue(AppHost.idleUntil(() -> gold(AppHost.PHONE) == 5010, 10000));
	}

	/** Unlocking gives 5 gold at most once in 15 minutes; the advert's 10 gold comes once for the same advert, though sliding still opens its page. */
	@Test
	public void lockScreenRules() {
		StubServer.records("locks").removeIf(lock -> !"1".equals(String.valueOf(lock.get("lockid"))));
		Activity main = AppHost.signIn();
		assertTrue(AppHost.idleUntil(() -> new LockStore(main).loadLock() != null, 10000));
		startService(LockService.class);
		ActivityController<LockActivity> lock = screenOff();
		// Sliding left unlocks, which finishes the lock screen and gives 5 gold: 5000 + 5 = 5005.
		slide(lock.get(), -1);
		// The lambda below needs a variable that is never reassigned, and lock is reassigned for
		// each new screen.
		ActivityController<LockActivity> unlocked = lock;
		assertTrue(AppHost.idleUntil(() -> unlocked.get().isFinishing(), 2000));
		assertTrue(AppHost.idleUntil(() -> gold(AppHost.PHONE) == 5005, 10000));
		lock.pause().stop().destroy();

		lock = screenOff();
		// Within 15 minutes of the last unlock reward, the 5 gold text is hidden.
		assertEquals(View.GONE, lock.get().findViewById(R.id.space_reward_text).getVisibility());
		slide(lock.get(), -1);
		AppHost.settle(1000);
		// A second unlock within the window credits nothing, so gold stays at 5005.
		assertEquals(5005.0, gold(AppHost.PHONE), 0.001);
		lock.pause().stop().destroy();

		lock = screenOff();
		slide(lock.get(), 1);
		assertEquals(WebActivity.class.getName(), AppHost.nextIntent(5000).getComponent().getClassName());
		// The first open of this advert credits 10 gold: 5005 + 10 = 5015.
		assertTrue(AppHost.idleUntil(() -> gold(AppHost.PHONE) == 5015, 10000));
		lock.pause().stop().destroy();

		lock = screenOff();
		// Once this advert's 10 gold has been paid, its reward text is hidden.
		assertEquals(View.GONE, lock.get().findViewById(R.id.unlock_reward_text).getVisibility());
		slide(lock.get(), 1);
		// A second slide right still opens the page, but the balance stays at 5015.
		assertEquals(WebActivity.class.getName(), AppHost.nextIntent(5000).getComponent().getClassName());
		lock.pause().stop().destroy();
		AppHost.settle(1000);
		assertEquals(5015.0, gold(AppHost.PHONE), 0.001);
	}

	/** 每日签到 shows the run of signed days; signing today credits 20 gold, and a second tap is refused without a request. */
	@Test
	public void dailySignIn() {
		// Grid position 4 opens the sign-in screen.
		Activity sign = openGrid(AppHost.signIn(), 4);
		GridView days = (GridView) sign.findViewById(R.id.gv_sign_huake);
		TextView counting = (TextView) sign.findViewById(R.id.tv_counting);
		// The stub server starts with three signed days, so the counter reads 3.
		assertTrue(AppHost.idleUntil(() -> "3".equals(counting.getText().toString()), 10000));
		// Cell 3 is the day after those three, today.
		AppHost.clickItem(days, 3);
		assertTrue(AppHost.idleUntil(() -> "4".equals(counting.getText().toString()), 10000));
		assertTrue(dialogMessage().startsWith("签到成功"));
		// Signing today credits 20 gold, 5000 + 20, and adds a fourth sign record.
		assertEquals(5020.0, gold(AppHost.PHONE), 0.001);
		assertEquals(4, StubServer.records("signRecords").size());

		// Once today is signed, the screen refuses this tap itself: the dialog shows, the record
		// count stays at 4 and gold at 5020.
		AppHost.clickItem(days, 4);
		assertTrue(dialogMessage().startsWith("今日已签到"));
		AppHost.settle(500);
		assertEquals(4, StubServer.records("signRecords").size());
		assertEquals(5020.0, gold(AppHost.PHONE), 0.001);
	}

	/** A day signed already (here on another phone) is refused by the server; past days say they are signed, later days tell of the run's bonus. */
	@Test
	public void signInRules() {
		// Copies the third sign record under id 4 with today's date in yyyy-MM-dd form, so the
		// server already holds today's sign-in.
		Map<String, Object> today = new HashMap<>(StubServer.records("signRecords").get(2));
		today.put("signId", 4);
		today.put("signTimeString", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
		StubServer.records("signRecords").add(today);
		Activity sign = openGrid(AppHost.signIn(), 4);
		GridView days = (GridView) sign.findViewById(R.id.gv_sign_huake);
		TextView counting = (TextView) sign.findViewById(R.id.tv_counting);
		// With today's record the run counts 4 days.
		assertTrue(AppHost.idleUntil(() -> "4".equals(counting.getText().toString()), 10000));
		// Cell 4 is today; the server refuses it because the record already exists.
		AppHost.clickItem(days, 4);
		assertTrue(AppHost.idleUntil(() -> dialogMessage() != null && dialogMessage().startsWith("今日已签，请明天再来哦"), 10000));
		// The refused sign-in adds no record and leaves gold at 5000.
		assertEquals(4, StubServer.records("signRecords").size());
		assertEquals(5000.0, gold(AppHost.PHONE), 0.001);
		// Cell 1 is a past day, cell 9 a later one; each gets its own dialog text.
		AppHost.clickItem(days, 1);
		assertTrue(dialogMessage().startsWith("你已签到"));
		AppHost.clickItem(days, 9);
		assertTrue(dialogMessage().startsWith("连续签到会获取更多金币"));
	}

	/** 邀请朋友 shows the invite code, the invited friends and the first-visit guide; a share earns 10 gold once a day; 通讯录 opens the contacts to invite by SMS. */
	@Test
	public void inviteFriends() {
		// Grid position 3 opens the invite screen; on this first visit it also starts the guide,
		// HelperActivity, with the invite picture.
		Activity invite = openGrid(AppHost.signIn(), 3);
		Intent guide = AppHost.nextIntent(5000);
		assertEquals(HelperActivity.class.getName(), guide.getComponent().getClassName());
		assertEquals(R.drawable.help_invite, guide.getIntExtra("imgId", 0));
		// The invite code shown is the user's phone number, and the referee count is 1.
		assertEquals(AppHost.PHONE, ((TextView) invite.findViewById(R.id.verify_code_view)).getText().toString());
		assertEquals("1", ((TextView) invite.findViewById(R.id.referee_count)).getText().toString());
		ListView friends = (ListView) invite.findViewById(R.id.friend_list);
		assertTrue(AppHost.idleUntil(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 1, 10000));
		// Rows must be laid out before their texts can be read.
		shadowOf(friends).populateItems();
		assertTrue(AppHost.texts(friends).contains("13700000000"));

		invite.findViewById(R.id.share_button).performClick();
		// A share succeeds and credits 10 gold: 5000 + 10 = 5010.
		assertTrue(AppHost.idleUntil(() -> "分享邀请朋友成功!".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertEquals(5010.0, gold(AppHost.PHONE), 0.001);
		invite.findViewById(R.id.contact_button).performClick();
		Intent contacts = AppHost.nextIntent(5000);
		assertEquals(ContactActivity.class.getName(), contacts.getComponent().getClassName());
		// 通讯录 opens the contacts screen with howDo 2.
		assertEquals(2, contacts.getIntExtra("howDo", 0));
	}

	/** A second share the same day earns nothing; an invite by SMS counts only when the message was sent. */
	@Test
	public void inviteRules() {
		// Built as a controller so the test can pause and resume the screen around the SMS share.
		ActivityController<InviteFriendsActivity> invite = Robolectric.buildActivity(InviteFriendsActivity.class,
				gridIntent(AppHost.signIn(), 3)).setup();
		invite.get().findViewById(R.id.share_button).performClick();
		assertTrue(AppHost.idleUntil(() -> "分享邀请朋友成功!".equals(ShadowToast.getTextOfLatestToast()), 10000));
		// Resetting the toast makes a null text below mean that the second share raised no toast.
		ShadowToast.reset();
		invite.get().findViewById(R.id.share_button).performClick();
		AppHost.settle(1000);
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		// The second share the same day credits nothing, so gold stays at 5010.
		assertEquals(5010.0, gold(AppHost.PHONE), 0.001);

		// The share now goes by SMS; the finally block puts Wechat back even if a step throws, so
		// later tests share as before.
		OnekeyShare.sharedPlatform = "ShortMessage";
		try {
			invite.get().findViewById(R.id.share_button).performClick();
			// Pausing and resuming with nothing sent is read as a failed SMS invite, which raises
			// the failure toast and credits no gold.
			invite.pause();
			AppHost.settle(200);
			invite.resume();
		} finally {
			OnekeyShare.sharedPlatform = "Wechat";
		}
		assertEquals("短信邀请失败，请重新发送邀请！", ShadowToast.getTextOfLatestToast());
		AppHost.settle(1000);
		assertEquals(5010.0, gold(AppHost.PHONE), 0.001);
	}

	/** The task list; a download task is done through its dialog, then its reward is drawn: 50 gold and CoinsActivity. */
	@Test
	public void tasks() {
		// With no task records, every task starts undone.
		StubServer.records("taskRecords").clear();
		AppHost.signIn();
		ActivityController<TaskListActivity> list = Robolectric.buildActivity(TaskListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class)).setup();
		ListView rows = (ListView) list.get().findViewById(R.id.task_list);
		// Header rows are subtracted, leaving the three tasks.
		assertTrue(AppHost.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getHeaderViewsCount() == 3, 10000));
		assertEquals("前往", taskButton(rows, "下载示例应用").getText().toString());
		taskButton(rows, "下载示例应用").performClick();
		Activity task = AppHost.follow(5000);
		assertTrue(task instanceof TaskActivity2);
		// Pauses the list as the task screen covers it, so resuming it later makes it show the new
		// state.
		list.pause();
		AlertDialog download = (AlertDialog) ShadowDialog.getLatestDialog();
		// Confirming the download dialog runs the download task, which reports completion in a
		// toast.
		download.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(AppHost.idleUntil(() -> "任务[下载示例应用]完成".equals(ShadowToast.getTextOfLatestToast()), 10000));
		// Closing the task screen and resuming the list turns the task's button from 前往 to 领奖.
		task.finish();
		list.resume();
		assertTrue(AppHost.idleUntil(() -> rows.getAdapter() != null && "领奖".equals(taskButton(rows, "下载示例应用").getText().toString()), 10000));
		taskButton(rows, "下载示例应用").performClick();
		assertEquals(CoinsActivity.class.getName(), AppHost.nextIntent(10000).getComponent().getClassName());
		// Drawing the task's reward credits 50 gold, 5000 + 50, and starts CoinsActivity.
		assertEquals(5050.0, gold(AppHost.PHONE), 0.001);
		// A claimed task leaves the list, 3 rows become 2.
		assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount());
	}

	/** A download that fails leaves the task undone; an SMS invite task counts only when the message was sent. */
	@Test
	public void taskRules() {
		StubServer.records("taskRecords").clear();
		for (Map<String, Object> task : StubServer.records("tasks")) {
			// Rewrites every task URL so the download points at a page the server does not have.
			task.put("taskUrl", String.valueOf(task.get("taskUrl")).replace("download.html", "missing.do"));
		}
		AppHost.signIn();
		ActivityController<TaskListActivity> list = Robolectric.buildActivity(TaskListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class)).setup();
		ListView rows = (ListView) list.get().findViewById(R.id.task_list);
		assertTrue(AppHost.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getHeaderViewsCount() == 3, 10000));
		taskButton(rows, "下载示例应用").performClick();
		Activity task = AppHost.follow(5000);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The failed download raises this toast, finishes the task screen and writes no task
		// record.
		assertTrue(AppHost.idleUntil(() -> "app下载失败，请重新下载".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertTrue(task.isFinishing());
		assertTrue(StubServer.records("taskRecords").isEmpty());

		taskButton(rows, "邀请好友注册").performClick();
		// The SMS invite task opens a SENDTO intent whose body carries the invite code, the user's
		// phone number.
		Intent sms = AppHost.nextIntent(5000);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertTrue(sms.getStringExtra("sms_body").contains("邀请码：" + AppHost.PHONE));
		// Coming back without sending is read as a failed invite, and gold stays at 5000.
		list.pause();
		list.resume();
		assertEquals("短信邀请失败，请重新发送邀请！", ShadowToast.getTextOfLatestToast());
		AppHost.settle(1000);
		assertEquals(5000.0, gold(AppHost.PHONE), 0.001);
	}

	/** 抢红包 lists the city's red packets and the lucky winners; grabbing one credits its money, sharing it earns gold, and 红包收入 lists it. */
	@Test
	public void redPackets() {
		// Grid position 5 opens the red packet screen.
		Activity reds = openGrid(AppHost.signIn(), 5);
		ListView list = (ListView) reds.findViewById(R.id.message_listview);
		// Header and footer rows are subtracted, leaving the two packets.
		assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2, 10000));
		// The flipper shows each winner with a masked phone number and the amount won.
		assertTrue(AppHost.idleUntil(() -> AppHost.texts(reds.findViewById(R.id.flipper)).stream()
				.anyMatch(text -> text.startsWith("137****0000") && text.endsWith("获得0.5元")), 10000));
		// Opens the packet's detail screen by its name, not by row position.
		Activity details = openRedPacket(list, "示例餐厅红包");
		details.findViewById(R.id.hongbao_request_text).performClick();
		// A successful grab shows this pop-up title and adds a third grab record to the two the
		// server starts with.
		assertTrue(AppHost.idleUntil(() -> "成功领取红包！".equals(popupTitle(details)), 10000));
		assertEquals(3, StubServer.records("redGrabs").size());
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Sharing from the pop-up credits 10 gold: 5000 + 10 = 5010.
		popup.findViewById(R.id.popup_btn_share).performClick();
		assertTrue(AppHost.idleUntil(() -> gold(AppHost.PHONE) == 5010, 10000));

		// The income button opens HongbaoShouruActivity, which shows the total money and the
		// packet count from the grab records.
		popup.findViewById(R.id.popup_btn_income).performClick();
		Activity income = AppHost.follow(5000);
		assertTrue(income instanceof HongbaoShouruActivity);
		assertTrue(AppHost.idleUntil(() -> "2元".equals(((TextView) income.findViewById(R.id.phone_khb)).getText().toString()), 10000));
		assertEquals("2", ((TextView) income.findViewById(R.id.name_khb)).getText().toString());
	}

	/** A packet is grabbed once per user; a refused grab says so without the share offer and gives nothing. */
	@Test
	public void redPacketRules() {
		Activity reds = openGrid(AppHost.signIn(), 5);
		ListView list = (ListView) reds.findViewById(R.id.message_listview);
		assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2, 10000));
		Activity grabbed = openRedPacket(list, "金币商城红包");
		// This packet has been grabbed before by the user, so the server refuses the grab.
		grabbed.findViewById(R.id.hongbao_request_text).performClick();
		assertTrue(AppHost.idleUntil(() -> "您已经抢过这个红包了".equals(popupTitle(grabbed)), 10000));
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// A refused grab hides the Wechat share button and adds no grab record, leaving the count
		// at 2.
		assertEquals(View.GONE, popup.findViewById(R.id.popup_btn_wechat).getVisibility());
		assertEquals(2, StubServer.records("redGrabs").size());
	}

	/** With no winners yet the flipper shows only the 暂无中奖信息 notices, no longer the loading ones. */
	@Test
	public void redPacketsWithoutWinners() {
		// With no grab records there are no winners to show.
		StubServer.records("redGrabs").clear();
		Activity reds = openGrid(AppHost.signIn(), 5);
		ViewFlipper flipper = (ViewFlipper) reds.findViewById(R.id.flipper);
		// Waits until the flipper holds the no-winner notice view.
		assertTrue(AppHost.idleUntil(() -> flipper.findViewById(R.id.hongbao_detail_message2) != null, 10000));
		// The flipper then holds two children, both empty-state notices and none of the loading
		// ones.
		assertEquals(2, flipper.getChildCount());
		assertEquals("暂无中奖信息", ((TextView) flipper.getChildAt(0).findViewById(R.id.hongbao_detail_message2)).getText().toString());
	}

	/** Shaking the phone on 摇一摇 wins 10 gold (CoinsActivity) the first time a day; a later shake that day wins nothing. */
	@Test
	public void shake() {
		AppHost.signIn();
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Robolectric has no sensors by default, so an accelerometer is added before the shake
		// screen asks for one.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		Activity shake = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ShakeActivity.class));
		shakePhone(sensors);
		// The first shake of the day wins 10 gold, 5000 + 10, and starts CoinsActivity.
		assertEquals(CoinsActivity.class.getName(), AppHost.nextIntent(10000).getComponent().getClassName());
		assertEquals("恭喜您摇中10金币", ((TextView) shake.findViewById(R.id.shake_result_text)).getText().toString());
		assertEquals(5010.0, gold(AppHost.PHONE), 0.001);

		// A new shake screen the same day, shaken the same way.
		Activity again = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ShakeActivity.class));
		shakePhone(sensors);
		TextView result = (TextView) again.findViewById(R.id.shake_result_text);
		assertTrue(AppHost.idleUntil(() -> "很遗憾，没有摇中，明天再来吧".equals(result.getText().toString()), 10000));
		// The losing shake starts no activity and leaves gold at 5010.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(5010.0, gold(AppHost.PHONE), 0.001);
	}

	/** 玩转话咖's games open in the web screen with the user's id; the guide pages through its five pictures; the help overlay closes on a tap. */
	@Test
	public void funAndHelp() {
		Activity main = AppHost.signIn();
		// The game menu opens the list of games.
		main.findViewById(R.id.menu_game).performClick();
		Activity games = AppHost.follow(5000);
		ListView list = (ListView) games.findViewById(R.id.ad_list);
		// Row 7 starts nothing within 500, while row 0 opens the first game in the web screen.
		AppHost.clickItem(list, 7);
		assertEquals(null, AppHost.nextIntent(500));
		AppHost.clickItem(list, 0);
		Activity web = AppHost.follow(5000);
		assertTrue(web instanceof WebActivity);
		assertEquals("幸运大转盘", ((TextView) web.findViewById(R.id.header_text_title)).getText().toString());
		// The game URL gets the user's id appended after its own query.
		assertEquals("http://admin.games.example/games/initDzp.do?flag=1&userId=1",
				shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

		// Grid position 8 opens the guide.
		Activity guide = openGrid(main, 8);
		// Going back from the first page raises the toast that there is more content below.
		guide.findViewById(R.id.new_user_guide_prev).performClick();
		assertEquals("向下翻页还有更多内容", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// Four next taps go from page 1 to page 5 with no toast.
		for (int page = 2; page <= 5; page++) {
			guide.findViewById(R.id.new_user_guide_next).performClick();
		}
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		// A fifth next tap past page 5 raises the no-more-content toast.
		guide.findViewById(R.id.new_user_guide_next).performClick();
		assertEquals("没有更多内容了额", ShadowToast.getTextOfLatestToast());
		guide.findViewById(R.id.back_layout).performClick();
		assertTrue(guide.isFinishing());

		// Opening the invite screen again starts its guide, whose back button finishes it.
		openGrid(main, 3);
		Activity helper = AppHost.follow(5000);
		assertTrue(helper instanceof HelperActivity);
		helper.findViewById(R.id.ll_helper_back).performClick();
		assertTrue(helper.isFinishing());
	}

	/**
	 * Clicks the grid item and starts the screen it asked for, returning that activity.
	 */
	private static Activity openGrid(Activity main, int position) {
		return AppHost.start(gridIntent(main, position));
	}

	/** taps the home grid's item at the position; the intent of the screen it opens */
	private static Intent gridIntent(Activity main, int position) {
		// Clicking an item only records the started intent; nothing runs until the intent is taken
		// below.
		AppHost.clickItem((GridView) main.findViewById(R.id.main_grid), position);
		Intent intent = AppHost.nextIntent(5000);
		// Fails here, not later, if the click started nothing within 5000.
		assertTrue(intent != null);
		return intent;
	}

	private static View currentPage(Activity pager) {
		// Waits for the pager's adapter before asking it for a page.
		ViewPager viewPager = (ViewPager) pager.findViewById(R.id.pager);
		AppHost.idleUntil(() -> viewPager.getAdapter() != null, 5000);
		// Asks the adapter for the item at the current page, which is the fragment shown there,
		// and returns its view.
		Fragment fragment = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
		return fragment.getView();
	}

	private static double gold(String phone) {
		// Reads the user's gold from the server's record. Casting to Number accepts a stored
		// integer or a double.
		return ((Number) AppHost.user(phone).get("userScores")).doubleValue();
	}

	private static <T extends Service> ServiceController<T> startService(Class<T> type) {
		Intent intent;
		// Takes the started-service intents in order, dropping any that resolve to another
		// service, until one resolves to the given class.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
			if (info != null && type.getName().equals(info.serviceInfo.name)) {
				// Creates the service and delivers one start command with flags 0 and start id 1.
				return Robolectric.buildService(type, intent).create().startCommand(0, 1);
			}
		}
		// No started intent matched the class.
		throw new AssertionError("the app started no " + type.getSimpleName());
	}

	/** the phone's call state changes; the listeners hear of it on the main looper */
	private static void call(ShadowTelephonyManager phone, int state) {
		// Sets the call state with a fixed incoming number.
		phone.setCallState(state, "4001111111");
		// Runs the main looper's queued work, so the state change has been handled before the
		// caller checks the overlays.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** the floating window (call advert) holding a view of the id, or null */
	private static View overlay(int id) {
		WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		// Searches every view the window manager holds, returning the first whose tree contains
		// the id.
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
			if (view.findViewById(id) != null) {
				return view;
			}
		}
		return null;
	}

	/** the screen turns off: the lock service brings up the lock screen */
	private static ActivityController<LockActivity> screenOff() {
		// The screen-off broadcast makes the lock service start LockActivity; the test then builds
		// that screen itself from the started intent.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		Intent intent = AppHost.nextIntent(5000);
		assertEquals(LockActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(LockActivity.class, intent).setup();
	}

	/** drags the lock screen's slider across more than a third of its width: direction 1 right (open), -1 left (unlock) */
	private static void slide(Activity lock, int direction) {
		View slider = lock.findViewById(R.id.slider_layout);
		View icon = lock.findViewById(R.id.slider_icon);
		// The slider has no width until it is laid out, and the distance below depends on it.
		AppHost.idleUntil(() -> slider.getWidth() > 0, 2000);
		// Starts the drag at the centre of the slider icon.
		float x = icon.getLeft() + icon.getWidth() / 2f, y = icon.getTop() + icon.getHeight() / 2f;
		// Moves half the slider's width, past the one-third mark; a 300-pixel slider moves 150,
		// beyond 100.
		float to = x + direction * (slider.getWidth() / 2f);
		long t = SystemClock.uptimeMillis();
		// Down, move and up, 50 apart in event time, form one drag that ends at the target point.
		slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0));
		slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
	}

	private static String dialogMessage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Gives null when no dialog is showing or it has no sign message view, so waits built on
		// it can keep polling.
		TextView message = dialog == null ? null : (TextView) dialog.findViewById(R.id.sign_dialog_message);
		return message == null ? null : message.getText().toString();
	}

	private static Button taskButton(ListView rows, String title) {
		// Lays the rows out so getChildAt can reach them; only rows that have views are searched.
		shadowOf(rows).populateItems();
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			TextView titleView = (TextView) row.findViewById(R.id.task_title);
			if (titleView != null && title.equals(titleView.getText().toString())) {
				// Returns the action button of the row whose title matches.
				return (Button) row.findViewById(R.id.task_action);
			}
		}
		throw new AssertionError("no task " + title);
	}

	private static Activity openRedPacket(ListView list, String name) {
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView title = (TextView) list.getChildAt(i).findViewById(R.id.hongbaoitem_username);
			if (title != null && name.equals(title.getText().toString())) {
				// Child indexes count from the first visible row, so the first visible position is
				// added to get the adapter position.
				AppHost.clickItem(list, list.getFirstVisiblePosition() + i);
				return AppHost.follow(5000);
			}
		}
		throw new AssertionError("no red packet " + name);
	}

	private static String popupTitle(Activity details) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Null until a pop-up is showing, so waits keep polling until the reply has opened it.
		return popup == null || !popup.isShowing() ? null
				: ((TextView) popup.getContentView().findViewById(R.id.popup_title)).getText().toString();
	}

	/** two accelerometer readings 100 ms apart, far enough apart to be a shake */
	private static void shakePhone(SensorManager sensors) {
		// The first reading is at rest, with gravity along z.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 0, 0, 9.8f }).build());
		// 100 apart, the second reading changes x and y by 30 each, which is enough to count as a
		// shake.
		AppHost.settle(100);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 30, 30, 9.8f }).build());
	}
}
