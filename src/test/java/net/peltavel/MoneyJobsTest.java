/*
 * Robolectric tests of the money screens against a stub server: income, the gold and order logs
 * with their date filters, withdrawal to a card, adding a bank card or Alipay account, gold
 * recharge through Alipay and phone credit. Each test signs in, starts a screen or reaches it by
 * clicks, and waits with AppHost.idleUntil for asynchronous loads. It then checks toasts, dialog
 * texts, list rows and the server's records: userScores on users, and the withdrawals, banks and
 * czOrders lists. Refusal tests settle briefly and then check that the server's gold and record
 * counts did not move. The private helpers read MyGolds rows, the latest dialog, a list inside a
 * ViewPager page, a faked camera photo, and whether the server's SMS code matches the one
 * SendTelCodeTask holds.
 */
package net.peltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static net.peltavel.AppHost.filter;
import static net.peltavel.AppHost.rows;
import static net.peltavel.AppHost.user;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.peltavel.activity.AddBankcardActivity;
import net.peltavel.activity.ExchangeChargeActivity;
import net.peltavel.activity.GoodsDetailsActivity;
import net.peltavel.activity.HongbaoShouruActivity;
import net.peltavel.activity.HuaKeMoneyDetailActivity;
import net.peltavel.activity.IntegralCashActivity;
import net.peltavel.activity.IntegralCashHistoryActivity;
import net.peltavel.activity.MyGoldsActivity;
import net.peltavel.activity.MyGoldsActivityNew;
import net.peltavel.activity.MyScoresActivity;
import net.peltavel.activity.MyTreasureDetailsActivity;
import net.peltavel.activity.RechargeActivity;
import net.peltavel.entity.MyGolds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alipay.sdk.app.PayTask;

import server.StubServer;
import unnamed.PreferenceStore;
import unnamed.SendTelCodeTask;

/** Income, withdrawal, bank card, gold recharge, phone credit. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

	/**
	 * Runs before each test; the counts below (5000 gold, two withdrawals, two banks, two
	 * czOrders) are the state the tests expect from it at start.
	 */
	@Before
	public void setUp() {
		AppHost.startServer();
	}

	/**
	 * Closes the screens left open so the next test's follow and nextIntent see only its own.
	 */
	@After
	public void tearDown() {
		AppHost.finishAll();
	}

	/** Me → 我的收益: gold, commission, red-packet income; the red-packet row lists the packets. */
	@Test
	public void incomeFromMe() {
		Activity main = AppHost.signIn();
		// The third tab shows the Me list; its item 1 is 我的收益.
		main.findViewById(R.id.third_tab_button).performClick();
		AppHost.clickItem((AdapterView<?>) main.findViewById(R.id.edc_tEducation), 1);
		Activity income = AppHost.follow(10000);
		assertTrue(income instanceof MyGoldsActivityNew);
		AdapterView<?> rows = (AdapterView<?>) income.findViewById(2131361891);
		// Rows 1 and 2 hold commission and red-packet income as MyGolds numbers; rowNum gives ""
		// until they load, so the wait cannot throw.
		assertTrue(AppHost.idleUntil(() -> rowNum(rows, 1).equals("800元") && rowNum(rows, 2).equals("1.5元"), 10000));
		assertTrue(rowNum(rows, 0).startsWith("5000"));

		// 800 of commission is over the threshold, so the tap shows the "being calculated" dialog
		// and not the under-500 tip.
		AppHost.clickItem(rows, 1);
		assertTrue(dialogTexts().contains("金币差价正在计算中，请稍后再试！！！"));

		AppHost.clickItem(rows, 2);
		Activity packets = AppHost.follow(10000);
		assertTrue(packets instanceof HongbaoShouruActivity);
		AdapterView<?> list = (AdapterView<?>) packets.findViewById(R.id.message_listview);
		// The packet list holds a single packet, and its total shows as 1.5元.
		assertTrue(AppHost.idleUntil(() -> rows(list).size() == 1, 10000));
		assertTrue(rows(list).get(0).contains("金币商城红包"));
		assertEquals("1.5元", ((TextView) packets.findViewById(R.id.phone_khb)).getText().toString());
	}

	/** 我的收益 with under 500 of commission and no red packets (grid 8 on Home): the tip, an empty packet list. */
	@Test
	public void incomeUnderThresholdAndNoPackets() {
		Activity main = AppHost.signIn("13900000000", AppHost.PASSWORD);
		// Grid position 7 is the eighth cell, 我的收益, shown here for a user with no commission or
		// packets.
		AppHost.clickItem((AdapterView<?>) main.findViewById(R.id.main_grid), 7);
		Activity income = AppHost.follow(10000);
		AdapterView<?> rows = (AdapterView<?>) income.findViewById(2131361891);
		assertTrue(AppHost.idleUntil(() -> rowNum(rows, 1).equals("0元") && rowNum(rows, 2).equals("0元"), 10000));
		AppHost.clickItem(rows, 1);
		// With 0 commission the dialog tells the user that 500 is needed before withdrawing.
		assertTrue(dialogTexts().contains("满500可提现!继续加油哦"));
		AppHost.clickItem(rows, 2);
		Activity packets = AppHost.follow(10000);
		TextView total = (TextView) packets.findViewById(R.id.phone_khb);
		assertTrue(AppHost.idleUntil(() -> total.getText().toString().equals("0元"), 10000));
		// With no packets the adapter is never set, so it stays null rather than empty.
		assertEquals(null, ((AdapterView<?>) packets.findViewById(R.id.message_listview)).getAdapter());
	}

	/** MyGoldsActivity (†): commission, income and spending lists, the date filter on the shown list. */
	@Test
	public void goldLogWithDateFilter() {
		Activity main = AppHost.signIn();
		Activity golds = AppHost.start(new Intent(main, MyGoldsActivity.class));
		// The commission label is found by a numeric id; the wait needs "800元" before the tap.
		TextView commission = (TextView) golds.findViewById(2131362218);
		assertTrue(AppHost.idleUntil(() -> commission.getText().toString().equals("800元"), 10000));
		// 800 is above the 500 needed for a withdrawal
		golds.findViewById(R.id.price_layout).performClick();
		assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("金币差价正在计算中，请稍后再试！！！"));
		ShadowDialog.getLatestDialog().dismiss();
		// The income list lives in page 0's fragment inside the pager.
		AdapterView<?> incomeList = pageList(golds, 2131362000, 0, R.id.listView);
		assertTrue(AppHost.idleUntil(() -> rows(incomeList).size() == 2, 10000));
		assertTrue(rows(incomeList).get(0).contains("观看广告《示例餐厅开业》"));

		// This view switches to the spending tab, whose list is in page 1's fragment.
		golds.findViewById(2131362060).performClick();
		AdapterView<?> spentList = pageList(golds, 2131362000, 1, R.id.listView);
		assertTrue(AppHost.idleUntil(() -> rows(spentList).size() == 1, 10000));
		assertTrue(rows(spentList).get(0).contains("兑换电影兑换券"));

		// filter takes the start date, then the end date, as year, month and day. A range ending
		// 3-4 leaves the single spending record out; ending one day later brings it back.
		filter(golds, 2131362011, 2024, 3, 1, 2024, 3, 4);
		// The adapter check makes an empty result mean a finished query, not a list that has not
		// loaded yet.
		assertTrue(AppHost.idleUntil(() -> spentList.getAdapter() != null && rows(spentList).isEmpty(), 10000));
		filter(golds, 2131362011, 2024, 3, 1, 2024, 3, 5);
		assertTrue(AppHost.idleUntil(() -> rows(spentList).size() == 1, 10000));
	}

	/** The date filter refuses the same day, a start after the end and a future date; no query goes out. */
	@Test
	public void dateFilterRefusals() {
		AppHost.signIn();
		Activity golds = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyGoldsActivity.class));
		AdapterView<?> incomeList = pageList(golds, 2131362000, 0, R.id.listView);
		assertTrue(AppHost.idleUntil(() -> rows(incomeList).size() == 2, 10000));
		// Each refused range shows its toast: equal days, start after end, and an end in the
		// future.
		filter(golds, 2131362011, 2024, 3, 1, 2024, 3, 1);
		assertEquals("结束时间与开始时间相同", ShadowToast.getTextOfLatestToast());
		filter(golds, 2131362011, 2024, 3, 5, 2024, 3, 1);
		assertEquals("结束时间在开始时间之前", ShadowToast.getTextOfLatestToast());
		filter(golds, 2131362011, 2024, 3, 1, 2099, 1, 1);
		assertEquals("查询时间不能在当前时间之后", ShadowToast.getTextOfLatestToast());
		// The income list still holds its two rows after the settle, so none of the refused ranges
		// replaced it.
		AppHost.settle(500);
		assertEquals(2, rows(incomeList).size());
	}

	/** MyScoresActivity (†): the gold log, switched between its two kinds. */
	@Test
	public void scoresToggle() {
		AppHost.signIn();
		Activity scores = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyScoresActivity.class));
		AdapterView<?> list = (AdapterView<?>) scores.findViewById(R.id.score_list);
		assertTrue(AppHost.idleUntil(() -> rows(list).size() == 2, 10000));
		// income_button shows one record and the 收益明细 header; toggle_button switches back to the
		// two-record kind with 消费明细.
		scores.findViewById(R.id.income_button).performClick();
		assertTrue(AppHost.idleUntil(() -> rows(list).size() == 1, 10000));
		assertTrue(rows(list).get(0).contains("兑换电影兑换券"));
		assertEquals("收益明细", ((TextView) scores.findViewById(R.id.header_text)).getText().toString());
		scores.findViewById(R.id.toggle_button).performClick();
		assertTrue(AppHost.idleUntil(() -> rows(list).size() == 2, 10000));
		assertEquals("消费明细", ((TextView) scores.findViewById(R.id.header_text)).getText().toString());

		// the date filter: both records of this kind are of 2024-03-01
		filter(scores, R.id.query_button, 2024, 3, 2, 2024, 3, 4);
		assertTrue(AppHost.idleUntil(() -> rows(list).isEmpty(), 10000));
		// After a valid query the date dialog is closed; getDateDialog is read off the activity
		// for this check.
		assertTrue(!MyScoresActivity.getDateDialog((MyScoresActivity) scores).isShowing());
		// The range 2-28 to 3-1 covers both records of 2024-03-01, so both come back.
		filter(scores, R.id.query_button, 2024, 2, 28, 2024, 3, 1);
		assertTrue(AppHost.idleUntil(() -> rows(list).size() == 2, 10000));
	}

	/** MyTreasureDetailsActivity (†): the orders of each goods type by tab, and the date filter. */
	@Test
	public void treasureDetails() {
		AppHost.signIn();
		Activity details = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyTreasureDetailsActivity.class));
		AdapterView<?> first = pageList(details, R.id.view_pager, 0, R.id.orderlistView);
		assertTrue(AppHost.idleUntil(() -> rows(first).size() == 1, 10000));
		assertTrue(rows(first).get(0).contains("电影兑换券"));
		filter(details, R.id.query_layout, 2024, 3, 6, 2024, 3, 7);
		// A range with no orders may leave the adapter null or empty; either counts.
		assertTrue(AppHost.idleUntil(() -> first.getAdapter() == null || rows(first).isEmpty(), 10000));
	}

	/** HuaKeMoneyDetailActivity (†): cash income by kind on its tabs. */
	@Test
	public void moneyDetail() {
		AppHost.signIn();
		Activity details = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HuaKeMoneyDetailActivity.class));
		AdapterView<?> first = pageList(details, R.id.activity_vpager, 0, R.id.data_list);
		assertTrue(AppHost.idleUntil(() -> rows(first).size() == 1, 10000));
		assertTrue(rows(first).get(0).contains("红包：金币商城红包"));
		// The radio button moves the pager to its second tab, whose list shows the friend-referral
		// income.
		details.findViewById(R.id.rb_secondlist).performClick();
		AdapterView<?> second = pageList(details, R.id.activity_vpager, 1, R.id.data_list);
		assertTrue(AppHost.idleUntil(() -> rows(second).size() == 1, 10000));
		assertTrue(rows(second).get(0).contains("推荐好友收入"));
	}

	/** IntegralCashActivity (its opener's sender is absent): pick a card, SMS code, withdraw; the gold goes down on the server. */
	@Test
	public void withdrawToCard() {
		AppHost.signIn();
		Activity cash = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), IntegralCashActivity.class));
		TextView bankName = (TextView) cash.findViewById(R.id.bank_name);
		// The first card loaded is the Alipay account; its holder name shows masked as "*三".
		assertTrue(AppHost.idleUntil(() -> bankName.getText().toString().equals("支付宝"), 10000));
		assertEquals("*三", ((TextView) cash.findViewById(R.id.bank_username)).getText().toString());

		cash.findViewById(R.id.select_bank_layout).performClick();
		// Item 1 of the card dialog picks the bank card, and its number fills bank_card.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("6216600000000000001", ((TextView) cash.findViewById(R.id.bank_card)).getText().toString());

		((TextView) cash.findViewById(R.id.gold_edit)).setText("2000");
		Button sms = (Button) cash.findViewById(R.id.sms_button);
		sms.performClick();
		assertTrue(codeSent());
		// After sending, the SMS button counts down and stays disabled, so the code cannot be
		// asked for twice.
		assertTrue(sms.getText().toString().endsWith("秒后重新获取"));
		assertTrue(!sms.isEnabled());
		((TextView) cash.findViewById(R.id.code_edit)).setText(StubServer.lastCode(AppHost.PHONE));
		cash.findViewById(R.id.submit_button).performClick();
		assertTrue(AppHost.idleUntil(cash::isFinishing, 10000));
		assertEquals("已提交审核，扣除-2000金币", ShadowToast.getTextOfLatestToast());
		// 5000 gold less the 2000 withdrawn leaves 3000 on the server.
		assertEquals(3000L, user("13800000000").get("userScores"));
		Map<String, Object> last = StubServer.records("withdrawals").get(StubServer.records("withdrawals").size() - 1);
		assertEquals("中国银行", last.get("bankName"));

		Activity history = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), IntegralCashHistoryActivity.class));
		AdapterView<?> list = (AdapterView<?>) history.findViewById(R.id.history_list);
		// The history holds the two earlier withdrawals plus this one; the newest comes first, and
		// 2000 gold shows as "提2.0 元".
		assertTrue(AppHost.idleUntil(() -> rows(list).size() == 3, 10000));
		assertTrue(rows(list).get(0).toString(), rows(list).get(0).contains("中国银行") && rows(list).get(0).contains("提2.0 元"));
	}

	/** Withdrawal refusals: more gold than owned, a wrong code; a user without cards is sent away. */
	@Test
	public void withdrawRefusals() {
		AppHost.signIn();
		Activity cash = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), IntegralCashActivity.class));
		TextView bankName = (TextView) cash.findViewById(R.id.bank_name);
		assertTrue(AppHost.idleUntil(() -> bankName.getText().length() > 0, 10000));
		((TextView) cash.findViewById(R.id.gold_edit)).setText("6000");
		((TextView) cash.findViewById(R.id.code_edit)).setText("123456");
		cash.findViewById(R.id.submit_button).performClick();
		// 6000 is more than the 5000 owned, so the submit is refused before any code check.
		assertEquals("您的金币数量不足!", ShadowToast.getTextOfLatestToast());
		((TextView) cash.findViewById(R.id.gold_edit)).setText("99999999999");
		cash.findViewById(R.id.submit_button).performClick();
		assertEquals("请输入提现金币数量！", ShadowToast.getTextOfLatestToast());
		cash.findViewById(R.id.sms_button).performClick();
		assertTrue(codeSent());
		((TextView) cash.findViewById(R.id.gold_edit)).setText("1000");
		((TextView) cash.findViewById(R.id.code_edit)).setText(StubServer.lastCode(AppHost.PHONE).equals("000000") ? "111111" : "000000");
		cash.findViewById(R.id.submit_button).performClick();
		assertEquals("验证码错误或失效，请重新获取！", ShadowToast.getTextOfLatestToast());
		AppHost.settle(300);
		// Gold stays at 5000 and the withdrawals stay at two after every refusal.
		assertEquals(5000L, user("13800000000").get("userScores"));
		assertEquals(2, StubServer.records("withdrawals").size());

		// With no cards on the server the screen finishes itself at once and asks the user to add
		// one.
		StubServer.records("banks").clear();
		Activity noCards = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), IntegralCashActivity.class));
		assertTrue(AppHost.idleUntil(noCards::isFinishing, 10000));
		assertEquals("当前没有银行信息，请添加", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Home goods of type 4 without an Alipay account → AddBankcardActivity (bankStats 9): the ID-card
	 * photos go to the https upload service one by one; the submit is refused until both sides are
	 * uploaded, then the account is stored and the goods screen opens.
	 */
	@Test
	public void bindAlipayFromHomeGoods() throws Exception {
		Activity main = AppHost.signIn("13700000000", AppHost.PASSWORD);
		((ViewGroup) main.findViewById(R.id.gold_vaules)).getChildAt(0).performClick();
		Activity add = AppHost.follow(10000);
		assertTrue(add instanceof AddBankcardActivity);
		assertEquals("支付宝", ((TextView) add.findViewById(R.id.bank_name)).getText().toString());
		assertEquals("王五", ((TextView) add.findViewById(R.id.bank_username)).getText().toString());
		((TextView) add.findViewById(R.id.bank_card)).setText("wangwu@example.com");
		((TextView) add.findViewById(R.id.id_card)).setText("320501199001011234");
		((TextView) add.findViewById(R.id.email)).setText("wangwu@example.com");

		// Each side is uploaded on its own; the submit between the two uploads is refused because
		// one side is still missing.
		takeIdCardPhoto(add, R.id.id_card_front);
		assertTrue(AppHost.idleUntil(() -> AppHost.toasted("图片上传成功！"), 20000));
		add.findViewById(R.id.submit_button).performClick();
		assertEquals("请上传身份证正反面照片！", ShadowToast.getTextOfLatestToast());
		takeIdCardPhoto(add, R.id.id_card_back);
		assertTrue(AppHost.idleUntil(() -> AppHost.toasted("图片上传成功！"), 20000));
		add.findViewById(R.id.submit_button).performClick();
		// The photo file is still in the cache when the goods screen is requested, and the test
		// expects it to be gone once the screens are finished.
		File photo = new File(add.getCacheDir(), "idcard.jpg");
		assertTrue(photo.exists());
		Intent next = AppHost.nextIntent(10000);
		assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
		// The goods screen is opened with who 5 and goodsId 109.
		assertEquals(5, next.getIntExtra("who", 0));
		assertEquals(109, next.getIntExtra("goodsId", 0));
		assertTrue(add.isFinishing());
		AppHost.finishAll();
		assertTrue(!photo.exists());
		Map<String, Object> bank = StubServer.records("banks").get(StubServer.records("banks").size() - 1);
		// The stored account belongs to user 3, the user signed in here.
		assertEquals(3L, bank.get("userid"));
		assertEquals("支付宝", bank.get("bankName"));
		assertEquals("wangwu@example.com", bank.get("bankCard"));
	}

	/** From the withdrawal screen's add button: the bank is picked from the list; empty fields are refused. */
	@Test
	public void addBankcardPickAndRefusals() {
		AppHost.signIn();
		Activity cash = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), IntegralCashActivity.class));
		cash.findViewById(R.id.add_bank_button).performClick();
		Activity add = AppHost.follow(10000);
		assertTrue(add instanceof AddBankcardActivity);
		TextView bankName = (TextView) add.findViewById(R.id.bank_name);
		bankName.performClick();
		// Item 3 of the bank dialog is 中国银行.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals("中国银行", bankName.getText().toString());
		// Checks run in order: holder name, card number, then ID number; each submit shows the
		// first missing field.
		add.findViewById(R.id.submit_button).performClick();
		assertEquals("请填写开户人姓名！", ShadowToast.getTextOfLatestToast());
		((TextView) add.findViewById(R.id.bank_username)).setText("张三");
		add.findViewById(R.id.submit_button).performClick();
		assertEquals("请填写卡号！", ShadowToast.getTextOfLatestToast());
		((TextView) add.findViewById(R.id.bank_card)).setText("6216600000000000009");
		add.findViewById(R.id.submit_button).performClick();
		assertEquals("请填写身份证号！", ShadowToast.getTextOfLatestToast());
		AppHost.settle(300);
		// None of the refused submits stored a card; the server still holds two.
		assertEquals(2, StubServer.records("banks").size());
	}

	/** RechargeActivity (from the gold log's 充值): unpaid leaves the gold alone; a paid package adds its gold. */
	@Test
	public void rechargeByAlipay() {
		AppHost.signIn();
		Activity scores = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyScoresActivity.class));
		scores.findViewById(R.id.recharge_button).performClick();
		Activity recharge = AppHost.follow(10000);
		assertTrue(recharge instanceof RechargeActivity);
		TextView balance = (TextView) recharge.findViewById(R.id.balance_text);
		// The balance is kept as text to compare after each payment attempt.
		String before = balance.getText().toString();
		recharge.findViewById(R.id.pay_button).performClick();
		// Paying without picking a package is refused.
		assertEquals("请选择充值金额！", ShadowToast.getTextOfLatestToast());

		AppHost.clickItem((AdapterView<?>) recharge.findViewById(R.id.goods_list), 0);
		recharge.findViewById(R.id.pay_button).performClick();
		// With paidForTests false PayTask reports no payment, the toast says so, and the balance
		// is left unchanged.
		assertTrue(AppHost.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertEquals(before, balance.getText().toString());

		// A static flag on PayTask; the finally resets it so later tests pay nothing.
		PayTask.paidForTests = true;
		try {
			recharge.findViewById(R.id.pay_button).performClick();
			assertTrue(AppHost.idleUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
		} finally {
			PayTask.paidForTests = false;
		}
		// The first package adds 10000 gold to the shown balance.
		assertEquals(Float.parseFloat(before) + 10000f, Float.parseFloat(balance.getText().toString()), 0.01f);
		// The new balance is also written to the userScores preference.
		assertEquals(balance.getText().toString(), PreferenceStore.getInstance(recharge).getString("userScores", ""));
	}

	/** ExchangeChargeActivity (†): amount, SMS code, phone credit; the gold goes down on the server. */
	@Test
	public void phoneCredit() {
		AppHost.signIn();
		Activity charge = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ExchangeChargeActivity.class));
		assertEquals(AppHost.PHONE, ((TextView) charge.findViewById(R.id.telephone)).getText().toString());
		charge.findViewById(R.id.select).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// Amount item 0 costs 5000 gold, all the gold this user has.
		assertEquals("5000", ((TextView) charge.findViewById(R.id.coin)).getText().toString());
		Button getCode = (Button) charge.findViewById(R.id.get_password);
		getCode.performClick();
		assertTrue(codeSent());
		assertTrue(!getCode.isEnabled());
		((TextView) charge.findViewById(R.id.code)).setText(StubServer.lastCode(AppHost.PHONE));
		charge.findViewById(R.id.exchange).performClick();
		TextView scores = (TextView) charge.findViewById(R.id.scores);
		assertTrue(AppHost.idleUntil(() -> "已提交至系统审核!".equals(ShadowToast.getTextOfLatestToast()), 10000));
		// After the order the shown gold and the amount both drop to 0, and the code button is
		// enabled again.
		assertEquals(0f, Float.parseFloat(scores.getText().toString()), 0.01f);
		assertEquals("0", ((TextView) charge.findViewById(R.id.coin)).getText().toString());
		assertTrue(getCode.isEnabled());
		assertEquals(0L, user(AppHost.PHONE).get("userScores"));
		Map<String, Object> order = StubServer.records("czOrders").get(StubServer.records("czOrders").size() - 1);
		assertEquals(AppHost.PHONE, order.get("telphone"));
		// The order is for the number typed and a price of 5.
		assertEquals(5L, order.get("prices"));
	}

	/** Phone credit refusals: no code, a wrong code, more gold than owned, a wrong number; the server keeps the gold. */
	@Test
	public void phoneCreditRefusals() {
		AppHost.signIn();
		Activity charge = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ExchangeChargeActivity.class));
		charge.findViewById(R.id.exchange).performClick();
		// A missing code is the first check and is refused locally.
		assertEquals("验证码不能为空，请填写注册码！", ShadowToast.getTextOfLatestToast());
		charge.findViewById(R.id.get_password).performClick();
		assertTrue(codeSent());
		String code = StubServer.lastCode(AppHost.PHONE);
		((TextView) charge.findViewById(R.id.code)).setText(code.equals("000000") ? "111111" : "000000");
		charge.findViewById(R.id.exchange).performClick();
		assertEquals("验证码错误或失效，请重新获取！", ShadowToast.getTextOfLatestToast());
		((TextView) charge.findViewById(R.id.code)).setText(code);
		// Item 1 costs more than the 5000 gold owned.
		charge.findViewById(R.id.select).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		charge.findViewById(R.id.exchange).performClick();
		assertEquals("您的金币数量不足!", ShadowToast.getTextOfLatestToast());
		charge.findViewById(R.id.select).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		((TextView) charge.findViewById(R.id.telephone)).setText("1380000");
		charge.findViewById(R.id.exchange).performClick();
		assertEquals("手机号码格式错误!", ShadowToast.getTextOfLatestToast());
		AppHost.settle(300);
		// The server keeps 5000 gold and two czOrders after every refusal.
		assertEquals(5000L, user(AppHost.PHONE).get("userScores"));
		assertEquals(2, StubServer.records("czOrders").size());
	}

	/**
	 * Returns "" when the adapter is missing, too short, or holds no MyGolds at that position, so
	 * wait conditions built on it stay false instead of throwing.
	 */
	private static String rowNum(AdapterView<?> rows, int position) {
		ListAdapter adapter = (ListAdapter) rows.getAdapter();
		if (adapter == null || adapter.getCount() <= position) {
			return "";
		}
		Object item = adapter.getItem(position);
		return item instanceof MyGolds ? String.valueOf(((MyGolds) item).getNum()) : "";
	}

	/**
	 * Gives an empty list when no dialog has been shown, so contains checks are false rather than
	 * throwing.
	 */
	private static List<String> dialogTexts() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null ? new ArrayList<>() : AppHost.texts(dialog.getWindow().getDecorView());
	}
	/** the list of a pager page's fragment */
	private static AdapterView<?> pageList(Activity activity, int pagerId, int page, int listId) {
		// The fragment comes from the pager's FragmentPagerAdapter. The wait's result is not
		// checked, and the next line needs the fragment's view to exist.
		ViewPager pager = (ViewPager) activity.findViewById(pagerId);
		Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
		AppHost.idleUntil(() -> fragment.getView() != null, 5000);
		return (AdapterView<?>) fragment.getView().findViewById(listId);
	}	/**
	 * Taps an ID-card side, takes the camera photo and returns it. The app hands the camera a uri of
	 * its file provider, for a file in its own cache; the picture is written to that file.
	 */
	private static void takeIdCardPhoto(Activity add, int sideId) throws Exception {
		// Item 0 of the side's dialog takes a photo with the camera.
		add.findViewById(sideId).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent camera = AppHost.nextIntent(5000);
		Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("content://net.peltavel.fileprovider/camera/idcard.jpg", photo.toString());
		// The JPEG goes to the cache file behind the file provider uri, where the app looks for
		// the picture.
		try (OutputStream out = new FileOutputStream(new File(add.getCacheDir(), "idcard.jpg"))) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The result has no data, since the picture is already in the file named by EXTRA_OUTPUT.
		shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
	}
	/** the SMS code was issued by the server and has reached the app */
	private static boolean codeSent() {
		// True once the server has issued a code for the phone and it equals
		// SendTelCodeTask.identity, the code the app received; false after 10 seconds.
		return AppHost.idleUntil(() -> StubServer.lastCode(AppHost.PHONE) != null
				&& StubServer.lastCode(AppHost.PHONE).equals(SendTelCodeTask.identity), 10000);
	}
}
