/*
 * Robolectric tests walk the signed-in user through the goods lists, goods details, checkout for
 * gold, cash or both, shipping addresses, the order lists and single orders. After each step they
 * check the screens, the stub server's records and the preference store. Tests change server
 * records directly through record and StubServer.records, before or between steps, to set stock,
 * gold, order states or missing accounts. The private helpers at the end hold the navigation paths
 * several tests share, find lists inside pager pages, and wait for text to appear in a screen's
 * window. Payment goes through an alert dialog, which helpers wait for only after the order's
 * loading dialog has been replaced.
 */
package net.peltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static net.peltavel.AppHost.filter;
import static net.peltavel.AppHost.record;
import static net.peltavel.AppHost.rows;
import static net.peltavel.AppHost.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import net.peltavel.activity.AddBankcardActivity;
import net.peltavel.activity.AddressEditActivity;
import net.peltavel.activity.GoldChangeViewActivity;
import net.peltavel.activity.CashopActivity;
import net.peltavel.activity.ConfirmOrderActivity;
import net.peltavel.activity.GoodsConfirmOrderActivity;
import net.peltavel.activity.GoodsDetailsActivity;
import net.peltavel.activity.GoodsInfoActivty;
import net.peltavel.activity.MyOrdersActivity;
import net.peltavel.activity.OrderInfo2Activity;
import net.peltavel.activity.OrderInfoActivity;
import net.peltavel.activity.ProductsActivity;
import net.peltavel.activity.ShopAcivity;
import net.peltavel.activity.RechargeActivity;
import net.peltavel.activity.ShippingAddressActivity;
import net.peltavel.activity.ShopAcivityNew;
import net.peltavel.activity.SucceedExchangeActivity;

import com.alipay.sdk.app.PayTask;

import server.StubServer;
import unnamed.CityPickerDialog;
import unnamed.PreferenceStore;

/** Goods lists, goods details, checkout, addresses, orders and order details. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingJobsTest {

	@Before
	public void setUp() {
		AppHost.startServer();
	}

	@After
	public void tearDown() {
		AppHost.finishAll();
	}

	// ---- goods lists ----

	@Test
	public void goldExchangeListShowsAllGoodsCollectsAndOpensThem() {
		Activity main = AppHost.signIn();
		// Grid item 2 of the home screen opens the gold exchange list.
		AppHost.clickItem((AdapterView<?>) main.findViewById(R.id.main_grid), 2);
		Activity list = AppHost.follow(10000);
		assertTrue(list instanceof GoldChangeViewActivity);
		// the first load lists the phone credit goods; 全部 lists every goods on sale
		assertTrue(waitFor(list, "10元话费"));
		// searching with an empty box asks for a name and leaves the list as it is
		list.findViewById(R.id.search_button).performClick();
		assertEquals("请输入商品名称！", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, list.findViewById(R.id.goods_list).getVisibility());
		list.findViewById(R.id.filter_all).performClick();
		assertTrue(waitFor(list, "电影兑换券"));
		ListView goods = (ListView) list.findViewById(R.id.goods_list);
		// row counts header positions, so position 1 is the first goods; it starts uncollected,
		// and its button stores a favourite for user 1 and goods 1.
		View first = row(goods, 1);
		assertEquals("加入收藏", ((TextView) first.findViewById(R.id.collect_text)).getText().toString());
		first.findViewById(R.id.collect_btn).performClick();
		assertTrue(AppHost.idleUntil(() -> collect(1, 1) != null, 10000));

		// Row 4 opens the goods info screen with goodsId 4 as an extra, checked from the intent
		// without starting it.
		AppHost.clickItem(goods, 4);
		Intent info = AppHost.nextIntent(10000);
		assertEquals(GoodsInfoActivty.class.getName(), info.getComponent().getClassName());
		assertEquals(4, info.getIntExtra("goodsId", 0));

		// without an Alipay account on record the cash goods lead to adding one
		StubServer.records("banks").removeIf(b -> "支付宝".equals(b.get("bankName")));
		// Reloading the list makes the screen see the accounts without Alipay, so the same row now
		// leads to adding a bank card, with bankStats 9.
		list.findViewById(R.id.filter_all).performClick();
		assertTrue(AppHost.idleUntil(() -> goods.getVisibility() == View.VISIBLE, 10000));
		AppHost.clickItem(goods, 4);
		Intent bank = AppHost.nextIntent(10000);
		assertEquals(AddBankcardActivity.class.getName(), bank.getComponent().getClassName());
		assertEquals(9, bank.getIntExtra("bankStats", 0));
	}

	@Test
	public void shopSearchFindsGoodsByNameAndOpensThem() {
		Activity main = AppHost.signIn();
		Activity shop = open(main, R.id.icon_shop);
		assertTrue(shop instanceof ShopAcivity);
		// An empty search box is refused with a toast.
		shop.findViewById(R.id.ib_shop_search_button).performClick();
		assertEquals("请输入你想要查询的宝贝！", ShadowToast.getTextOfLatestToast());
		// a name nothing carries shows the empty hint
		((TextView) shop.findViewById(R.id.et_shop_name)).setText("烤鸭");
		shop.findViewById(R.id.ib_shop_search_button).performClick();
		assertTrue(AppHost.idleUntil(() -> shop.findViewById(R.id.tv_shop_empty_hint).getVisibility() == View.VISIBLE, 10000));
		((TextView) shop.findViewById(R.id.et_shop_name)).setText("保温杯");
		shop.findViewById(R.id.ib_shop_search_button).performClick();
		assertTrue(waitFor(shop, "精美保温杯"));
		AppHost.clickItem((AdapterView<?>) shop.findViewById(R.id.lv_shop_goods), 1);
		Activity info = AppHost.follow(10000);
		assertTrue(info instanceof GoodsInfoActivty);
		assertTrue(waitFor(info, "精美保温杯"));
	}

	@Test
	public void discountMallListsTheCityGoodsForGoldAndCash() {
		Activity main = AppHost.signIn();
		AppHost.clickItem((AdapterView<?>) main.findViewById(R.id.main_grid), 1);
		Activity mall = AppHost.follow(10000);
		assertTrue(mall instanceof ShopAcivityNew);
		// The discount mall shows each goods with its gold and cash price in one line, and row 1
		// is goods 6.
		assertTrue(waitFor(mall, "优惠价:500.0金币+ 20.0元"));
		assertTrue(shown(mall).contains("生日蛋糕券"));
		AppHost.clickItem((AdapterView<?>) mall.findViewById(R.id.lv_shop_goods), 1);
		Intent info = AppHost.nextIntent(10000);
		assertEquals(GoodsInfoActivty.class.getName(), info.getComponent().getClassName());
		assertEquals(6, info.getIntExtra("goodsId", 0));
	}

	@Test
	public void cashShopFiltersByBuyingTypeAndOpensTheGoods() {
		Activity main = AppHost.signIn();
		Activity cashop = AppHost.start(new Intent(main, CashopActivity.class));
		// The cash shop first shows the 全部商品 type with its goods; the type button opens a popup
		// whose 现金直购 choice reloads the list.
		assertTrue(waitFor(cashop, "全部商品"));
		assertTrue(waitFor(cashop, "电影兑换券"));
		cashop.findViewById(R.id.type).performClick();
		// The popup is not part of the activity's views, so it is taken as the application's
		// latest popup window.
		PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		types.getContentView().findViewById(R.id.cashBuy).performClick();
		assertTrue(waitFor(cashop, "双人套餐"));
		assertTrue(shown(cashop).contains("现金直购"));
		AppHost.clickItem((AdapterView<?>) cashop.findViewById(R.id.listView), 1);
		Activity details = AppHost.follow(10000);
		assertTrue(details instanceof GoodsDetailsActivity);
		assertTrue(waitFor(details, "双人套餐"));
	}

	// ---- goods details (from the home goods list) ----

	@Test
	public void goodsDetailsShowTheGoodsCollectItAndBuyIt() {
		Activity main = AppHost.signIn();
		Activity products = open(main, R.id.menu_goods);
		assertTrue(products instanceof ProductsActivity);
		// Row 1 of the home goods list opens the details of 电影兑换券.
		AppHost.clickItem((AdapterView<?>) products.findViewById(R.id.goods_list), 1);
		Activity details = AppHost.follow(10000);
		assertTrue(details instanceof GoodsDetailsActivity);
		assertTrue(waitFor(details, "电影兑换券"));
		String page = shown(details);
		// Each text is checked against the whole screen dump, so a failure prints what was shown.
		for (String text : new String[] { "2000.0", "金币", "市场价： 30.0\t元", "库存  100", "已有8兑换", "有效期", "30天" }) {
			assertTrue(text + " in " + page, page.contains(text));
		}
		// One picture gives one page in the banner pager.
		assertEquals(1, ((ViewPager) details.findViewById(R.id.vp_goods_details_banner)).getAdapter().getCount());
		TextView collect = (TextView) details.findViewById(R.id.tv_goods_details_collect);
		assertEquals("收藏", collect.getText().toString());
		collect.performClick();
		assertTrue(AppHost.idleUntil(() -> collect.getText().toString().equals("取消收藏"), 10000));
		assertNotNull(collect(1, 1));
		// A second tap cancels nothing on this screen; it only tells that the goods is collected
		// already.
		collect.performClick();
		assertEquals("您已收藏", ShadowToast.getTextOfLatestToast());

		// Buying opens the gold order screen with the goods name and its total price carried over.
		details.findViewById(R.id.btn_goods_details_buy).performClick();
		Activity confirm = AppHost.follow(10000);
		assertTrue(confirm instanceof ConfirmOrderActivity);
		assertEquals("电影兑换券", ((TextView) confirm.findViewById(R.id.activity_convert_tv_goodsName)).getText().toString());
		assertEquals("2000.0", ((TextView) confirm.findViewById(R.id.activity_convert_tv_totalPrice)).getText().toString());
	}

	@Test
	public void goodsInfoCountsCancelsAndRestoresTheFavouriteAndBuys() {
		// Position 2 of the 全部 list is 精美保温杯, which the server data already holds as a favourite
		// of user 1.
		Activity info = goodsInfoFromGoldExchange(AppHost.signIn(), 2);
		assertTrue(waitFor(info, "精美保温杯"));
		String page = shown(info);
		for (String text : new String[] { "市场价:59.0元", "库存  20", "月销售量：3", "颜色", "白色" }) {
			assertTrue(text + " in " + page, page.contains(text));
		}
		// Two pictures give two pages.
		assertEquals(2, ((ViewPager) info.findViewById(R.id.vp_goods_info_pic)).getAdapter().getCount());
		// the goods is a favourite already: cancel it, then collect it again
		TextView collect = (TextView) info.findViewById(R.id.tv_goods_details_collect);
		assertEquals("取消收藏", collect.getText().toString());
		// Each tap is awaited through its toast; user 1's favourite of goods 2 is removed on the
		// server and then added again.
		collect.performClick();
		assertTrue(AppHost.idleUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertNull(collect(1, 2));
		assertEquals("加入收藏", collect.getText().toString());
		collect.performClick();
		assertTrue(AppHost.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertNotNull(collect(1, 2));
		assertEquals("取消收藏", collect.getText().toString());

		// The count starts at 1: the first minus gives 0, the second is refused with a toast, and
		// buying with 0 is refused as well.
		TextView count = (TextView) info.findViewById(R.id.tv_goods_info_count);
		info.findViewById(R.id.ll_goods_info_minus).performClick();
		info.findViewById(R.id.ll_goods_info_minus).performClick();
		assertEquals("数量为0了！", ShadowToast.getTextOfLatestToast());
		info.findViewById(R.id.btn_goods_details_buy).performClick();
		assertEquals("交易物品数量不能为0!", ShadowToast.getTextOfLatestToast());
		// Two plus taps bring the count to 2; the order screen then shows 2 and 1600.0, so one
		// unit costs 800.0 gold.
		info.findViewById(R.id.ll_goods_info_plus).performClick();
		info.findViewById(R.id.ll_goods_info_plus).performClick();
		assertEquals("2", count.getText().toString());
		info.findViewById(R.id.btn_goods_details_buy).performClick();
		Activity confirm = AppHost.follow(10000);
		assertTrue(confirm instanceof GoodsConfirmOrderActivity);
		assertEquals("2", ((TextView) confirm.findViewById(R.id.goods_count_text)).getText().toString());
		assertEquals("1600.0", ((TextView) confirm.findViewById(R.id.goods_total_text)).getText().toString());
	}

	// ---- checkout ----

	@Test
	public void goldCheckoutPlacesTheOrderAndTakesTheGold() {
		// Home goods position 1 is the 2000.0 gold 电影兑换券.
		Activity confirm = checkoutFromHomeGoods(AppHost.signIn(), 1);
		assertTrue(confirm instanceof ConfirmOrderActivity);
		confirm.findViewById(R.id.activity_convert_bt_submit).performClick();
		Activity done = AppHost.follow(10000);
		assertTrue(done instanceof SucceedExchangeActivity);
		assertTrue(shown(done).contains("查询您的到店消费信息"));
		// Gold falls by the 2000.0 price from 5000 to 3000, on the server and in the preferences,
		// which keep it as text with one decimal.
		assertEquals("3000", text(record("users", "userId", 1).get("userScores")));
		assertEquals("3000.0", PreferenceStore.getInstance(done).getString("userScores", ""));
		Map<String, Object> order = record("orders", "id", 7);
		assertEquals("1", text(order.get("goodsId")));
		assertEquals("0", order.get("orderStatus"));
	}

	@Test
	public void goldCheckoutSendsTooLittleGoldToRechargeAndShowsTheServersRefusal() {
		// 1500 gold is less than the 2000.0 price, so the screen refuses with a toast and turns
		// the submit button into a recharge button.
		record("users", "userId", 1).put("userScores", 1500);
		Activity main = AppHost.signIn();
		Activity confirm = checkoutFromHomeGoods(main, 1);
		Button submit = (Button) confirm.findViewById(R.id.activity_convert_bt_submit);
		submit.performClick();
		assertEquals("抱歉您的金币不足，请充值", ShadowToast.getTextOfLatestToast());
		assertEquals("金币不足请充值", submit.getText().toString());
		// The second tap on the same button opens the recharge screen, and no order was created.
		submit.performClick();
		Intent recharge = AppHost.nextIntent(2000);
		assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
		assertNull(record("orders", "id", 7));

		// enough gold for the phone credit, but the server has sold it out meanwhile
		record("goods", "goodsId", 3).put("num", 0);
		confirm = checkoutFromHomeGoods(main, 3);
		confirm.findViewById(R.id.activity_convert_bt_submit).performClick();
		assertTrue(AppHost.idleUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertNull(AppHost.nextIntent(500));
		assertNull(record("orders", "id", 7));
		assertEquals("1500", text(record("users", "userId", 1).get("userScores")));
	}

	@Test
	public void phoneCreditCheckoutTopsUpTheUsersPhone() {
		Activity main = AppHost.signIn();
		// The goodsType extra 3 makes the cash shop list the phone credit goods.
		Intent phoneGoods = new Intent(main, CashopActivity.class).putExtra("goodsType", "3");
		Activity cashop = AppHost.start(phoneGoods);
		assertTrue(waitFor(cashop, "10元话费"));
		AppHost.clickItem((AdapterView<?>) cashop.findViewById(R.id.listView), 1);
		Activity details = AppHost.follow(10000);
		assertTrue(waitFor(details, "10元话费"));
		Activity confirm = open(details, R.id.btn_goods_details_buy);
		// For phone credit the phone field is prefilled with the user's phone, and the count row
		// is hidden.
		assertEquals(AppHost.PHONE, ((TextView) confirm.findViewById(R.id.activity_convert_ed_telephone)).getText().toString());
		assertEquals(View.GONE, confirm.findViewById(R.id.activity_convert_rl_count).getVisibility());
		confirm.findViewById(R.id.activity_convert_bt_submit).performClick();
		Activity done = AppHost.follow(10000);
		assertTrue(shown(done).contains("查询您的手机卡充值信息"));
		// Gold falls from 5000 to 4000, and top-up record 3 holds the phone and the 10 yuan price.
		assertEquals("4000", text(record("users", "userId", 1).get("userScores")));
		Map<String, Object> topUp = record("czOrders", "id", 3);
		assertEquals(AppHost.PHONE, topUp.get("telphone"));
		assertEquals("10", text(topUp.get("prices")));
	}

	@Test
	public void alipayCashCheckoutPaysIntoTheChosenAccount() {
		Activity main = AppHost.signIn();
		// Home goods position 4 is paid into an Alipay account, which the order screen shows
		// prefilled.
		Activity confirm = checkoutFromHomeGoods(main, 4);
		TextView account = (TextView) confirm.findViewById(R.id.activity_convert_tv_alipay);
		assertEquals("zhangsan@example.com", account.getText().toString());
		// Tapping the account opens the add-card screen with goodsId 55555 and bankID 1 as extras.
		account.performClick();
		Intent addAccount = AppHost.nextIntent(2000);
		assertEquals(AddBankcardActivity.class.getName(), addAccount.getComponent().getClassName());
		assertEquals(55555, addAccount.getIntExtra("goodsId", 0));
		assertEquals("1", addAccount.getStringExtra("bankID"));
		// The card screen's result is fed back by hand, and its bankCard extra replaces the
		// account shown.
		shadowOf(confirm).receiveResult(addAccount, 7777, new Intent().putExtra("bankCard", "zhang@example.com"));
		assertEquals("zhang@example.com", account.getText().toString());

		confirm.findViewById(R.id.activity_convert_bt_submit).performClick();
		Activity done = AppHost.follow(10000);
		assertTrue(done instanceof SucceedExchangeActivity);
		// Gold falls from 5000 to 3800, and withdrawal record 3 sends 10 yuan to 支付宝.
		assertEquals("3800", text(record("users", "userId", 1).get("userScores")));
		Map<String, Object> cash = record("withdrawals", "id", 3);
		assertEquals("支付宝", cash.get("bankName"));
		assertEquals("10", text(cash.get("moneyNum")));
	}

	@Test
	public void goodsCheckoutShipsToTheAddressPickedFromTheList() {
		Activity info = goodsInfoFromGoldExchange(AppHost.signIn(), 2);
		Activity confirm = open(info, R.id.btn_goods_details_buy);
		assertTrue(confirm instanceof GoodsConfirmOrderActivity);
		// Ordering without a receiver is refused; the address picked from the list fills the
		// receiver rows.
		confirm.findViewById(R.id.confirm_button).performClick();
		assertEquals("请填写收货人名字和号码", ShadowToast.getTextOfLatestToast());
		pickFirstAddress(confirm);
		assertEquals("地    址：北京市东城区示例路8号",
				((TextView) confirm.findViewById(R.id.goods_receiver_address_text)).getText().toString());
		confirm.findViewById(R.id.confirm_button).performClick();
		Activity done = AppHost.follow(10000);
		assertTrue(done instanceof SucceedExchangeActivity);
		assertTrue(shown(done).contains("查询您的商品兑换信息"));
		Map<String, Object> order = record("orders", "id", 7);
		assertEquals("2", text(order.get("goodsId")));
		assertTrue(String.valueOf(order.get("address")).contains("北京市东城区示例路8号"));
		// One unit at 800 gold takes the user from 5000 to 4200, and the order keeps goods 2 and
		// the address text.
		assertEquals("4200", text(record("users", "userId", 1).get("userScores")));
	}

	@Test
	public void cashCheckoutLeftUnpaidOpensTheOrderAndPaidSucceeds() {
		// goods for cash (type 5), found by name: ordered, the Alipay stand-in answers unpaid
		Activity main = AppHost.signIn();
		Activity shop = open(main, R.id.icon_shop);
		((TextView) shop.findViewById(R.id.et_shop_name)).setText("套餐");
		// Searching 套餐 finds 双人套餐, whose order screen offers 下单 for cash goods.
		shop.findViewById(R.id.ib_shop_search_button).performClick();
		assertTrue(waitFor(shop, "双人套餐"));
		AppHost.clickItem((AdapterView<?>) shop.findViewById(R.id.lv_shop_goods), 1);
		Activity info = AppHost.follow(10000);
		assertTrue(waitFor(info, "双人套餐"));
		Activity confirm = open(info, R.id.btn_goods_details_buy);
		assertEquals("下单", ((TextView) confirm.findViewById(R.id.confirm_button)).getText().toString());
		pickFirstAddress(confirm);
		confirm.findViewById(R.id.confirm_button).performClick();
		// After 下单 the pay dialog appears; the payment comes back unpaid, so the order screen
		// opens with the failure toast while the server order keeps status 5 and a total of 88.
		payInDialog();
		Activity order = AppHost.follow(10000);
		assertTrue(order instanceof OrderInfo2Activity);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertTrue(waitFor(order, "订单已提交未支付"));
		assertEquals("5", record("orders", "id", 7).get("orderStatus"));
		assertEquals("88", text(record("orders", "id", 7).get("totalMoney")));

		// gold plus cash (type 6) from the discount mall, paid: done, and the gold part is taken
		AppHost.clickItem((AdapterView<?>) main.findViewById(R.id.main_grid), 1);
		Activity mall = AppHost.follow(10000);
		assertTrue(waitFor(mall, "生日蛋糕券"));
		AppHost.clickItem((AdapterView<?>) mall.findViewById(R.id.lv_shop_goods), 1);
		info = AppHost.follow(10000);
		assertTrue(waitFor(info, "生日蛋糕券"));
		confirm = open(info, R.id.btn_goods_details_buy);
		// The pay text starts at 20.0 for one 生日蛋糕券; one more doubles it to 40.0.
		assertEquals("20.0", ((TextView) confirm.findViewById(R.id.goods_pay_text)).getText().toString());
		// one more: the score text follows the pay text; then back to one
		confirm.findViewById(R.id.goods_increase_button).performClick();
		assertEquals("40.0", ((TextView) confirm.findViewById(R.id.goods_pay_text)).getText().toString());
		assertEquals("40.0", ((TextView) confirm.findViewById(R.id.goods_score_text)).getText().toString());
		// Back to one unit before ordering, so the gold part taken is 500.
		confirm.findViewById(R.id.goods_decrease_button).performClick();
		pickFirstAddress(confirm);
		// A static flag, set only for the paid path and reset in finally, so later tests still get
		// the unpaid answer even when an assertion here fails.
		PayTask.paidForTests = true;
		try {
			confirm.findViewById(R.id.confirm_button).performClick();
			payInDialog();
			Activity done = AppHost.follow(10000);
			assertTrue(done instanceof SucceedExchangeActivity);
			assertTrue(shown(done).contains("查询您的优惠购信息"));
			// 5000 gold minus the 500 gold part leaves 4500.0 in preferences.
			assertEquals("4500.0", PreferenceStore.getInstance(done).getString("userScores", ""));
		} finally {
			PayTask.paidForTests = false;
		}
	}

	// ---- addresses ----

	@Test
	public void addressesAreAddedEditedAndDeleted() {
		Activity main = AppHost.signIn();
		main.findViewById(R.id.third_tab_button).performClick();
		// Item 2 of the Me tab's list opens the shipping addresses, which show the user's two
		// addresses.
		AppHost.clickItem((AdapterView<?>) main.findViewById(R.id.edc_tEducation), 2);
		Activity addresses = AppHost.follow(10000);
		assertTrue(addresses instanceof ShippingAddressActivity);
		assertTrue(waitFor(addresses, "北京市海淀区示例街2号"));
		assertTrue(shown(addresses).contains("北京市东城区示例路8号"));

		// add: the district from the picker, the street typed
		Activity edit = open(addresses, R.id.add_address_button);
		assertTrue(edit instanceof AddressEditActivity);
		// Saving without a district is refused.
		edit.findViewById(R.id.save_button).performClick();
		assertEquals("请选择所在省、市、区", ShadowToast.getTextOfLatestToast());
		edit.findViewById(R.id.district).performClick();
		// The city picker is reached through the activity's static getter; confirming its preset
		// choice gives a district starting with 北京.
		CityPickerDialog picker = AddressEditActivity.getCityDialog((AddressEditActivity) edit);
		picker.confirmButton.performClick();
		String district = ((TextView) edit.findViewById(R.id.district)).getText().toString();
		assertTrue(district, district.startsWith("北京"));
		((TextView) edit.findViewById(R.id.address)).setText(" 示例大街9号 ");
		// The street was typed with spaces around it; the server keeps the district, one space and
		// the trimmed street, while the list shows them with no space.
		edit.findViewById(R.id.save_button).performClick();
		assertTrue(AppHost.idleUntil(edit::isFinishing, 10000));
		assertNotNull(record("addresses", "userAddress", district + " 示例大街9号"));
		// backTo pauses and resumes the list screen once the editor has closed.
		backTo(addresses);
		assertTrue(waitFor(addresses, district + "示例大街9号"));

		// edit the second address: its district and street come apart again
		AppHost.clickItem((AdapterView<?>) addresses.findViewById(R.id.shipping_list), 1);
		// With row 1 selected, edit opens the editor with the stored text split at the space into
		// district and street.
		edit = open(addresses, R.id.edit_button);
		assertEquals("北京市海淀区", ((TextView) edit.findViewById(R.id.district)).getText().toString());
		assertEquals("示例街2号", ((TextView) edit.findViewById(R.id.address)).getText().toString());
		((TextView) edit.findViewById(R.id.address)).setText("示例街20号");
		edit.findViewById(R.id.save_button).performClick();
		assertTrue(AppHost.idleUntil(edit::isFinishing, 10000));
		// Only the street changed; the district and the space stay as before.
		assertEquals("北京市海淀区 示例街20号", record("addresses", "addressId", 2).get("userAddress"));
		backTo(addresses);
		assertTrue(waitFor(addresses, "北京市海淀区示例街20号"));

		// delete the first one
		AppHost.clickItem((AdapterView<?>) addresses.findViewById(R.id.shipping_list), 0);
		// With row 0 selected, delete asks for confirmation, and its positive button removes
		// address 1 on the server.
		edit = open(addresses, R.id.edit_button);
		edit.findViewById(R.id.delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppHost.idleUntil(edit::isFinishing, 10000));
		assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
		assertNull(record("addresses", "addressId", 1));
		backTo(addresses);
		assertTrue(AppHost.idleUntil(() -> !shown(addresses).contains("北京市东城区示例路8号"), 10000));
		assertTrue(shown(addresses).contains("北京市海淀区示例街20号"));
	}

	// ---- orders ----

	@Test
	public void myOrdersListTheOrdersByKindFilterThemByDateAndOpenThem() {
		// Ten copies of order 4 get ids 101 to 110 and dates 2024-02-11 to 2024-02-20 (id 101
		// gives day 101 - 90 = 11), making the list longer than one page.
		Map<String, Object> goldOrder = record("orders", "id", 4);
		for (int id = 101; id <= 110; id++) {
			Map<String, Object> older = new HashMap<>(goldOrder);
			older.put("id", id);
			older.put("createTimeString", "2024-02-" + (id - 90) + " 12:00:00");
			StubServer.records("orders").add(older);
		}
		Activity main = AppHost.signIn();
		main.findViewById(R.id.third_tab_button).performClick();
		AppHost.clickItem((AdapterView<?>) main.findViewById(R.id.edc_tEducation), 0);
		Activity orders = AppHost.follow(10000);
		assertTrue(orders instanceof MyOrdersActivity);
		// 全部订单: every order of the user, with the gold and cash spent on them
		AdapterView<?> all = pageList(orders, 0);
		// The first page shows 10 rows, and a tap on the footer loads more, up to 15.
		assertTrue(AppHost.idleUntil(() -> rows(all).size() == 10, 10000));
		assertTrue(rows(all).get(0).contains("电影兑换券"));
		assertEquals("23000.0金币+304.0元", ((TextView) orders.findViewById(R.id.totalText)).getText().toString());
		loadMore(all);
		assertTrue(AppHost.idleUntil(() -> rows(all).size() == 15, 10000));
		assertTrue(rows(all).toString().contains("双人套餐"));

		// 兑换订单: the goods bought for cash, newest first; the date filter narrows them
		((RadioButton) orders.findViewById(R.id.radio_2)).setChecked(true);
		// Checking radio_2 shows pager page 1, the goods orders.
		AdapterView<?> goods = pageList(orders, 1);
		assertTrue(AppHost.idleUntil(() -> rows(goods).size() == 4, 10000));
		// A row's texts come in this order: name, price, count, order time, state; row 3 is the
		// unpaid order.
		assertEquals(Arrays.asList("生日蛋糕券", "￥500金币+20.0元", "数量：1", "订单时间:2024-01-10 12:00:00", "已发货"),
				rows(goods).get(0));
		assertEquals("未支付", rows(goods).get(3).get(4));
		// filter sets the range 2024-03-01 to 2024-03-02 through the txt_hint view, and two orders
		// remain.
		filter(orders, R.id.txt_hint, 2024, 3, 1, 2024, 3, 2);
		assertTrue(AppHost.idleUntil(() -> rows(goods).size() == 2, 10000));
		assertEquals("发货中", rows(goods).get(0).get(4));
		// Position 2 opens OrderInfo2Activity and position 1 opens OrderInfoActivity with orderId
		// 2, so the kind of order decides the screen.
		AppHost.clickItem(goods, 2);
		assertEquals(OrderInfo2Activity.class.getName(), AppHost.nextIntent(2000).getComponent().getClassName());
		AppHost.clickItem(goods, 1);
		Intent opened = AppHost.nextIntent(2000);
		assertEquals(OrderInfoActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("2", opened.getStringExtra("orderId"));

		// 充值订单: the phone top-ups; a row shows its remark
		((RadioButton) orders.findViewById(R.id.radio_1)).setChecked(true);
		// radio_1 shows page 2, the phone top-ups; tapping row 1 opens a dialog with its remark.
		AdapterView<?> topUps = pageList(orders, 2);
		assertTrue(AppHost.idleUntil(() -> rows(topUps).size() == 2, 10000));
		assertEquals("待审核...", rows(topUps).get(0).get(4));
		assertEquals("充值成功", rows(topUps).get(1).get(4));
		AppHost.clickItem(topUps, 1);
		assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("充值处理中"));

		// a date range of the future or backwards is refused
		filter(orders, R.id.txt_hint, 2024, 3, 2, 2024, 3, 1);
		assertEquals("结束时间在开始时间之前", ShadowToast.getTextOfLatestToast());
	}

	// ---- order details ----

	@Test
	public void unpaidOrderIsCancelledAndTheOrderListFollows() {
		// myGoodsOrders leaves the goods orders page open with its four rows loaded.
		Activity orders = myGoodsOrders(AppHost.signIn());
		AdapterView<?> list = pageList(orders, 1);
		// Position 4 opens order 1, the order that rows index 3 shows in the last check.
		AppHost.clickItem(list, 4);
		Activity order = AppHost.follow(10000);
		assertTrue(order instanceof OrderInfo2Activity);
		assertTrue(waitFor(order, "订单已提交未支付"));
		assertTrue(shown(order).contains("双人套餐"));
		assertEquals(View.VISIBLE, order.findViewById(R.id.btnPay).getVisibility());
		// paying: the Alipay stand-in answers unpaid, the order stays as it was
		order.findViewById(R.id.btnPay).performClick();
		payInDialog();
		assertTrue(AppHost.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertEquals("5", record("orders", "id", 1).get("orderStatus"));

		// Cancelling stores status 2 on the server, hides the pay and cancel buttons and shows
		// 订单已取消.
		order.findViewById(R.id.btnCancelOrder).performClick();
		assertTrue(waitFor(order, "订单已取消"));
		assertEquals("2", record("orders", "id", 1).get("orderStatus"));
		assertEquals(View.GONE, order.findViewById(R.id.btnPay).getVisibility());
		assertEquals(View.GONE, order.findViewById(R.id.btnCancelOrder).getVisibility());
		// the screen's broadcast reloads the order list behind it
		assertTrue(AppHost.idleUntil(() -> "已取消".equals(rows(list).get(3).get(4)), 10000));
	}

	@Test
	public void returnIsAskedForSentBackWithItsExpressAndARefusedStepShowsWhy() {
		// Order 1 is set to status 4 before sign-in, so its screen shows 发货中 with the return form.
		record("orders", "id", 1).put("orderStatus", "4");
		Activity orders = myGoodsOrders(AppHost.signIn());
		AppHost.clickItem(pageList(orders, 1), 4);
		Activity order = AppHost.follow(10000);
		assertTrue(waitFor(order, "发货中"));
		((TextView) order.findViewById(R.id.etReason)).setText("尺寸不合适");
		order.findViewById(R.id.btnAskRefund).performClick();
		// Asking for a return stores status 12 and the reason as userReturngoods.
		assertTrue(waitFor(order, "已申请退货，待商家处理"));
		assertEquals("12", record("orders", "id", 1).get("orderStatus"));
		assertEquals("尺寸不合适", record("orders", "id", 1).get("userReturngoods"));

		// the merchant agrees; the reloaded order asks for the express that takes the goods back
		record("orders", "id", 1).put("orderStatus", "13");
		// tvReload loads the order again after its server record was changed underneath it.
		order.findViewById(R.id.tvReload).performClick();
		assertTrue(waitFor(order, "商家同意退货，请填写快递信息"));
		// Submitting without an express company is refused; with company and number the server
		// keeps them joined by a colon and moves to status 8.
		order.findViewById(R.id.btnSubmitExpress).performClick();
		assertEquals("请填写快递公司", ShadowToast.getTextOfLatestToast());
		((TextView) order.findViewById(R.id.etExpressCompany)).setText("顺丰");
		((TextView) order.findViewById(R.id.etExpressNumber)).setText("SF3000003");
		order.findViewById(R.id.btnSubmitExpress).performClick();
		assertTrue(waitFor(order, "已退货，待商家确认"));
		assertEquals("8", record("orders", "id", 1).get("orderStatus"));
		assertEquals("顺丰:SF3000003", record("orders", "id", 1).get("userExpress"));

		// a step the order's state no longer allows: the server's reason shows, the order stays
		record("orders", "id", 1).put("orderStatus", "4");
		order.findViewById(R.id.tvReload).performClick();
		assertTrue(waitFor(order, "发货中"));
		// The screen was reloaded at status 4, then only the server moves to 1, so the confirm
		// request meets a state that no longer allows it.
		record("orders", "id", 1).put("orderStatus", "1");
		order.findViewById(R.id.btnConfirmGoods).performClick();
		assertTrue(AppHost.idleUntil(() -> "当前订单状态不能进行此操作".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertTrue(shown(order).contains("发货中"));
	}

	@Test
	public void withdrawnReturnLeavesTheGoodsToConfirmAndShare() {
		Activity orders = myGoodsOrders(AppHost.signIn());
		// Position 2 is order 3, already waiting on a return.
		AppHost.clickItem(pageList(orders, 1), 2);
		Activity order = AppHost.follow(10000);
		assertTrue(waitFor(order, "已申请退货，待商家处理"));
		((TextView) order.findViewById(R.id.etReason)).setText("不退了");
		// Withdrawing stores status 11 and the reason; confirming receipt then moves the order to
		// status 1.
		order.findViewById(R.id.btnSubmitReturn).performClick();
		assertTrue(waitFor(order, "已取消退货"));
		assertEquals("11", record("orders", "id", 3).get("orderStatus"));
		assertEquals("不退了", record("orders", "id", 3).get("userCloseOrderRek"));
		order.findViewById(R.id.btnConfirmGoods).performClick();
		assertTrue(waitFor(order, "已完成"));
		assertEquals("1", record("orders", "id", 3).get("orderStatus"));

		// Sharing the finished goods adds 10 gold: 5000 becomes 5010.
		order.findViewById(R.id.imgShare).performClick();
		assertTrue(AppHost.idleUntil(() -> "分享商品成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertEquals("5010", text(record("users", "userId", 1).get("userScores")));
	}

	@Test
	public void goldAndCashOrderShowsItsStateAndItsGoods() {
		// Order 2 is set to status 0, which the screen shows as 未发货 with a QR code area.
		record("orders", "id", 2).put("orderStatus", "0");
		Activity orders = myGoodsOrders(AppHost.signIn());
		AppHost.clickItem(pageList(orders, 1), 3);
		Activity order = AppHost.follow(10000);
		assertTrue(order instanceof OrderInfoActivity);
		assertTrue(waitFor(order, "未发货"));
		String page = shown(order);
		for (String text : new String[] { "生日蛋糕券", "500.0 金币", "小张", AppHost.PHONE, "2024-03-02 12:00:00" }) {
			assertTrue(text + " in " + page, page.contains(text));
		}
		assertEquals(View.VISIBLE, order.findViewById(R.id.layoutQrCode).getVisibility());
		// The goods details button opens GoodsDetailsActivity for the same goods, where buying
		// leads to the goods order screen.
		order.findViewById(R.id.btnGoodsDetails).performClick();
		Activity details = AppHost.follow(10000);
		assertTrue(details instanceof GoodsDetailsActivity);
		assertTrue(waitFor(details, "立即购买"));
		assertTrue(shown(details).contains("500.0 金币 + 20.0"));
		assertTrue(open(details, R.id.btn_goods_details_buy) instanceof GoodsConfirmOrderActivity);
	}

	// ---- helpers ----

	/** Me → 我的订单 → 兑换订单 */
	private static Activity myGoodsOrders(Activity main) {
		main.findViewById(R.id.third_tab_button).performClick();
		AppHost.clickItem((AdapterView<?>) main.findViewById(R.id.edc_tEducation), 0);
		Activity orders = AppHost.follow(10000);
		((RadioButton) orders.findViewById(R.id.radio_2)).setChecked(true);
		AdapterView<?> list = pageList(orders, 1);
		// Waits for all four goods orders, so callers can click rows at once.
		assertTrue(AppHost.idleUntil(() -> rows(list).size() == 4, 10000));
		return orders;
	}

	/** the list on a page of the screen's pager */
	private static AdapterView<?> pageList(Activity screen, int page) {
		// Relies on the pager adapter's getItem returning the fragment shown at that page; waits
		// until its view exists, then takes the first list inside it.
		ViewPager pager = (ViewPager) screen.findViewById(R.id.layout_2);
		Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
		assertTrue(AppHost.idleUntil(() -> fragment.getView() != null, 5000));
		return firstList(fragment.getView());
	}

	private static AdapterView<?> firstList(View view) {
		// A depth-first search of the view tree that returns the first AdapterView, or null when
		// there is none.
		if (view instanceof AdapterView) {
			return (AdapterView<?>) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				AdapterView<?> found = firstList(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** a tap on the list's 加载更多 footer */
	private static void loadMore(AdapterView<?> list) {
		Adapter adapter = list.getAdapter();
		// The footer is the adapter's last item; the first child of a freshly built footer view
		// takes the click.
		ViewGroup footer = (ViewGroup) adapter.getView(adapter.getCount() - 1, null, list);
		footer.getChildAt(0).performClick();
	}

	/** the user comes back to a screen after the one above it closed */
	private static void backTo(Activity screen) {
		// Pause followed by resume runs again whatever the screen does in onResume.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(screen);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(screen);
	}

	/** Home → 金币兑换 → 全部 → the goods at a list position → its details */
	private static Activity goodsInfoFromGoldExchange(Activity main, int position) {
		AppHost.clickItem((AdapterView<?>) main.findViewById(R.id.main_grid), 2);
		Activity list = AppHost.follow(10000);
		assertTrue(waitFor(list, "10元话费"));
		list.findViewById(R.id.filter_all).performClick();
		assertTrue(waitFor(list, "电影兑换券"));
		AppHost.clickItem((AdapterView<?>) list.findViewById(R.id.goods_list), position);
		Activity info = AppHost.follow(10000);
		// Waits until the info screen's goods details are loaded, read through its static getter.
		assertTrue(AppHost.idleUntil(() -> GoodsInfoActivty.getGoodsDetails((GoodsInfoActivty) info) != null, 10000));
		return info;
	}

	/** the receiver's address: the list of addresses, the first one ticked, back with it */
	private static void pickFirstAddress(Activity confirm) {
		confirm.findViewById(R.id.goods_receiver_address_layout).performClick();
		Intent pick = AppHost.nextIntent(2000);
		// The address screen is started by hand from the intent the order screen sent, and its
		// result code and intent are passed back to the order screen.
		Activity addresses = AppHost.start(pick);
		AppHost.clickItem((AdapterView<?>) addresses.findViewById(R.id.shipping_list), 0);
		addresses.findViewById(R.id.shipping_back_layout).performClick();
		shadowOf(confirm).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
	}

	/** 支付 in the pay dialog, once the order is placed (its loading dialog is an alert dialog too) */
	private static void payInDialog() {
		// ProgressDialog is an AlertDialog too, so a showing one is skipped until the pay dialog
		// takes its place.
		assertTrue(AppHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog), 10000));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Home → 商品列表 → the goods at a list position → its details → buy */
	private static Activity checkoutFromHomeGoods(Activity main, int position) {
		Activity products = open(main, R.id.menu_goods);
		AppHost.clickItem((AdapterView<?>) products.findViewById(R.id.goods_list), position);
		Activity details = AppHost.follow(10000);
		// Waits for the buy button to be visible before tapping it.
		assertTrue(AppHost.idleUntil(() -> details.findViewById(R.id.btn_goods_details_buy).getVisibility() == View.VISIBLE, 10000));
		return open(details, R.id.btn_goods_details_buy);
	}

	private static Activity open(Activity from, int id) {
		// Taps a view and returns the screen it starts, waiting up to 10 s.
		from.findViewById(id).performClick();
		return AppHost.follow(10000);
	}


	private static String shown(Activity screen) {
		// All texts in the screen's window as one string, used for contains checks.
		return AppHost.texts(screen.getWindow().getDecorView()).toString();
	}

	private static boolean waitFor(Activity screen, String text) {
		// Polls up to 10 s for the text and returns false on timeout, so the caller's assertTrue
		// fails.
		return AppHost.idleUntil(() -> shown(screen).contains(text), 10000);
	}

	/** the row view at a list position (headers count) */
	private static View row(ListView list, int position) {
		AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > position, 10000);
		// populateItems lays out the rows so a child exists at the position; the index is made
		// relative to the first visible row.
		shadowOf(list).populateItems();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** the user's favourite of goods (collectType 2) */
	private static Map<String, Object> collect(int userId, int goodsId) {
		for (Map<String, Object> c : StubServer.records("collects")) {
			// Ids are compared as text, so numbers kept as Long, Integer or String match alike;
			// only collectType 2 counts, and null means not collected.
			if (text(c.get("userId")).equals("" + userId) && text(c.get("cid")).equals("" + goodsId)
					&& text(c.get("collectType")).equals("2")) {
				return c;
			}
		}
		return null;
	}
}
