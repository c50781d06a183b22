/*
 * Robolectric tests that drive the merchant console against the in-process stub server. Each test
 * signs in as the merchant account, opens the console from the home grid and clicks through its
 * screens. It then checks both what the views show and what the server's record lists hold. Tests
 * often change a record through store() or order() before console() runs, so the screens load the
 * altered values. The helpers depend on order: menu() needs the pager pages that console() waits
 * for, and pickPicture() needs a screen with a picture slot.
 */
package net.peltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static net.peltavel.AppHost.open;
import static net.peltavel.AppHost.pickInDialog;
import static net.peltavel.AppHost.pref;
import static net.peltavel.AppHost.text;
import static net.peltavel.AppHost.toasted;
import static net.peltavel.AppHost.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.peltavel.activity.MerchantDataShowActivity;
import net.peltavel.activity.MerchantManageActivity;
import net.peltavel.activity.RechargeHuakeMoneyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The merchant's console, data, goods, orders, reviews and top-up (merchant user 13900000000). */
@RunWith(RobolectricTestRunner.class)
public class MerchantConsoleJobsTest {

	/**
	 * Account every test signs in with; store() assumes the first "merchants" record is its store.
	 */
	static final String MERCHANT = "13900000000";

	@Before
	public void setUp() {
		// Starts the stub server whose record lists the tests read and change; it must be running
		// before signIn sends anything.
		AppHost.startServer();
		Robolectric.setupContentProvider(AppHost.Gallery.class, "media");
	}

	@After
	public void tearDown() {
		// Finishes every activity so no screen from one test stays open into the next.
		AppHost.finishAll();
	}

	/**
	 * The live store map: a put before console() changes what the console loads, and a get after a
	 * submit shows what the app sent to the server.
	 */
	private static Map<String, Object> store() {
		return StubServer.records("merchants").get(0);
	}

	/**
	 * Returns -1 for a missing key, so an unsaved value fails comparisons such as 100F instead of
	 * passing as zero.
	 */
	private static float prefFloat(String key) {
		return unnamed.PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).getFloat(key, -1F);
	}

	/** Signs in as the merchant user and opens 申请入驻 on the home grid: the console. */
	private static MerchantManageActivity console() {
		// Home grid item 6 is the console entry, and follow() waits up to ten seconds for the
		// activity it starts.
		Activity main = AppHost.signIn(MERCHANT, AppHost.PASSWORD);
		AppHost.clickItem((GridView) main.findViewById(R.id.main_grid), 6);
		MerchantManageActivity console = (MerchantManageActivity) AppHost.follow(10000);
		// The pager's pages exist only once its adapter is set, and menu() reads a page's view, so
		// it would fail if called earlier.
		assertTrue(AppHost.idleUntil(() -> ((android.support.v4.view.ViewPager) console.findViewById(R.id.merchant_manage_pager)).getAdapter() != null, 10000));
		return console;
	}

	/** Shows a page of the console's pager by its tab and gives its menu list. */
	private static ListView menu(MerchantManageActivity console, int tab, android.support.v4.app.Fragment page) {
		// Clicking the tab shows the page; its menu list is filled later, so the method waits for
		// an adapter before returning it.
		console.findViewById(tab).performClick();
		ListView list = (ListView) page.getView().findViewById(R.id.listView);
		assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null, 5000));
		return list;
	}

	/** A picture picked in the gallery for the picture slot the screen asked for, then uploaded. */
	private static void pickPicture(Activity screen, int slotView, int picture) {
		// The slot click must send a pick intent; the image count is taken before the result so
		// that an unchanged count means no upload happened.
		screen.findViewById(slotView).performClick();
		Intent pick = AppHost.nextIntent(5000);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		int uploads = StubServer.records("images").size();
		// Robolectric does not run the gallery, so the pick result carrying the picture's content
		// URI is delivered to the screen by hand.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/" + picture)));
		// Returns only when a new image record exists and the latest dialog has closed, so the
		// next click is not swallowed by a showing dialog.
		assertTrue(AppHost.idleUntil(() -> StubServer.records("images").size() > uploads
				&& !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 10000));
	}

	// ---- 38 console ----

	@Test
	public void consoleShowsTheStoreAndLeadsToItsDataAndTopUp() {
		// In the default store data the status reads 审核通过 in both status views, and the console
		// copies it into the merstate preference.
		MerchantManageActivity console = console();
		assertEquals("示例餐厅", text(console, R.id.merchant_name));
		assertEquals("100.0", text(console, R.id.merchant_huabi));
		assertEquals("5000.0", text(console, R.id.merchant_gold));
		assertEquals("300.0", text(console, R.id.orgBalance));
		assertEquals("审核通过", text(console, R.id.merchant_status));
		assertEquals("审核通过", text(console, R.id.orgStatus));
		assertEquals("审核通过", pref("merstate"));
		assertEquals(100F, prefFloat("orgBaseDiscount"), 0);
		List<String> shown = AppHost.texts(console.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains("VIP商户") && shown.contains("完善资料") && shown.contains("商品列表"));

		// With an approved store the status button opens the data display screen rather than a
		// form.
		console.findViewById(R.id.merchant_status_btn).performClick();
		assertEquals(MerchantDataShowActivity.class.getName(), AppHost.nextIntent(5000).getComponent().getClassName());
		console.findViewById(R.id.merchant_recharge).performClick();
		assertEquals(RechargeHuakeMoneyActivity.class.getName(), AppHost.nextIntent(5000).getComponent().getClassName());
	}

	@Test
	public void consoleRefusesDataAndOrdersWhileTheStoreWaitsForReview() {
		// Status 2 on both the store and the merchant makes the console show 待审核.
		store().put("orgStatus", 2L);
		store().put("merStatus", 2L);
		MerchantManageActivity console = console();
		assertEquals("待审核", text(console, R.id.orgStatus));
		// Goods stay visible while the store waits, but the status button and order item 1 are
		// refused with toasts.
		assertEquals(View.VISIBLE, console.findViewById(R.id.goodsLayout).getVisibility());
		console.findViewById(R.id.merchant_status_btn).performClick();
		assertTrue(toasted("你的商户状态为待审核中不能操作"));
		ListView orders = menu(console, R.id.tab3, MerchantManageActivity.getListHelper(console));
		AppHost.clickItem(orders, 1);
		assertTrue(toasted("您的商户状态为待审核中,请耐心等候"));
		// A null next intent within half a second shows that the refused order item started no
		// screen.
		assertNull(AppHost.nextIntent(500));
	}

	// ---- 39 merchant data ----

	@Test
	public void approvedStoreDataIsShownAndAChangeWaitsForReview() {
		MerchantManageActivity console = console();
		ListView data = menu(console, R.id.tab1, MerchantManageActivity.getDataHelper(console));
		AppHost.clickItem(data, 0); // 完善资料: as the status button
		MerchantDataShowActivity show = (MerchantDataShowActivity) AppHost.follow(5000);
		// Store data arrives asynchronously, so the test waits for the web address field to fill
		// before reading it.
		assertTrue(AppHost.idleUntil(() -> text(show, R.id.et_mer_data_mod_web_address).length() > 0, 10000));
		assertEquals("http://www.merchant.example/", text(show, R.id.et_mer_data_mod_web_address));
		assertEquals("美食", text(show, R.id.tv_mer_data_mod_merchant_type));
		List<String> shown = AppHost.texts(show.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains("营业时间") && shown.contains("10:00-22:00"));

		// Changing only the address and submitting finishes the screen and sends the whole store
		// back.
		type(show, R.id.et_mer_data_mod_web_address, "http://www.merchant.example/new/");
		show.findViewById(R.id.btn_mer_data_mod_bottom_modification).performClick();
		assertTrue(AppHost.idleUntil(show::isFinishing, 10000));
		// The record must show the new URL and merStatus 2 (pending), with its attributes and its
		// "3;" picture id list kept; merstate becomes 待审核.
		assertEquals("http://www.merchant.example/new/", store().get("merurl"));
		assertEquals("2", String.valueOf(store().get("merStatus")));
		assertEquals("10:00-22:00", ((Map<?, ?>) store().get("expattributeMaps")).get("营业时间"));
		assertEquals("3;", store().get("imgids"));
		assertEquals("待审核", pref("merstate"));
	}

	@Test
	public void newStoreCompletesItsDataWithTypeAndPicture() {
		// Status 4 shows as 未激活 and sends the status button to the fill-in form; an empty picture
		// list means the form starts without pictures.
		store().put("merStatus", 4L);
		store().put("imgLists", new java.util.ArrayList<>());
		MerchantManageActivity console = console();
		assertEquals("未激活", text(console, R.id.merchant_status));
		console.findViewById(R.id.merchant_status_btn).performClick();
		Activity perfect = AppHost.follow(5000);
		assertEquals(net.peltavel.activity.MerchantDataPerfectActivity.class, perfect.getClass());
		// The type list comes from the server, so the test waits for getConfigs to be non-null
		// before opening the type dialog.
		assertTrue(AppHost.idleUntil(() -> net.peltavel.activity.MerchantDataPerfectActivity.getConfigs(
				(net.peltavel.activity.MerchantDataPerfectActivity) perfect) != null, 10000));

		// The form checks the store type first and the pictures second, each refused with its own
		// toast before anything is sent.
		perfect.findViewById(R.id.btn_mer_data_mod_bottom_modification).performClick();
		assertTrue(toasted("请选择商户类型"));
		perfect.findViewById(R.id.tv_mer_data_mod_merchant_type).performClick();
		// Dialog position 2 is 休闲娱乐, which reaches the server as merType 53.
		pickInDialog(2);
		assertEquals("休闲娱乐", text(perfect, R.id.tv_mer_data_mod_merchant_type));
		perfect.findViewById(R.id.btn_mer_data_mod_bottom_modification).performClick();
		assertTrue(toasted("至少上传一张商户介绍图"));

		type(perfect, R.id.et_mer_data_mod_web_address, "http://www.merchant.example/");
		perfect.findViewById(R.id.btn_mer_data_mod_add_special_attribute).performClick();
		// Clicking add attribute inserts a name/value row, and the first child is that new row.
		View row = ((android.view.ViewGroup) perfect.findViewById(R.id.layout_mer_data_mod_special_attributes)).getChildAt(0);
		((TextView) row.findViewById(R.id.et_mer_special_attributes_name)).setText("包间");
		((TextView) row.findViewById(R.id.et_mer_special_attributes_value)).setText("4间");
		pickPicture(perfect, R.id.iv_mer_data_mod_picture1, 1);
		// The last image record is the upload just made, and imgids must be its imgId followed by
		// ";".
		Map<String, Object> image = StubServer.records("images").get(StubServer.records("images").size() - 1);
		perfect.findViewById(R.id.btn_mer_data_mod_bottom_modification).performClick();
		assertTrue(AppHost.idleUntil(perfect::isFinishing, 10000));

		assertEquals("53", String.valueOf(store().get("merType")));
		assertEquals("2", String.valueOf(store().get("merStatus")));
		assertEquals(image.get("imgId") + ";", store().get("imgids"));
		assertEquals("4间", ((Map<?, ?>) store().get("expattributeMaps")).get("包间"));
		assertEquals("待审核", pref("merstate"));
	}

	@Test
	public void refusedStoreDataIsCorrected() {
		// Status 3 sends the status button to the modification screen, which the test uses for a
		// refused store.
		store().put("merStatus", 3L);
		List<Map<String, Object>> images = StubServer.records("images");
		// The store's pictures are set to three image records in a chosen order, so the form fills
		// all three slots.
		store().put("imgLists", Arrays.asList(images.get(2), images.get(0), images.get(1)));
		MerchantManageActivity console = console();
		console.findViewById(R.id.merchant_status_btn).performClick();
		Activity modify = AppHost.follow(5000);
		assertEquals(net.peltavel.activity.MerchantDataModificationActivity.class, modify.getClass());
		// The form is ready once the merchant type 美食 has been loaded into its view.
		assertTrue(AppHost.idleUntil(() -> "美食".equals(text(modify, R.id.tv_mer_data_mod_merchant_type)), 10000));
		assertEquals("http://www.merchant.example/wgw.html", text(modify, R.id.et_mer_data_mod_weigou_address));
		// pictures 2 and 3 held down, let go, and deleted: no picker opens
		for (int slot : new int[] { R.id.iv_mer_data_mod_picture2, R.id.iv_mer_data_mod_picture3 }) {
			View picture = modify.findViewById(slot);
			// A press is held for a simulated second (down at 0, up at 1000 ms) so it counts as a
			// long press, which asks to delete instead of opening the picker.
			picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
			AppHost.settle(1000);
			picture.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
			// Confirming the dialog removes the picture; the null intent proves no picker was
			// started.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			assertNull(AppHost.nextIntent(500));
		}
		type(modify, R.id.et_mer_data_mod_weigou_address, "http://www.merchant.example/wgw2.html");
		modify.findViewById(R.id.btn_mer_data_mod_bottom_modification).performClick();
		assertTrue(AppHost.idleUntil(modify::isFinishing, 10000));
		// After two deletions the test expects imgId "1;2;", while imgids still holds "3;" and
		// merType stays 51.
		assertEquals("1;2;", store().get("imgId"));
		assertEquals("http://www.merchant.example/wgw2.html", store().get("wgwurl"));
		assertEquals("51", String.valueOf(store().get("merType")));
		assertEquals("3;", store().get("imgids"));
		assertEquals("2", String.valueOf(store().get("merStatus")));
	}

	// ---- 40 merchant goods ----

	private static String rows(ListView list) {
		// Joins a list's shown rows into one string, used both for contains checks and as the
		// assertion message.
		return AppHost.shown(list).toString();
	}

	private static Map<String, Object> goods(String name) {
		// Finds a goods record by name; it is null when none matches, which the delete check
		// relies on.
		return AppHost.record("goods", "goodsName", name);
	}

	@Test
	public void merchantReleasesGoodsThenEditsAndDeletesIt() {
		MerchantManageActivity console = console();
		ListView data = menu(console, R.id.tab1, MerchantManageActivity.getDataHelper(console));
		// Data menu item 1 opens the goods form, and item 2 opens the goods list.
		AppHost.clickItem(data, 1); // 新增商品
		Activity create = AppHost.follow(5000);
		assertEquals(net.peltavel.activity.CreateGoodsActivity.class, create.getClass());
		type(create, R.id.et_goods_name, "烤鸭套餐");
		type(create, R.id.et_goods_num, "20");
		type(create, R.id.et_goods_market_price, "98");
		// Pay type needs two picks: the first chooses gold exchange, and a second dialog then
		// chooses the exchange kind.
		create.findViewById(R.id.tv_goods_pay_type).performClick();
		pickInDialog(1); // 金币兑换
		pickInDialog(1); // 商品兑换
		// Gold exchange switches the price unit to 金币.
		assertEquals("金币", text(create, R.id.tv_goods_unit));
		type(create, R.id.et_goods_convert_price, "3000");
		create.findViewById(R.id.btn_goods_add_attribute).performClick();
		View row = ((android.view.ViewGroup) create.findViewById(R.id.ll_goods_attributes)).getChildAt(0);
		((TextView) row.findViewById(R.id.et_mer_special_attributes_name)).setText("份量");
		((TextView) row.findViewById(R.id.et_mer_special_attributes_value)).setText("半只");
		pickPicture(create, R.id.iv_goods_picture1, 2);
		create.findViewById(R.id.btn_goods_submit).performClick();
		assertTrue(AppHost.idleUntil(create::isFinishing, 10000));
		assertTrue(toasted("提交成功"));
		// The new goods record must exist with goodsType "2", status 2, the store's orgid 1, the
		// 3000 gold price, the one attribute and an uploaded thumbnail.
		Map<String, Object> released = goods("烤鸭套餐");
		assertNotNull(released);
		assertEquals("2", released.get("goodsType"));
		assertEquals("2", String.valueOf(released.get("status")));
		assertEquals("1", String.valueOf(released.get("orgid")));
		assertEquals("3000", String.valueOf(released.get("convertPrice")));
		assertEquals("[{attributeName=份量, attributeValue=半只}]", String.valueOf(released.get("attributeLists")));
		assertTrue(String.valueOf(released.get("goodsThumbnailurl")).contains("/upload/"));

		AppHost.clickItem(data, 2); // 商品列表
		Activity listScreen = AppHost.follow(5000);
		ListView list = (ListView) listScreen.findViewById(R.id.lv_goods_list);
		assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
		// The default list does not show the new pending goods; choosing popup item 1 (待审核)
		// filters to pending ones, which include it.
		assertTrue(rows(list), rows(list).contains("生日蛋糕券") && !rows(list).contains("烤鸭套餐"));
		listScreen.findViewById(R.id.tv_goods_list_status).performClick();
		android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		AppHost.clickItem((ListView) popup.getContentView().findViewById(R.id.popup_list), 1); // 待审核
		assertTrue(AppHost.idleUntil(() -> rows(list).contains("烤鸭套餐"), 10000));
		assertTrue(rows(list), rows(list).contains("招牌烤鸭") && !rows(list).contains("生日蛋糕券"));

		// The first row after the headers is the new goods; the intent carries its id as an int,
		// so it is widened to long to match the record.
		AppHost.clickItem(list, list.getHeaderViewsCount());
		Intent disposeIntent = AppHost.nextIntent(5000);
		assertEquals(released.get("goodsId"), (long) disposeIntent.getIntExtra("goodsId", 0));
		// The test starts the edit screen from the captured intent so it keeps that intent to
		// return a result later.
		Activity dispose = AppHost.start(disposeIntent);
		assertTrue(AppHost.idleUntil(() -> "烤鸭套餐".equals(text(dispose, R.id.et_goods_name)), 10000));
		assertEquals("商品兑换", text(dispose, R.id.tv_goods_exchange_type));
		type(dispose, R.id.et_goods_name, "烤鸭套餐（大份）");
		dispose.findViewById(R.id.btn_goods_submit).performClick();
		assertTrue(AppHost.idleUntil(dispose::isFinishing, 10000));
		// A saved edit finishes with result code 1112 and renames the record in place.
		assertEquals(1112, shadowOf(dispose).getResultCode());
		assertEquals("烤鸭套餐（大份）", released.get("goodsName"));
		// The result is handed to the list screen by hand, which makes it reload and show the new
		// name.
		shadowOf(listScreen).receiveResult(disposeIntent, 1112, null);
		assertTrue(AppHost.idleUntil(() -> rows(list).contains("烤鸭套餐（大份）"), 10000));

		// The renamed goods is again the first row, and delete removes its record, so goods()
		// returns null.
		AppHost.clickItem(list, list.getHeaderViewsCount());
		Activity again = AppHost.follow(5000);
		assertTrue(AppHost.idleUntil(() -> text(again, R.id.et_goods_name).length() > 0, 10000));
		again.findViewById(R.id.btn_goods_delete).performClick();
		assertTrue(AppHost.idleUntil(again::isFinishing, 10000));
		assertNull(goods("烤鸭套餐（大份）"));
	}

	@Test
	public void goodsFormNeedsPayTypeKindPriceAndAPicture() {
		// Signs in through the console only to set up the session; the goods form is then opened
		// directly.
		console();
		Activity create = open(net.peltavel.activity.CreateGoodsActivity.class);
		// Checks are made in a fixed order—name, pay type, exchange kind, price, picture—and each
		// blank step is refused with its own toast.
		create.findViewById(R.id.btn_goods_submit).performClick();
		assertTrue(toasted("请输入商品名称"));
		type(create, R.id.et_goods_name, "烤鸭套餐");
		type(create, R.id.et_goods_num, "20");
		type(create, R.id.et_goods_market_price, "98");
		create.findViewById(R.id.btn_goods_submit).performClick();
		assertTrue(toasted("请选择支付方式"));
		create.findViewById(R.id.tv_goods_pay_type).performClick();
		pickInDialog(1); // 金币兑换, its kind left open
		// Dismissing the kind dialog leaves gold exchange without a kind, which the next submit
		// refuses.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		create.findViewById(R.id.btn_goods_submit).performClick();
		assertTrue(toasted("请选择兑换方式"));
		create.findViewById(R.id.tv_goods_pay_type).performClick();
		// Cash purchase needs no second dialog and sets the unit to 元.
		pickInDialog(0); // 现金直购
		assertEquals("元", text(create, R.id.tv_goods_unit));
		create.findViewById(R.id.btn_goods_submit).performClick();
		assertTrue(toasted("请输入价格"));
		type(create, R.id.et_goods_convert_price, "88");
		create.findViewById(R.id.btn_goods_submit).performClick();
		assertTrue(toasted("至少上传一张商品图片"));
		// None of the refused submits reached the server.
		assertNull(goods("烤鸭套餐"));
	}

	// ---- 41 merchant orders ----

	private static Map<String, Object> order(int id) {
		// Order ids are 1-based positions in the server's order list.
		return StubServer.records("orders").get(id - 1);
	}

	/** The scanned code of an order, as the buyer's order QR code carries it. */
	private static Intent scanned(String text) {
		// The scanner returns the scanned text in the "result" extra.
		return new Intent().putExtra("result", text);
	}

	@Test
	public void scannedOrderIsConfirmedAndItsGoldCredited() {
		MerchantManageActivity console = console();
		ListView orders = menu(console, R.id.tab3, MerchantManageActivity.getListHelper(console));
		// Order menu item 0 opens the scanner, and its result comes back to the console.
		AppHost.clickItem(orders, 0); // 订单扫描
		Intent scan = AppHost.nextIntent(5000);
		assertEquals(net.peltavel.qrcode.ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
		// The order number 4 is read out of the scanned text and sent on to the order details
		// screen as the "orderId" extra.
		shadowOf(console).receiveResult(scan, Activity.RESULT_OK, scanned("[订单号:4]"));
		Intent detailsIntent = AppHost.nextIntent(5000);
		assertEquals(4, detailsIntent.getIntExtra("orderId", 0));
		Activity details = AppHost.start(detailsIntent);
		assertTrue(AppHost.idleUntil(() -> "电影兑换券".equals(text(details, R.id.tv_org_goodsname)), 10000));
		assertEquals("未发货", text(details, R.id.tv_org_orderstatus));
		assertEquals("小张", text(details, R.id.tv_org_username));
		// The order total is shown in gold, and cancel and express fields are hidden for an order
		// confirmed in store.
		assertEquals("2000.0金币", text(details, R.id.tv_org_sumprice));
		// the exchange is confirmed in the store: nothing here cancels or ships it
		for (int id : new int[] { R.id.btn_org_cancel_order, R.id.edit_org_express_order, R.id.edit_org_expressid_order }) {
			assertEquals(View.GONE, details.findViewById(id).getVisibility());
		}
		// Gold is read before confirming, so the check below expects it to rise by exactly the
		// order's 2000 gold.
		float gold = prefFloat("mergold");
		details.findViewById(R.id.btn_org_goodsconfirm_order).performClick();
		assertTrue(AppHost.idleUntil(details::isFinishing, 10000));
		assertTrue(toasted("兑换成功"));
		assertEquals("1", order(4).get("orderStatus"));
		assertEquals(gold + 2000F, prefFloat("mergold"), 0.01);
	}

	@Test
	public void scanRefusesACancelledScanAndAnOrderOfAnotherStore() {
		MerchantManageActivity console = console();
		ListView orders = menu(console, R.id.tab3, MerchantManageActivity.getListHelper(console));
		AppHost.clickItem(orders, 0);
		Intent scan = AppHost.nextIntent(5000);
		// A cancelled scan gives the scan error toast and opens nothing.
		shadowOf(console).receiveResult(scan, Activity.RESULT_CANCELED, null);
		assertTrue(ShadowToast.getTextOfLatestToast(), toasted(console.getString(R.string.tip_scan_qrcode_error)));
		assertNull(AppHost.nextIntent(500));

		// Moving order 4 to org 2 makes it belong to another store; details still opens but shows
		// the refusal toast and an empty goods name.
		order(4).put("orgid", 2L);
		AppHost.clickItem(orders, 0);
		scan = AppHost.nextIntent(5000);
		shadowOf(console).receiveResult(scan, Activity.RESULT_OK, scanned("[订单号:4]"));
		Activity details = AppHost.follow(5000);
		assertTrue(AppHost.idleUntil(() -> toasted("该订单不属于本店"), 10000));
		assertEquals("", text(details, R.id.tv_org_goodsname));
		// Confirming there changes nothing, and the order status stays "0".
		details.findViewById(R.id.btn_org_goodsconfirm_order).performClick();
		AppHost.settle(1000);
		assertEquals("0", order(4).get("orderStatus"));

		AppHost.clickItem(orders, 0);
		scan = AppHost.nextIntent(5000);
		// Scanned text with no order number also gives the scan error toast and no screen.
		shadowOf(console).receiveResult(scan, Activity.RESULT_OK, scanned("http://x")); // no order number
		assertTrue(ShadowToast.getTextOfLatestToast(), toasted(console.getString(R.string.tip_scan_qrcode_error)));
		assertNull(AppHost.nextIntent(500));
	}

	/** The order list of a tab of 商户订单. */
	private static ListView orderList(Activity screen, int tab, Class<?> page) {
		// Clicking the tab creates or shows the page, which is then found among the fragments by
		// class; if no fragment matches, the test fails with the page's class.
		screen.findViewById(tab).performClick();
		for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
			if (page.isInstance(f)) {
				ListView list = (ListView) f.getView().findViewById(R.id.listView);
				assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null, 10000));
				return list;
			}
		}
		throw new AssertionError("no page " + page);
	}

	@Test
	public void merchantWorksThroughOrderSteps() {
		// The order status is set to "6" before the console loads, so order 1 appears as paid.
		order(1).put("orderStatus", "6"); // the buyer has paid
		MerchantManageActivity console = console();
		ListView menu = menu(console, R.id.tab3, MerchantManageActivity.getListHelper(console));
		AppHost.clickItem(menu, 1); // 商户订单
		Activity orders = AppHost.follow(5000);
		// The cash tab lists newest first, so the first row after the headers is order 3 and the
		// next is order 1.
		ListView xj = orderList(orders, R.id.rb_cash_jiexian, unnamed.XjOrderFragment.class);
		assertTrue(rows(xj), rows(xj).contains("双人套餐"));

		// order 3: the buyer asks to return it; the merchant agrees
		AppHost.clickItem(xj, xj.getHeaderViewsCount()); // newest first: order 3
		Intent intent3 = AppHost.nextIntent(5000);
		assertEquals(3, intent3.getIntExtra("orderId", 0));
		Activity details = AppHost.start(intent3);
		// Agreeing to a return moves order 3 to status "13" and changes the shown status text.
		assertTrue(AppHost.idleUntil(() -> "用户申请退货".equals(text(details, R.id.tv_org_orderstatus)), 10000));
		assertEquals("不想要了", text(details, R.id.tv_org_back_reason));
		details.findViewById(R.id.btn_org_agree_back_order).performClick();
		assertTrue(AppHost.idleUntil(() -> "同意退货，待用户发货".equals(text(details, R.id.tv_org_orderstatus)), 10000));
		assertEquals("13", order(3).get("orderStatus"));

		// order 1: paid; the merchant confirms it, then sends it (a missing express name is refused)
		AppHost.clickItem(xj, xj.getHeaderViewsCount() + 1);
		Activity details1 = AppHost.follow(5000);
		assertTrue(AppHost.idleUntil(() -> "已支付，待确认".equals(text(details1, R.id.tv_org_orderstatus)), 10000));
		// Confirming moves order 1 to status "0" and shows the ship button.
		details1.findViewById(R.id.btn_org_goodsconfirm_order).performClick();
		assertTrue(AppHost.idleUntil(() -> "商家确认未发货".equals(text(details1, R.id.tv_org_orderstatus)), 10000));
		assertEquals("0", order(1).get("orderStatus"));
		assertEquals(View.VISIBLE, details1.findViewById(R.id.btn_org_ship_order).getVisibility());
		// Shipping without an express company is refused; with both fields filled, the status
		// becomes "4".
		details1.findViewById(R.id.btn_org_ship_order).performClick();
		assertTrue(toasted("请填写快递公司"));
		type(details1, R.id.edit_org_express_order, "顺丰");
		type(details1, R.id.edit_org_expressid_order, "SF2000001");
		details1.findViewById(R.id.btn_org_ship_order).performClick();
		assertTrue(AppHost.idleUntil(() -> "发货中".equals(text(details1, R.id.tv_org_orderstatus)), 10000));
		assertEquals("4", order(1).get("orderStatus"));
		// The express id is stored as company and number joined by a colon.
		assertEquals("顺丰:SF2000001", order(1).get("expressid"));
		// the list was told to reload and shows the sent order
		assertTrue(AppHost.idleUntil(() -> rows(xj).contains("发货中"), 10000));
	}

	// ---- 42 reviews ----

	@Test
	public void merchantRepliesToAReview() {
		MerchantManageActivity console = console();
		ListView menu = menu(console, R.id.tab3, MerchantManageActivity.getListHelper(console));
		// Order menu item 2 opens review management, which waits for at least the two stored
		// reviews.
		AppHost.clickItem(menu, 2); // 评价管理
		Activity reviews = AppHost.follow(5000);
		ListView list = (ListView) reviews.findViewById(R.id.lv_merchant_comment2);
		assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2, 10000));
		assertTrue(rows(list), rows(list).contains("上菜有点慢") && rows(list).contains("感谢您的评价，欢迎再来"));
		// Row views are created only once the list lays out its items; getChildAt needs them.
		shadowOf(list).populateItems();
		list.getChildAt(0).findViewById(R.id.comment_ImageButton_reply).performClick(); // newest first: review 2
		Activity reply = AppHost.follow(5000);
		// An empty reply is refused: the screen stays open and the review count stays at three.
		reply.findViewById(R.id.btn_submit_comment).performClick();
		AppHost.settle(500);
		assertFalse(reply.isFinishing());
		assertEquals(3, StubServer.records("reviews").size());

		type(reply, R.id.edittxt_com_modify, "抱歉久等，已加派人手");
		reply.findViewById(R.id.btn_submit_comment).performClick();
		assertTrue(AppHost.idleUntil(reply::isFinishing, 10000));
		// The reply is the fourth record; it points to review 2 as its father and carries the
		// store name as the user name.
		Map<String, Object> answer = StubServer.records("reviews").get(3);
		assertEquals("抱歉久等，已加派人手", answer.get("businessContent"));
		assertEquals("2", String.valueOf(answer.get("fatherId")));
		assertEquals("示例餐厅", answer.get("userName"));
	}

	// ---- 43 top-up ----

	@Test
	public void huabiTopUpIsCreditedOnlyWhenPaid() {
		MerchantManageActivity console = console();
		console.findViewById(R.id.merchant_recharge).performClick();
		RechargeHuakeMoneyActivity topUp = (RechargeHuakeMoneyActivity) AppHost.follow(5000);
		assertEquals("100.0", text(topUp, R.id.balance_text));
		// Item 0 is the 100-coin package; with the pay stub unpaid, paying fails and both the view
		// and the merhuabi preference keep 100.
		AppHost.clickItem((ListView) topUp.findViewById(R.id.goods_list), 0); // 100话币
		topUp.findViewById(R.id.pay_button).performClick();
		assertTrue(AppHost.idleUntil(() -> toasted("支付失败"), 10000));
		assertEquals("100.0", text(topUp, R.id.balance_text));
		assertEquals(100F, prefFloat("merhuabi"), 0);

		// The flag makes the pay stub report payment; the finally block clears it so later tests
		// start unpaid even if this test fails.
		com.alipay.sdk.app.PayTask.paidForTests = true;
		try {
			topUp.findViewById(R.id.pay_button).performClick();
			assertTrue(AppHost.idleUntil(() -> toasted("支付成功"), 10000));
		} finally {
			com.alipay.sdk.app.PayTask.paidForTests = false;
		}
		// 100 coins plus the paid 100-coin package gives 200 in both the view and the preference.
		assertEquals("200.0", text(topUp, R.id.balance_text));
		assertEquals(200F, prefFloat("merhuabi"), 0);
	}

	@Test
	public void storeGoldIsExchangedForHuabiWithinItsGold() {
		console();
		// Opened directly after sign-in; the huabi view shows the store's 100.
		Activity exchange = open(net.peltavel.activity.RechargeGoldToHuabiActivity.class);
		assertEquals("100.0", text(exchange, R.id.huabi_text));
		exchange.findViewById(R.id.submit_button).performClick();
		assertTrue(toasted("请输入兑换数量！"));
		// Each coin costs 100 gold, so 1000 coins show 100000.0 gold; the store has 5000, so the
		// request is refused and gold stays unchanged.
		type(exchange, R.id.amount_edit, "1000");
		assertEquals("100000.0", text(exchange, R.id.gold_amount));
		exchange.findViewById(R.id.submit_button).performClick();
		assertTrue(AppHost.idleUntil(() -> toasted("金币不足"), 10000));
		assertEquals("5000", String.valueOf(store().get("gold")));
		// An eleven-digit amount, past the int range, gets the same prompt as an empty one, before
		// any request is made.
		type(exchange, R.id.amount_edit, "99999999999");
		exchange.findViewById(R.id.submit_button).performClick();
		assertTrue(toasted("请输入兑换数量！"));

		// Two coins cost 200 gold: the server gold drops from 5000 to 4800, huabi rises from 100
		// to 102, and the mergold preference follows.
		type(exchange, R.id.amount_edit, "2");
		assertEquals("200.0", text(exchange, R.id.gold_amount));
		exchange.findViewById(R.id.submit_button).performClick();
		assertTrue(AppHost.idleUntil(() -> toasted("兑换成功，获得2话币"), 10000));
		assertEquals("4800", String.valueOf(store().get("gold")));
		assertEquals("102", String.valueOf(store().get("huabi")));
		assertEquals(4800F, prefFloat("mergold"), 0);
	}
}
