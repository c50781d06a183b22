/*
 * Drives the signed-in main screen through Robolectric against the StubServer records. Each test
 * signs in through AppHost, acts on views found by id, and then checks what the app stored, showed
 * in a toast or asked to start as an intent. Work that finishes later, such as location fixes,
 * advert loads and list fills, is awaited with AppHost.idleUntil and a time bound. Two pieces of
 * static state are set before sign-in: the fix that LocationClient reports and the rows of
 * PhoneContacts. The fix is put back in tearDown. The helpers at the end find contact rows and the
 * lists of the favourite tabs in the view tree.
 */
package net.peltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static net.peltavel.AppHost.rowCount;
import static net.peltavel.AppHost.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import net.peltavel.activity.ContactActivity;
import net.peltavel.activity.EditUserinfoActivity;
import net.peltavel.activity.FeedBackActivity;
import net.peltavel.activity.GetMoneyActivity;
import net.peltavel.activity.GoldChangeViewActivity;
import net.peltavel.activity.GoodsInfoActivty;
import net.peltavel.activity.HongBaoActivity;
import net.peltavel.activity.InviteFriendsActivity;
import net.peltavel.activity.JieShaoActivity;
import net.peltavel.activity.MainActivity;
import net.peltavel.activity.MerchantDetailsActivity;
import net.peltavel.activity.MyOrdersActivity;
import net.peltavel.activity.MyGoldsActivityNew;
import net.peltavel.activity.PostAdvertisementActivity;
import net.peltavel.activity.RankingListActivity;
import net.peltavel.activity.SettingActivity;
import net.peltavel.activity.ShippingAddressActivity;
import net.peltavel.activity.ShopAcivityNew;
import net.peltavel.activity.SignlistActivity;
import net.peltavel.activity.WebActivity;
import net.peltavel.service.LockService;

import server.StubServer;

import unnamed.AdvertCache;
import unnamed.CallRecordDao;
import unnamed.CollectTabsFragment;
import unnamed.GoodsCollectFragment;
import unnamed.LockStore;
import unnamed.MerchantCollectFragment;
import unnamed.PreferenceStore;
import unnamed.ServiceCollectFragment;

/** The main screen and its four tabs (home, dialer, me, favourites), and the contacts. */
@RunWith(RobolectricTestRunner.class)
public class TabJobsTest {

	/**
	 * LocationClient.reportedLocation is static, so a test that changes it would leak into later
	 * tests; this keeps the default fix so tearDown can restore it.
	 */
	private final BDLocation beijing = LocationClient.reportedLocation;

	@Before
	public void setUp() {
		AppHost.startServer();
	}

	@After
	public void tearDown() {
		AppHost.finishAll();
		// Restored after finishAll, so any fix still posted by a closing client reads the default
		// again.
		LocationClient.reportedLocation = beijing;
	}

	// ---- main screen ----

	@Test
	public void mainStartsItsServicesLocatesAndLoadsTheAdverts() {
		// Set before signIn because LocationClient reads reportedLocation when its posted report
		// runs, so main's first fix already carries this city.
		LocationClient.reportedLocation = new BDLocation("南京市", 32.06, 118.79);
		Activity main = AppHost.signIn();
		assertTrue(main instanceof MainActivity);

		Set<String> started = new HashSet<>();
		// Drains Robolectric's queue of started services until it returns null. A service started
		// by action alone has no component, so its action string is recorded instead.
		for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
			started.add(service.getComponent() != null ? service.getComponent().getClassName() : service.getAction());
		}
		assertTrue(started.toString(), started.contains(LockService.class.getName()));
		assertTrue(started.toString(), started.contains("net.huake.advertservice"));
		assertTrue(started.toString(), started.contains("net.huake.lockservice"));

		PreferenceStore prefs = PreferenceStore.getInstance(main);
		// The fix arrives on a posted callback, so the test waits until the stored city changes
		// rather than asserting at once.
		assertTrue(AppHost.idleUntil(() -> "南京市".equals(prefs.getString("city", null)), 5000));
		assertEquals("南京市", App.location.getCity());
		// updateTime must be stamped within the last minute, that is, by this load and not by an
		// earlier one.
		assertTrue(System.currentTimeMillis() - prefs.getLong("updateTime", 0) < 60000);
		// the adverts of the city (those for every city) are kept for the call and list screens,
		// the lock adverts for the lock screen
		assertTrue(AppHost.idleUntil(() -> new AdvertCache(main).loadAdverts().size() == 1
				&& new LockStore(main).loadLock() != null, 10000));
		// With this city only one advert is kept. With the default fix the next test expects two,
		// so the count depends on the reported city.
		assertEquals("新款手机上市", new AdvertCache(main).loadAdverts().get(0).getAdTitle());
		assertEquals("金币商城", new LockStore(main).loadLock().getLocktitle());

		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		int[] tabs = { R.id.home_tab_button, R.id.second_tab_button, R.id.third_tab_button, R.id.fourth_tab_button };
		// Clicks run from the last tab back to the first so every click moves the pager. The pager
		// starts on item 0, so clicking the home tab first would prove nothing.
		for (int i = tabs.length - 1; i >= 0; i--) {
			main.findViewById(tabs[i]).performClick();
			assertEquals(i, pager.getCurrentItem());
			assertTrue(((RadioButton) main.findViewById(tabs[i])).isChecked());
		}
	}

	@Test
	public void mainReloadsTheAdvertsOnceADay() {
		Activity main = AppHost.signIn();
		assertTrue(AppHost.idleUntil(() -> new AdvertCache(main).loadAdverts().size() == 2, 10000));
		PreferenceStore prefs = PreferenceStore.getInstance(main);
		// Changing the third stored advert lets the two resumes be told apart: a reload drops the
		// count from 2 to 1, while the kept copy stays at 2.
		Map<String, Object> advert = StubServer.records("adverts").get(2);

		// back on the main screen the same day: the kept adverts stay
		advert.put("adStatus", 2);
		// Calls onResume directly, with no pause first, which is enough to run the screen's resume
		// check.
		new Instrumentation().callActivityOnResume(main);
		// No change is expected here, so there is nothing to wait for; the test only lets pending
		// work run before checking the count is still 2.
		AppHost.settle(1500);
		assertEquals(2, new AdvertCache(main).loadAdverts().size());

		// a day later they are loaded again
		prefs.putLong("updateTime", System.currentTimeMillis() - 25 * 60 * 60 * 1000L);
		new Instrumentation().callActivityOnResume(main);
		assertTrue(AppHost.idleUntil(() -> new AdvertCache(main).loadAdverts().size() == 1, 10000));
		assertTrue(System.currentTimeMillis() - prefs.getLong("updateTime", 0) < 60000);
	}

	// ---- home ----

	@Test
	public void homeShowsTheCityAndTheBanners() {
		Activity main = AppHost.signIn();
		TextView city = (TextView) main.findViewById(R.id.city_name);
		assertTrue(AppHost.idleUntil(() -> "北京市".equals(city.getText().toString()), 5000));

		// two built-in banners and the two banner adverts of the server; each opens its page
		ViewPager banners = (ViewPager) main.findViewById(R.id.banner_pager);
		// Four pages: the two built-in banners plus the two banner adverts from the server.
		assertTrue(AppHost.idleUntil(() -> banners.getAdapter().getCount() == 4, 10000));
		List<String> opened = new ArrayList<>();
		for (int i = 0; i < banners.getChildCount(); i++) {
			// Pages without a click listener are skipped.
			if (banners.getChildAt(i).hasOnClickListeners()) {
				banners.getChildAt(i).performClick();
				Intent web = AppHost.nextIntent(2000);
				assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
				opened.add(web.getStringExtra("url"));
			}
		}
		// The shop banners carry the signed-in user's id as userId=1 in their URL; the other two
		// URLs are opened as they are.
		assertTrue(opened.toString(), opened.contains("http://www.shop.example/hd/spring.html?userId=1"));
		assertTrue(opened.toString(), opened.contains("http://img.activity.example/hd/index.html"));
		assertTrue(opened.toString(), opened.contains("http://img.activity.example/hd/loce.html"));
		assertTrue(opened.toString(), opened.contains("http://www.shop.example/hd/cup.html?userId=1"));

		// a tile of the prize strip opens its goods
		((ViewGroup) main.findViewById(R.id.info_leafs)).getChildAt(0).performClick();
		Activity goods = AppHost.follow(10000);
		assertEquals(GoodsInfoActivty.class, goods.getClass());
		assertTrue(AppHost.idleUntil(() -> AppHost.texts(goods.getWindow().getDecorView()).toString().contains("电饭煲"), 10000));
	}

	@Test
	public void homeGridLotteryAndRankingOpenTheirScreens() {
		Activity main = AppHost.signIn();
		GridView grid = (GridView) main.findViewById(R.id.main_grid);
		// Screens are listed in grid order, so the grid item at position i must open screens[i].
		Class<?>[] screens = { GetMoneyActivity.class, ShopAcivityNew.class, GoldChangeViewActivity.class,
				InviteFriendsActivity.class, SignlistActivity.class, HongBaoActivity.class,
				PostAdvertisementActivity.class, MyGoldsActivityNew.class, JieShaoActivity.class };
		for (int i = 0; i < screens.length; i++) {
			AppHost.clickItem(grid, i);
			Activity screen = AppHost.follow(5000);
			assertEquals(screens[i], screen.getClass());
			// Each opened screen is finished before the next grid click.
			screen.finish();
		}

		// The invite screen opened its help page the first time; that screen is not followed here.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		main.findViewById(R.id.home_ranking).performClick();
		assertEquals(RankingListActivity.class, AppHost.follow(5000).getClass());

		main.findViewById(R.id.home_lottery).performClick();
		Intent lottery = AppHost.nextIntent(10000);
		assertEquals(WebActivity.class.getName(), lottery.getComponent().getClassName());
		assertEquals("彩票", lottery.getStringExtra("title"));
		// Only the prefix is compared, because the time parameter changes on every run.
		assertTrue(lottery.getStringExtra("url"),
				lottery.getStringExtra("url").startsWith("http://www.lottery.example/oauth/login.do?userId=1&userTelephone=13800000000&time="));
	}

	/** A user whose data holds no organisation id posts adverts from the grid, as one with id 0 does. */
	@Test
	public void homeGridPostsAdvertsForAUserWithoutOrganisation() {
		// The key is removed before signIn so the user data the app receives lacks it.
		AppHost.user(AppHost.PHONE).remove("orgbaseId");
		Activity main = AppHost.signIn();
		AppHost.clickItem((GridView) main.findViewById(R.id.main_grid), 6);
		assertEquals(PostAdvertisementActivity.class, AppHost.follow(5000).getClass());
	}

	@Test
	public void homeGridNeedsTheNetwork() {
		Activity main = AppHost.signIn();
		GridView grid = (GridView) main.findViewById(R.id.main_grid);
		ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection.
		shadowOf(net).setActiveNetworkInfo(null);
		AppHost.clickItem(grid, 1);
		assertEquals("请连接网络！", ShadowToast.getTextOfLatestToast());
		// Item 5 is checked by the absence of any intent, not by a toast.
		AppHost.clickItem(grid, 5);
		assertNull(AppHost.nextIntent(500));
	}

	// ---- dialer ----

	@Test
	public void dialerCallsFromTheKeypadAndKeepsTheHistory() {
		Activity main = AppHost.signIn();
		main.findViewById(R.id.second_tab_button).performClick();
		main.findViewById(R.id.bind_views).performClick();
		GridView keypad = (GridView) main.findViewById(R.id.keypad_grid);
		assertEquals("[[1], [2], [3], [4], [5], [6], [7], [8], [9], [*], [0], [#], [], [拨打]]", AppHost.rows(keypad).toString());
		// Keypad positions 0 to 8 hold the digits 1 to 9, position 9 is *, 10 is 0, 11 is #, 12 is
		// blank and 13 is call. So the positions 0, 10, 10, 7, 5 type 1, 0, 0, 8, 6.
		for (int key : new int[] { 0, 10, 10, 7, 5 }) { // 1 0 0 8 6
			AppHost.clickItem(keypad, key);
		}
		assertEquals("10086", ((TextView) main.findViewById(R.id.phone_input)).getText().toString());
		// clear_text removes only the last digit: 10086 becomes 1008. Position 5 then types 6
		// again and position 13 dials.
		main.findViewById(R.id.clear_text).performClick();
		assertEquals("1008", ((TextView) main.findViewById(R.id.phone_input)).getText().toString());
		AppHost.clickItem(keypad, 5);
		AppHost.clickItem(keypad, 13);
		Intent call = AppHost.nextIntent(2000);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:10086", call.getDataString());

		// back to the history: the number is there; a tap calls again, a long press deletes it
		main.findViewById(R.id.bind_views).performClick();
		ListView history = (ListView) main.findViewById(R.id.callrecords_list);
		assertEquals(1, history.getAdapter().getCount());
		// Robolectric lays out no list rows until populateItems runs, and texts reads only rows
		// that are shown.
		shadowOf(history).populateItems();
		assertTrue(AppHost.texts(history).toString(), AppHost.texts(history).contains("10086"));
		AppHost.clickItem(history, 0);
		assertEquals("tel:10086", AppHost.nextIntent(2000).getDataString());
		// The count is 2 because the number was called once from the keypad and once from the
		// history.
		assertEquals(2, new CallRecordDao(main).getRecordByPhone("10086").getCallnumber());
		// the long press is consumed, so no item click (a call) follows on release
		assertTrue(history.getOnItemLongClickListener().onItemLongClick(history, history.getChildAt(0), 0, 0));
		assertEquals(0, history.getAdapter().getCount());
		assertTrue(new CallRecordDao(main).getAllRecords().isEmpty());
	}

	@Test
	public void dialerDoesNotCallAnEmptyNumber() {
		Activity main = AppHost.signIn();
		main.findViewById(R.id.second_tab_button).performClick();
		main.findViewById(R.id.bind_views).performClick();
		GridView keypad = (GridView) main.findViewById(R.id.keypad_grid);
		AppHost.clickItem(keypad, 4);
		// Unlike clear_text, clear_wrapper must empty the whole input, so after one typed digit
		// the call key meets an empty number.
		main.findViewById(R.id.clear_wrapper).performClick();
		AppHost.clickItem(keypad, 13);
		assertEquals("号码不能为空！", ShadowToast.getTextOfLatestToast());
		assertNull(AppHost.nextIntent(500));
		assertTrue(new CallRecordDao(main).getAllRecords().isEmpty());
	}

	// ---- contacts ----

	@Test
	public void contactsShowWhoIsRegisteredSearchAndCall() {
		// Seeded before the contacts screen opens, so the provider is registered when
		// ContactActivity queries it.
		seedPhoneContacts();
		Activity main = AppHost.signIn();
		main.findViewById(R.id.second_tab_button).performClick();
		main.findViewById(R.id.bt_contacts).performClick();
		Activity contacts = AppHost.follow(5000);
		assertEquals(ContactActivity.class, contacts.getClass());
		ListView list = (ListView) contacts.findViewById(R.id.eazy_invite_friends_user_phone_contact);
		assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4, 10000));
		shadowOf(list).populateItems();
		// The order follows the sort keys, compared ignoring case: the key starting with a digit
		// comes first, then the Latin one, then the two pinyin keys, w before z.
		assertEquals(java.util.Arrays.asList("10086", "Alice", "王五", "张三"), names(list));
		assertFalse(registered(row(list, "Alice")));
		// This contact's number is stored with spaces. It still counts as registered, the same
		// number that signs in for the empty-favourites test, so the match must ignore the spaces.
		assertTrue(registered(row(list, "王五")));
		assertTrue(registered(row(list, "张三")));

		((TextView) contacts.findViewById(R.id.filter_edit)).setText("Ali");
		shadowOf(list).populateItems();
		assertEquals(java.util.Arrays.asList("Alice"), names(list));
		((TextView) contacts.findViewById(R.id.filter_edit)).setText("");
		shadowOf(list).populateItems();
		assertEquals(java.util.Arrays.asList("10086", "Alice", "王五", "张三"), names(list));
		// row returns the name view, and a click on it dials that contact.
		row(list, "Alice").performClick();
		Intent call = AppHost.nextIntent(2000);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13512345678", call.getDataString());
		// The call record keeps the contact's display name with the number.
		assertEquals("Alice", new CallRecordDao(contacts).getRecordByPhone("13512345678").getUsername());
	}

	@Test
	public void contactsInviteOnlyTheUnregisteredBySms() {
		seedPhoneContacts();
		Activity main = AppHost.signIn();
		// Grid position 3 is the invite screen, as in the screen order of the grid test.
		AppHost.clickItem((GridView) main.findViewById(R.id.main_grid), 3);
		Activity invite = AppHost.follow(5000);
		// the first visit shows its help page over it (checked with the invite job); it is not followed here
		AppHost.nextIntent(2000);
		invite.findViewById(R.id.contact_button).performClick();
		Activity contacts = AppHost.follow(5000);
		ListView list = (ListView) contacts.findViewById(R.id.eazy_invite_friends_user_phone_contact);
		assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4, 10000));
		shadowOf(list).populateItems();

		// A registered contact gets a toast and no SMS intent.
		row(list, "张三").performClick();
		assertEquals("该联系人已成功注册示例通", ShadowToast.getTextOfLatestToast());
		assertNull(AppHost.nextIntent(500));
		row(list, "Alice").performClick();
		Intent sms = AppHost.nextIntent(2000);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13512345678", sms.getDataString());
		// The invite code at the end of the message is the signed-in user's phone number.
		assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").endsWith("邀请码：13800000000"));
	}

	// ---- me ----

	@Test
	public void meShowsTheUserAndOpensItsScreens() {
		Activity main = AppHost.signIn();
		main.findViewById(R.id.third_tab_button).performClick();
		assertEquals("小张", text(main, R.id.tv_reject));
		assertEquals("13800000000", text(main, R.id.user_phone_small));
		assertEquals("等级：2", text(main, R.id.user_level));
		assertEquals("你已拥有5000.0金币,可以去兑换商品哦！", text(main, R.id.tv_fans));

		ListView items = (ListView) main.findViewById(R.id.edc_tEducation);
		// The order of the items in the me list.
		Class<?>[] screens = { MyOrdersActivity.class, MyGoldsActivityNew.class, ShippingAddressActivity.class,
				FeedBackActivity.class };
		for (int i = 0; i < screens.length; i++) {
			AppHost.clickItem(items, i);
			Activity screen = AppHost.follow(5000);
			assertEquals(screens[i], screen.getClass());
			screen.finish();
		}
		main.findViewById(R.id.riv_user_photo).performClick();
		assertEquals(EditUserinfoActivity.class, AppHost.follow(5000).getClass());
		main.findViewById(R.id.iv_modfiy).performClick();
		assertEquals(SettingActivity.class, AppHost.follow(5000).getClass());
	}

	// ---- favourites ----

	@Test
	public void favouritesListThreeKindsAndRemoveThem() {
		// the user also keeps a phone-credit goods (the goods tab lists those)
		StubServer.records("collects").add(new java.util.HashMap<>(Map.of("collectid", 4, "userId", 1,
				"cid", 3, "collectType", 2, "createTimeString", "2024-03-02 10:00:00")));
		Activity main = AppHost.signIn();
		main.findViewById(R.id.fourth_tab_button).performClick();
		ListView coupons = list(main, ServiceCollectFragment.class);
		ListView goods = list(main, GoodsCollectFragment.class);
		ListView merchants = list(main, MerchantCollectFragment.class);
		assertTrue(AppHost.idleUntil(() -> rowCount(coupons) == 1 && rowCount(goods) == 1 && rowCount(merchants) == 1, 10000));
		assertTrue(AppHost.texts(coupons).toString(), AppHost.texts(coupons).contains("生日蛋糕券..."));
		assertTrue(AppHost.texts(coupons).toString(), AppHost.texts(coupons).containsAll(java.util.Arrays.asList("￥500元", "可抵500金币")));
		assertTrue(AppHost.texts(goods).toString(), AppHost.texts(goods).contains("10元话费"));
		assertTrue(AppHost.texts(merchants).toString(), AppHost.texts(merchants).contains("示例餐厅"));

		// In each favourites list the single data row sits at position 1, which is also why the
		// removal loop uses getChildAt(1).
		AppHost.clickItem(merchants, 1);
		Intent merchant = AppHost.nextIntent(2000);
		assertEquals(MerchantDetailsActivity.class.getName(), merchant.getComponent().getClassName());
		assertEquals(1, merchant.getIntExtra("merid", 0));

		AppHost.quiet();
		for (ListView list : new ListView[] { coupons, goods, merchants }) {
			shadowOf(list).populateItems();
			// The goods rows use a different view id for their remove control than the other two
			// lists.
			list.getChildAt(1).findViewById(list == goods ? R.id.cancelCollectText : R.id.cancelCollectButton).performClick();
			assertTrue(AppHost.idleUntil(() -> rowCount(list) == 0, 10000));
		}
		// After the three removals one favourite of the user is still on the server, so removal
		// deletes only the rows that were shown.
		assertEquals(1, StubServer.records("collects").stream().filter(c -> "1".equals(String.valueOf(c.get("userId")))).count());
	}

	@Test
	public void favouriteRemovedOnItsGoodsPageIsGoneOnReturn() {
		Activity main = AppHost.signIn();
		main.findViewById(R.id.fourth_tab_button).performClick();
		ListView coupons = list(main, ServiceCollectFragment.class);
		assertTrue(AppHost.idleUntil(() -> rowCount(coupons) == 1, 10000));
		AppHost.clickItem(coupons, 1);
		Activity goods = AppHost.follow(5000);
		assertEquals(GoodsInfoActivty.class, goods.getClass());
		TextView collect = (TextView) goods.findViewById(R.id.tv_goods_details_collect);
		// Waits until the page shows the favourite as kept, so the click removes it rather than
		// adding it.
		assertTrue(AppHost.idleUntil(() -> "取消收藏".equals(collect.getText().toString()), 10000));
		collect.performClick();
		AppHost.quiet();
		goods.finish();
		// Coming back to main must refresh the list from the server, which now holds no such
		// favourite.
		AppHost.returnTo(main);
		assertTrue(AppHost.idleUntil(() -> rowCount(coupons) == 0, 10000));
	}

	@Test
	public void favouritesShowEmptyListsForAUserWithoutAny() {
		// A second user who has no favourites.
		Activity main = AppHost.signIn("13700000000", AppHost.PASSWORD);
		main.findViewById(R.id.fourth_tab_button).performClick();
		for (Class<? extends Fragment> tab : java.util.Arrays.asList(ServiceCollectFragment.class,
				GoodsCollectFragment.class, MerchantCollectFragment.class)) {
			View empty = tab(main, tab).getView().findViewById(R.id.no_data);
			assertTrue(AppHost.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 10000));
			assertEquals(0, rowCount(list(main, tab)));
		}
	}

	// ---- helpers ----

	/** the contacts a phone holds, in its contacts provider */
	private static void seedPhoneContacts() {
		// rows is static, so it is cleared to drop the contacts of an earlier test.
		PhoneContacts.rows.clear();
		PhoneContacts.rows.add(new Object[] { 1, "张三", "13900000000", "zhang san" });
		PhoneContacts.rows.add(new Object[] { 2, "Alice", "13512345678", "Alice" });
		PhoneContacts.rows.add(new Object[] { 3, "王五", "137 0000 0000", "wang wu" });
		PhoneContacts.rows.add(new Object[] { 4, "10086", "10086", "10086" });
		// Registers the provider under the contacts authority so the app's queries reach it.
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
	}

	/** the phone's contacts provider as ContactLoader queries it: phone rows with their sort keys */
	public static class PhoneContacts extends AppHost.PhoneProvider {
		static final List<Object[]> rows = new ArrayList<>();
		private static final List<String> COLUMNS = java.util.Arrays.asList(ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, "sort_key");

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			if (!ContactsContract.CommonDataKinds.Phone.CONTENT_URI.equals(uri)) {
				// Any URI other than the phone-data one gives no cursor.
				return null;
			}
			List<Object[]> sorted = new ArrayList<>(rows);
			// Rows are sorted only when the sort order is exactly "sort_key"; otherwise they keep
			// their order in rows.
			if ("sort_key".equals(sortOrder)) {
				sorted.sort((a, b) -> ((String) a[3]).compareToIgnoreCase((String) b[3]));
			}
			MatrixCursor cursor = new MatrixCursor(projection);
			for (Object[] row : sorted) {
				Object[] values = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					// Each requested column is mapped to its index in COLUMNS. A column not among
					// those four gives index -1, and the array access throws.
					values[i] = row[COLUMNS.indexOf(projection[i])];
				}
				cursor.addRow(values);
			}
			return cursor;
		}
	}

	/**
	 * Reads only the rows that are laid out, so populateItems must run first.
	 */
	private static List<String> names(ListView list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			out.add(((TextView) list.getChildAt(i).findViewById(R.id.contact_name)).getText().toString());
		}
		return out;
	}

	private static TextView row(ListView list, String name) {
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView view = (TextView) list.getChildAt(i).findViewById(R.id.contact_name);
			if (name.equals(view.getText().toString())) {
				return view;
			}
		}
		throw new AssertionError("no row " + name);
	}

	private static boolean registered(TextView row) {
		// getCompoundDrawables returns the left, top, right and bottom drawables; index 2 is the
		// right one, the mark of a registered contact.
		return row.getCompoundDrawables()[2] != null;
	}

	/**
	 * The favourite tabs are child fragments of CollectTabsFragment, so the search goes one
	 * fragment manager down.
	 */
	private static Fragment tab(Activity main, Class<? extends Fragment> type) {
		for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
			if (f instanceof CollectTabsFragment) {
				for (Fragment child : f.getChildFragmentManager().getFragments()) {
					if (type.isInstance(child)) {
						return child;
					}
				}
			}
		}
		throw new AssertionError("no tab " + type.getSimpleName());
	}

	private static ListView list(Activity main, Class<? extends Fragment> type) {
		// The tab may not exist yet, so the AssertionError from tab counts as not ready. The
		// result of idleUntil is ignored; if time runs out, the last line fails on its own.
		AppHost.idleUntil(() -> {
			try {
				return tab(main, type).getView() != null;
			} catch (AssertionError e) {
				return false;
			}
		}, 5000);
		return (ListView) tab(main, type).getView().findViewById(R.id.listView);
	}

}
