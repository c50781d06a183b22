/*
 * Robolectric tests that drive the merchant screens against a stub server: the nearby list, the
 * city picker, a merchant's page, its goods and reviews, signing up as a merchant, editing a store
 * and applying as an agent. Each test signs in and opens or follows a screen, then clicks views.
 * It waits with AppHost.idleUntil for asynchronous loads, and checks shown texts, started intents,
 * toasts, preferences and the records StubServer holds. The list helpers call populateItems before
 * reading rows, because rows only exist as child views once the ListView has built them. One test
 * grows the static CategoryConfig.cities list and trims it back in a finally block, so later tests
 * see it as before.
 */
package net.peltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static net.peltavel.AppHost.open;
import static net.peltavel.AppHost.pickInDialog;
import static net.peltavel.AppHost.pref;
import static net.peltavel.AppHost.text;
import static net.peltavel.AppHost.toasted;
import static net.peltavel.AppHost.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.peltavel.activity.CommentMerchantActivity;
import net.peltavel.activity.CreationCommercialActivity;
import net.peltavel.activity.MerchantCommentActivity;
import net.peltavel.activity.MerchantDetailsActivity;
import net.peltavel.activity.MerchantsGoodsActivity;
import net.peltavel.activity.NearByBusnisessActivity;
import net.peltavel.activity.SelectCityActivityNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;
import unnamed.CategoryConfig;
import unnamed.ConfigSelectView;

/** Nearby merchants, the city picker, a merchant's page and reviews, becoming a merchant. */
@RunWith(RobolectricTestRunner.class)
public class MerchantJobsTest {

	/**
	 * Runs before every test, so each one meets the server's records as the counts below expect
	 * them: two merchants, three reviews.
	 */
	@Before
	public void setUp() {
		AppHost.startServer();
	}

	/**
	 * Closes whatever screens the test left open, so that nextIntent and follow in the next test
	 * do not pick up this test's screens.
	 */
	@After
	public void tearDown() {
		AppHost.finishAll();
	}

	/** The shown texts of the screen. */
	private static List<String> shown(Activity screen) {
		// Reads the whole decor view, so texts from every view in the window count, not only those
		// of the content layout.
		return AppHost.texts(screen.getWindow().getDecorView());
	}

	/** The nearby list once it shows rows, or its empty hint. */
	private static ListView nearbyList(Activity nearby) {
		// The list is looked up before the wait. The caller gets it whether the load ended with
		// rows or with the empty hint.
		ListView list = (ListView) nearby.findViewById(R.id.networkList);
		// The loading view turning GONE is taken as the end of the fetch. If that does not happen
		// within 10 seconds, the test fails here rather than later on an empty list.
		assertTrue(AppHost.idleUntil(() -> nearby.findViewById(R.id.loading).getVisibility() == View.GONE, 10000));
		return list;
	}

	/** The merchant names the nearby list shows. */
	private static String names(ListView list) {
		// Without populateItems the ListView has no child rows under Robolectric, and texts(list)
		// would find nothing.
		shadowOf(list).populateItems();
		// A hidden list counts as "[]", the string form of an empty list, so contains checks on a
		// merchant name are false for it.
		return list.getVisibility() == View.VISIBLE ? AppHost.texts(list).toString() : "[]";
	}

	@Test
	public void nearbyListsMerchantsByLocationAndKeyword() {
		AppHost.signIn();
		Activity nearby = open(NearByBusnisessActivity.class);
		ListView list = nearbyList(nearby);
		assertEquals("北京市", text(nearby, R.id.cityname));
		// names(list) is also the assertion message, so a failure shows what the list actually
		// held.
		assertTrue(names(list), names(list).contains("示例餐厅") && names(list).contains("示例书店"));

		type(nearby, R.id.filter_edit, "书店");
		// Typing only fills the filter box; the tap on search_clear starts the new search, which
		// is why nearbyList waits for loading again.
		nearby.findViewById(R.id.search_clear).performClick();
		list = nearbyList(nearby);
		assertTrue(names(list), names(list).contains("示例书店") && !names(list).contains("示例餐厅"));

		// Positions include header views, so getHeaderViewsCount() is the index of the first
		// merchant row, here the only row left after the keyword filter.
		AppHost.clickItem(list, list.getHeaderViewsCount());
		Intent details = AppHost.nextIntent(5000);
		assertEquals(MerchantDetailsActivity.class.getName(), details.getComponent().getClassName());
		// The book shop left by the filter is sent to the details screen with merid 2.
		assertEquals(2, details.getIntExtra("merid", 0));
	}

	@Test
	public void nearbyFiltersByCategoryAndCityAndLeadsToSignUp() {
		// Record 1 is given category 520 before the screen opens, so the category filter below
		// finds exactly one merchant.
		StubServer.records("merchants").get(1).put("merType", 520L);
		AppHost.signIn();
		Activity nearby = open(NearByBusnisessActivity.class);
		nearbyList(nearby);
		// 生活用品 (520) holds the book shop only; 数码 (521) holds none, which shows the empty hint
		nearby.findViewById(R.id.choice_live_layout).performClick();
		ListView list = nearbyList(nearby);
		assertTrue(AppHost.idleUntil(() -> names(list).contains("示例书店"), 5000));
		// One row's texts in order: name, address, distance and the labels of its two buttons.
		assertEquals("[示例书店, 北京市西城区示例街9号, 2公里, 加入收藏, 拨打电话]", names(list));
		nearby.findViewById(R.id.choice_digital_layout).performClick();
		nearbyList(nearby);
		// Category 521 matches no merchant, so the empty hint loading_txt shows in place of rows.
		assertTrue(AppHost.idleUntil(() -> nearby.findViewById(R.id.loading_txt).getVisibility() == View.VISIBLE, 5000));

		// a city picked in the city list: the label and the list follow it (苏州市 has no merchant)
		nearby.findViewById(R.id.choice_all_layout).performClick();
		nearbyList(nearby);
		nearby.findViewById(R.id.cityname).performClick();
		Intent pick = AppHost.nextIntent(5000);
		assertEquals(SelectCityActivityNew.class.getName(), pick.getComponent().getClassName());
		// receiveResult hands the picker's answer to the nearby screen without running
		// SelectCityActivityNew; only the "cityname" extra is needed for the label and the reload.
		shadowOf(nearby).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("cityname", "苏州市"));
		assertEquals("苏州市", text(nearby, R.id.cityname));
		nearbyList(nearby);
		assertTrue(AppHost.idleUntil(() -> nearby.findViewById(R.id.loading_txt).getVisibility() == View.VISIBLE, 5000));

		nearby.findViewById(R.id.createbusiness).performClick();
		assertEquals(CreationCommercialActivity.class.getName(), AppHost.nextIntent(5000).getComponent().getClassName());
	}

	/** The row of the city list whose name is the given one. */
	private static TextView cityRow(ListView list, String name) {
		// Returns null when no row carries the name; callers click the result directly, so a
		// missing city ends the test with an exception.
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView row = (TextView) list.getChildAt(i).findViewById(R.id.contact_name);
			if (row != null && name.equals(row.getText().toString())) {
				return row;
			}
		}
		return null;
	}

	/**
	 * Joins the city names of all built rows with single spaces. Every row must hold a
	 * contact_name TextView, since the cast and the getText call are not guarded.
	 */
	private static String cityNames(ListView list) {
		shadowOf(list).populateItems();
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.append(((TextView) list.getChildAt(i).findViewById(R.id.contact_name)).getText()).append(' ');
		}
		// trim drops the trailing space, and an empty list gives "".
		return names.toString().trim();
	}

	@Test
	public void cityPickedOnHomeComesBackAsItsName() {
		Activity main = AppHost.signIn();
		main.findViewById(R.id.city_name).performClick();
		Intent pick = AppHost.nextIntent(5000);
		// Opened from the home screen, the picker gets "shop" 2.
		assertEquals(2, pick.getIntExtra("shop", 0));
		SelectCityActivityNew cities = (SelectCityActivityNew) AppHost.start(pick);
		ListView list = (ListView) cities.findViewById(R.id.contact_list);
		// Waits for the adapter to hold exactly the three cities before any row is read.
		assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3, 10000));
		// grouped by the pinyin of the names: B 北京市, N 南京市, S 苏州市
		assertEquals("北京市 南京市 苏州市", cityNames(list));
		// The index bar has no size until it is laid out, so it is given a 20 by 270 frame by hand
		// before the touch.
		cities.findViewById(R.id.contact_index_bar).layout(0, 0, 20, 270);
		// A touch at y 190 of the 270-pixel bar is expected to select list position 2, the S group
		// with 苏州市.
		cities.findViewById(R.id.contact_index_bar).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0,
				android.view.MotionEvent.ACTION_DOWN, 5, 190, 0));
		assertEquals(2, list.getSelectedItemPosition());

		// One character narrows the list to the single matching city.
		type(cities, R.id.city_search_edit, "苏");
		assertEquals("苏州市", cityNames(list));
		cityRow(list, "苏州市").performClick();
		// Picking a row finishes the picker with RESULT_OK; its result intent is then passed to
		// the home screen by hand, as the system would.
		assertTrue(cities.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
		assertEquals("苏州市", text(main, R.id.city_name));
	}

	/** Once the nearby screen has fetched the cities, the city list is built from them and a tap picks one. */
	@Test
	public void cityPickedFromTheFetchedCities() {
		AppHost.signIn();
		Activity nearby = open(NearByBusnisessActivity.class);
		nearbyList(nearby);
		// The mapmyhere tap makes the screen fetch the cities into the static
		// CategoryConfig.cities; the wait needs more than its first entry.
		nearby.findViewById(R.id.mapmyhere).performClick();
		assertTrue(AppHost.idleUntil(() -> CategoryConfig.cities.size() > 1, 10000));
		try {
			nearby.findViewById(R.id.cityname).performClick();
			SelectCityActivityNew cities = (SelectCityActivityNew) AppHost.start(AppHost.nextIntent(5000));
			cityRow((ListView) cities.findViewById(R.id.contact_list), "苏州市").performClick();
			assertTrue(cities.isFinishing());
			assertEquals("苏州市", shadowOf(cities).getResultIntent().getStringExtra("cityname"));
		} finally {
			// Runs even when an assertion fails. It keeps only the first entry, so the static list
			// does not carry fetched cities into later tests.
			CategoryConfig.cities.subList(1, CategoryConfig.cities.size()).clear();
		}
	}

	/** With nine kinds of merchant on the server, the kind list shows them all after 全部商家. */
	@Test
	public void nearbyListsTenKindsOfMerchant() {
		// Adds six categories, ids 60 to 65, with fconfigureid 0 and type merType. The javadoc's
		// nine kinds plus 全部商家 make the 10 entries the wait expects.
		for (int i = 0; i < 6; i++) {
			// Map.of gives an immutable map; the HashMap copy makes the record open to later
			// changes.
			StubServer.records("configures").add(new java.util.HashMap<>(Map.of("configureId", 60L + i, "configureName", "类别" + i,
					"fconfigureid", 0L, "configureType", "merType")));
		}
		AppHost.signIn();
		Activity nearby = open(NearByBusnisessActivity.class);
		nearbyList(nearby);
		nearby.findViewById(R.id.choice_more_layout).performClick();
		// firstAdapter is a static field of ConfigSelectView, so the check reads the dialog's kind
		// list without finding its view.
		assertTrue(AppHost.idleUntil(() -> ConfigSelectView.firstAdapter != null && ConfigSelectView.firstAdapter.getCount() == 10, 10000));
	}

	@Test
	public void citySearchWithoutMatchShowsNoneAndClearingShowsAll() {
		AppHost.signIn();
		// The picker is started directly with the extras it reads, so no caller screen is
		// involved.
		SelectCityActivityNew cities = (SelectCityActivityNew) AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
				SelectCityActivityNew.class).putExtra("cityname", "北京市").putExtra("shop", 2).putExtra("city", 3));
		ListView list = (ListView) cities.findViewById(R.id.contact_list);
		assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3, 10000));
		type(cities, R.id.city_search_edit, "上海");
		// A keyword matching no city leaves the adapter empty rather than hiding the list.
		assertEquals(0, list.getAdapter().getCount());
		type(cities, R.id.city_search_edit, "");
		// An empty keyword brings back all three cities in their pinyin order.
		assertEquals("北京市 南京市 苏州市", cityNames(list));
	}

	/** Opens the merchant's page from the nearby list, as a user does. */
	private static MerchantDetailsActivity merchantPage(int position) {
		// Opens a fresh nearby screen each call; position counts from the first row after the
		// headers, so 0 is the first merchant.
		Activity nearby = open(NearByBusnisessActivity.class);
		ListView list = nearbyList(nearby);
		AppHost.clickItem(list, list.getHeaderViewsCount() + position);
		// follow starts the screen of the intent the click fired and returns it.
		MerchantDetailsActivity page = (MerchantDetailsActivity) AppHost.follow(5000);
		// The details load asynchronously, so a non-empty name is the sign that the page is
		// filled.
		assertTrue(AppHost.idleUntil(() -> text(page, R.id.merchant_details_name).length() > 0, 10000));
		return page;
	}

	@Test
	public void merchantPageShowsStoreGoodsAndReviewsAndTakesAReview() {
		AppHost.signIn();
		MerchantDetailsActivity page = merchantPage(0);
		List<String> texts = shown(page);
		assertEquals("示例餐厅", text(page, R.id.merchant_details_name));
		assertEquals("地址:北京市东城区示例路1号", text(page, R.id.merchant_details_address));
		assertTrue(texts.toString(), texts.contains("电影兑换券") && texts.contains("精美保温杯") && texts.contains("味道很好，服务热情"));
		// The review text must appear exactly once on the page.
		assertEquals(1, java.util.Collections.frequency(texts, "味道很好，服务热情"));

		page.findViewById(R.id.merchant_goods_list).performClick();
		MerchantsGoodsActivity goods = (MerchantsGoodsActivity) AppHost.follow(5000);
		ListView goodsList = (ListView) goods.findViewById(R.id.lv_mer_my_goods);
		// At least four goods must be loaded before the rows are built and searched.
		assertTrue(AppHost.idleUntil(() -> goodsList.getAdapter() != null && goodsList.getAdapter().getCount() >= 4, 10000));
		shadowOf(goodsList).populateItems();
		assertTrue(AppHost.texts(goodsList).toString(), AppHost.texts(goodsList).contains("生日蛋糕券"));

		page.findViewById(R.id.merchant_details_reviews_list).performClick();
		MerchantCommentActivity reviews = (MerchantCommentActivity) AppHost.follow(5000);
		ListView reviewList = (ListView) reviews.findViewById(R.id.lv_refresh);
		assertTrue(AppHost.idleUntil(() -> reviewList.getAdapter() != null && reviewList.getAdapter().getCount() > 2, 10000));
		// the merchant's reply shows under the review it answers
		List<String> reviewTexts = AppHost.shown(reviewList);
		// The reply has to come after the review in the list's shown texts.
		assertTrue(reviewTexts.toString(), reviewTexts.indexOf("感谢您的评价，欢迎再来") > reviewTexts.indexOf("味道很好，服务热情"));
		reviews.findViewById(R.id.btn_comment__take_comment).performClick();
		CommentMerchantActivity comment = (CommentMerchantActivity) AppHost.follow(5000);
		assertEquals("示例餐厅", text(comment, R.id.tvMerchantName));
		((RatingBar) comment.findViewById(R.id.ratingBar)).setRating(4);
		type(comment, R.id.etComment, "环境不错，下次再来");
		comment.findViewById(R.id.btnSubmitComment).performClick();
		assertTrue(AppHost.idleUntil(comment::isFinishing, 10000));
		assertTrue(toasted("评价成功"));
		// New reviews are appended, so the last record is the one just sent.
		Map<String, Object> review = StubServer.records("reviews").get(StubServer.records("reviews").size() - 1);
		assertEquals("环境不错，下次再来", review.get("businessContent"));
		// The rating of 4 arrives on the server as the string "4.0".
		assertEquals("4.0", review.get("businessScores"));
		// String.valueOf makes the check independent of the number type the server stored.
		assertEquals("1", String.valueOf(review.get("userId")));

		// back on the review list, which shows the new review
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnResume(reviews);
		assertTrue(AppHost.idleUntil(() -> AppHost.shown(reviewList).contains("环境不错，下次再来"), 10000));
	}

	@Test
	public void reviewNeedsTextAScoreAndAtMost140Characters() {
		AppHost.signIn();
		MerchantDetailsActivity page = merchantPage(0);
		page.findViewById(R.id.merchant_details_comment).performClick();
		CommentMerchantActivity comment = (CommentMerchantActivity) AppHost.follow(5000);
		// Checks run in this order: no text, then no score, then more than 140 characters. Each
		// submit shows only the first failing check.
		comment.findViewById(R.id.btnSubmitComment).performClick();
		assertTrue(toasted("评论不能为空"));
		type(comment, R.id.etComment, "好");
		comment.findViewById(R.id.btnSubmitComment).performClick();
		assertTrue(toasted("请评分"));
		((RatingBar) comment.findViewById(R.id.ratingBar)).setRating(5);
		// A char array of 141 NULs with each replaced by one character gives a 141-character
		// comment, one over the limit.
		type(comment, R.id.etComment, new String(new char[141]).replace('\0', '好'));
		comment.findViewById(R.id.btnSubmitComment).performClick();
		assertTrue(toasted("您的评论太长"));
		// After a short settle the screen must still be open and the server must still hold three
		// reviews, so no refused comment was sent.
		AppHost.settle(500);
		assertFalse(comment.isFinishing());
		assertEquals(3, StubServer.records("reviews").size());
	}

	/** The avatar as a user gives it: 相册, a picture picked, then the crop's bitmap. */
	private static void giveAvatar(Activity screen, int avatarId) {
		// Dialog item 1 is 相册, which fires an ACTION_GET_CONTENT intent for the gallery.
		screen.findViewById(avatarId).performClick();
		pickInDialog(1);
		Intent gallery = AppHost.nextIntent(5000);
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		// The gallery answer carries a content uri; the screen answers it by asking for a crop.
		shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
		Intent crop = AppHost.nextIntent(5000);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop result carries a 150 by 150 bitmap under "data", the extra the screen reads the
		// avatar from.
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data",
				android.graphics.Bitmap.createBitmap(150, 150, android.graphics.Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void userBecomesMerchantFromTheHomeGrid() {
		// Signs in as the user 13700000000, who owns no store, so the sign-up is accepted.
		Activity main = AppHost.signIn("13700000000", AppHost.PASSWORD);
		// Grid position 6 opens the advertisement screen whose apply button leads to the form.
		AppHost.clickItem((android.widget.GridView) main.findViewById(R.id.main_grid), 6);
		Activity post = AppHost.follow(5000);
		assertEquals(net.peltavel.activity.PostAdvertisementActivity.class, post.getClass());
		post.findViewById(R.id.btn_post_advert_apply).performClick();
		CreationCommercialActivity form = (CreationCommercialActivity) AppHost.follow(5000);

		type(form, R.id.creationcommercial_merNameText, "示例花店");
		type(form, R.id.creationcommercial_linkmanText, "王五");
		type(form, R.id.creationcommercial_phoneText, "13700000000");
		type(form, R.id.creationcommercial_contacttel, "051266666666");
		form.findViewById(R.id.creationcommercial_city).performClick();
		// Region is chosen in two dialogs: province index 3, then city index 1. The label joins
		// both names.
		pickInDialog(3); // 江苏省
		pickInDialog(1); // 苏州市
		assertEquals("江苏省苏州市", text(form, R.id.creationcommercial_city));
		type(form, R.id.creationcommercial_addressText, "苏州市姑苏区示例巷3号");
		type(form, R.id.creationcommercial_merRekText, "鲜花绿植");
		giveAvatar(form, R.id.avatar_creation);
		form.findViewById(R.id.id_creationcommercial_submit).performClick();

		Activity console = AppHost.follow(10000);
		assertEquals(net.peltavel.activity.MerchantManageActivity.class, console.getClass());
		assertTrue(form.isFinishing());
		// The new store is the third record, index 2.
		Map<String, Object> store = StubServer.records("merchants").get(2);
		assertEquals("示例花店", store.get("merName"));
		assertEquals("苏州市", store.get("cityName"));
		assertEquals("鲜花绿植", store.get("rek"));
		assertTrue(String.valueOf(store.get("merimg")), String.valueOf(store.get("merimg")).contains("/upload/"));
		// Both preferences become "3", the id the server gave the new store.
		assertEquals("3", pref("orgbaseId"));
		assertEquals("3", pref("merchantsId"));
		assertTrue(AppHost.idleUntil(() -> "示例花店".equals(text(console, R.id.merchant_name)), 10000));
		// A new store shows as 待审核 on the console.
		assertEquals("待审核", text(console, R.id.orgStatus));
		Activity data = open(net.peltavel.activity.CommercialDataModificationActivity.class);
		// The edit screen shows the region exactly as it was chosen on the form.
		assertTrue(AppHost.idleUntil(() -> "江苏省苏州市".equals(text(data, R.id.tvResMsg)), 10000));
	}

	@Test
	public void signUpFormIsCheckedAndAStoreOwnerCannotSignUpAgain() {
		AppHost.signIn("13700000000", AppHost.PASSWORD);
		CreationCommercialActivity form = (CreationCommercialActivity) open(CreationCommercialActivity.class);
		// Each submit stops at the first failing check: name, then phone (7 digits are refused),
		// then region, then avatar.
		form.findViewById(R.id.id_creationcommercial_submit).performClick();
		assertTrue(toasted("请输入商户名称"));
		type(form, R.id.creationcommercial_merNameText, "示例花店");
		type(form, R.id.creationcommercial_linkmanText, "王五");
		type(form, R.id.creationcommercial_phoneText, "1370000");
		form.findViewById(R.id.id_creationcommercial_submit).performClick();
		assertTrue(toasted("联系电话输入错误"));
		type(form, R.id.creationcommercial_phoneText, "13700000000");
		type(form, R.id.creationcommercial_addressText, "苏州市姑苏区示例巷3号");
		type(form, R.id.creationcommercial_merRekText, "鲜花绿植");
		form.findViewById(R.id.id_creationcommercial_submit).performClick();
		assertTrue(toasted("请选择所在地区"));
		form.findViewById(R.id.creationcommercial_city).performClick();
		pickInDialog(0);
		pickInDialog(0);
		form.findViewById(R.id.id_creationcommercial_submit).performClick();
		assertTrue(toasted("请上传头像"));
		// None of the refused submits reached the server; it still holds two merchants.
		assertEquals(2, StubServer.records("merchants").size());

		// the owner of a store is refused by the server and stays on the form
		AppHost.signIn("13900000000", AppHost.PASSWORD);
		CreationCommercialActivity again = (CreationCommercialActivity) open(CreationCommercialActivity.class);
		type(again, R.id.creationcommercial_merNameText, "示例二店");
		type(again, R.id.creationcommercial_linkmanText, "李四");
		type(again, R.id.creationcommercial_phoneText, "13900000000");
		again.findViewById(R.id.creationcommercial_city).performClick();
		pickInDialog(0);
		pickInDialog(0);
		type(again, R.id.creationcommercial_addressText, "北京市东城区示例路2号");
		type(again, R.id.creationcommercial_merRekText, "分店");
		giveAvatar(again, R.id.avatar_creation);
		again.findViewById(R.id.id_creationcommercial_submit).performClick();
		// The refusal comes from the server, so the toast is waited for; the form stays open and
		// no record is added.
		assertTrue(AppHost.idleUntil(() -> toasted("您已经申请过商家了"), 10000));
		assertFalse(again.isFinishing());
		assertEquals(2, StubServer.records("merchants").size());
	}

	@Test
	public void storeOwnerEditsTheStoresBaseData() {
		AppHost.signIn("13900000000", AppHost.PASSWORD);
		Activity edit = open(net.peltavel.activity.CommercialDataModificationActivity.class);
		// The form is filled from the server asynchronously; the store's name appearing marks the
		// load as done.
		assertTrue(AppHost.idleUntil(() -> "示例餐厅".equals(text(edit, R.id.etMsgName)), 10000));
		assertEquals("北京北京市", text(edit, R.id.tvResMsg));
		type(edit, R.id.etMsgGonce, "正宗北京菜，新增外卖");
		edit.findViewById(R.id.btnSubmit).performClick();
		Activity console = AppHost.follow(10000);
		assertEquals(net.peltavel.activity.MerchantManageActivity.class, console.getClass());
		Map<String, Object> store = StubServer.records("merchants").get(0);
		// Only the description was changed; city and image must come back as they were.
		assertEquals("正宗北京菜，新增外卖", store.get("rek"));
		assertEquals("北京市", store.get("cityName"));
		// With no new avatar given, the stored image stays as it was.
		assertEquals("http://img.shop.example/img/shop1.png", store.get("merimg"));
	}

	@Test
	public void channelAgentApplicationIsStored() {
		AppHost.signIn();
		Activity join = open(net.peltavel.activity.StoreJoinActivity.class);
		join.findViewById(R.id.stores_join_submit_btn).performClick();
		// An empty submit is refused locally with the company-name message.
		assertTrue(toasted("[企业名称]不能空！"));
		type(join, R.id.merchant_company_name_et, "示例贸易公司");
		type(join, R.id.merchant_industry_et, "零售");
		join.findViewById(R.id.merchant_region_input_view).performClick();
		// The region input takes three dialog picks, all at index 0.
		pickInDialog(0);
		pickInDialog(0);
		pickInDialog(0);
		type(join, R.id.merchant_phone_et, "13800000000");
		type(join, R.id.merchant_contact_et, "张三");
		type(join, R.id.merchant_email_et, "zhangsan@example.com");
		join.findViewById(R.id.stores_join_submit_btn).performClick();
		// A successful submit closes the screen.
		assertTrue(AppHost.idleUntil(join::isFinishing, 10000));
		Map<String, Object> application = StubServer.records("applications").get(0);
		assertEquals("示例贸易公司", application.get("comanyName"));
		assertEquals("零售", application.get("remark1"));
		// The stored city is the text the region view shows, which begins with 北京.
		assertEquals(text(join, R.id.merchant_region_input_view), application.get("city"));
		assertTrue(String.valueOf(application.get("city")), String.valueOf(application.get("city")).startsWith("北京"));
	}
}
