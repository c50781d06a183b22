package net.peltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.HongbaoShouruActivity;
import net.peltavel.activity.HuaKeMoneyDetailActivity;
import net.peltavel.activity.MyGoldsActivity;
import net.peltavel.activity.MyGoldsActivityNew;
import net.peltavel.activity.MyScoresActivity;
import net.peltavel.activity.MyTreasureDetailsActivity;
import net.peltavel.entity.MyGolds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import unnamed.DateFilter;

/** Jobs 26-30: income, withdrawal, bank card, gold recharge, phone credit. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

	@Before
	public void setUp() {
		AppHost.startServer();
	}

	/** Me → 我的收益: gold, commission, red-packet income; the red-packet row lists the packets. */
	@Test
	public void incomeFromMe() {
		Activity main = AppHost.signIn();
		main.findViewById(R.id.third_tab_button).performClick();
		AppHost.clickItem((AdapterView<?>) main.findViewById(R.id.edc_tEducation), 1);
		Activity income = AppHost.follow(10000);
		assertTrue(income instanceof MyGoldsActivityNew);
		AdapterView<?> rows = (AdapterView<?>) income.findViewById(2131361891);
		assertTrue(AppHost.idleUntil(() -> rowNum(rows, 1).equals("800元") && rowNum(rows, 2).equals("1.5元"), 10000));
		assertTrue(rowNum(rows, 0).startsWith("5000"));

		AppHost.clickItem(rows, 1);
		assertTrue(dialogTexts().contains("金币差价正在计算中，请稍后再试！！！"));

		AppHost.clickItem(rows, 2);
		Activity packets = AppHost.follow(10000);
		assertTrue(packets instanceof HongbaoShouruActivity);
		AdapterView<?> list = (AdapterView<?>) packets.findViewById(R.id.message_listview);
		assertTrue(AppHost.idleUntil(() -> AppHost.texts(packets.getWindow().getDecorView()).contains("金币商城红包"), 10000));
		List<String> shown = AppHost.texts(packets.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains("1.5元"));
	}

	/** 我的收益 with under 500 of commission and no red packets (grid 8 on Home): the tip, an empty packet list. */
	@Test
	public void incomeUnderThresholdAndNoPackets() {
		Activity main = AppHost.signIn("13900000000", AppHost.PASSWORD);
		AppHost.clickItem((AdapterView<?>) main.findViewById(R.id.main_grid), 7);
		Activity income = AppHost.follow(10000);
		AdapterView<?> rows = (AdapterView<?>) income.findViewById(2131361891);
		assertTrue(AppHost.idleUntil(() -> rowNum(rows, 1).equals("0元") && rowNum(rows, 2).equals("0元"), 10000));
		AppHost.clickItem(rows, 1);
		assertTrue(dialogTexts().contains("满500可提现!继续加油哦"));
		AppHost.clickItem(rows, 2);
		Activity packets = AppHost.follow(10000);
		TextView total = (TextView) packets.findViewById(R.id.phone_khb);
		assertTrue(AppHost.idleUntil(() -> total.getText().toString().equals("0元"), 10000));
		assertEquals(null, ((AdapterView<?>) packets.findViewById(R.id.message_listview)).getAdapter());
	}

	/** MyGoldsActivity (†): commission, income and spending lists, the date filter on the shown list. */
	@Test
	public void goldLogWithDateFilter() {
		Activity main = AppHost.signIn();
		Activity golds = AppHost.start(new Intent(main, MyGoldsActivity.class));
		TextView commission = (TextView) golds.findViewById(2131362218);
		assertTrue(AppHost.idleUntil(() -> commission.getText().toString().equals("800元"), 10000));
		AdapterView<?> incomeList = pageList(golds, 2131362000, 0, R.id.listView);
		assertTrue(AppHost.idleUntil(() -> rows(incomeList).size() == 2, 10000));
		assertTrue(rows(incomeList).get(0).contains("观看广告《示例餐厅开业》"));

		golds.findViewById(2131362060).performClick();
		AdapterView<?> spentList = pageList(golds, 2131362000, 1, R.id.listView);
		assertTrue(AppHost.idleUntil(() -> rows(spentList).size() == 1, 10000));
		assertTrue(rows(spentList).get(0).contains("兑换电影兑换券"));

		filter(golds, 2131362011, 2024, 3, 1, 2024, 3, 4);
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
		filter(golds, 2131362011, 2024, 3, 1, 2024, 3, 1);
		assertEquals("结束时间与开始时间相同", ShadowToast.getTextOfLatestToast());
		filter(golds, 2131362011, 2024, 3, 5, 2024, 3, 1);
		assertEquals("结束时间在开始时间之前", ShadowToast.getTextOfLatestToast());
		filter(golds, 2131362011, 2024, 3, 1, 2099, 1, 1);
		assertEquals("查询时间不能在当前时间之后", ShadowToast.getTextOfLatestToast());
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
		scores.findViewById(R.id.income_button).performClick();
		assertTrue(AppHost.idleUntil(() -> rows(list).size() == 1, 10000));
		assertTrue(rows(list).get(0).contains("兑换电影兑换券"));
		assertEquals("收益明细", ((TextView) scores.findViewById(R.id.header_text)).getText().toString());
		scores.findViewById(R.id.toggle_button).performClick();
		assertTrue(AppHost.idleUntil(() -> rows(list).size() == 2, 10000));
		assertEquals("消费明细", ((TextView) scores.findViewById(R.id.header_text)).getText().toString());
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
		details.findViewById(R.id.rb_secondlist).performClick();
		AdapterView<?> second = pageList(details, R.id.activity_vpager, 1, R.id.data_list);
		assertTrue(AppHost.idleUntil(() -> rows(second).size() == 1, 10000));
		assertTrue(rows(second).get(0).contains("推荐好友收入"));
	}

	private static String rowNum(AdapterView<?> rows, int position) {
		ListAdapter adapter = (ListAdapter) rows.getAdapter();
		if (adapter == null || adapter.getCount() <= position) {
			return "";
		}
		Object item = adapter.getItem(position);
		return item instanceof MyGolds ? String.valueOf(((MyGolds) item).getNum()) : "";
	}

	private static List<String> dialogTexts() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null ? new ArrayList<>() : AppHost.texts(dialog.getWindow().getDecorView());
	}
	/** the list of a pager page's fragment */
	private static AdapterView<?> pageList(Activity activity, int pagerId, int page, int listId) {
		ViewPager pager = (ViewPager) activity.findViewById(pagerId);
		Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
		AppHost.idleUntil(() -> fragment.getView() != null, 5000);
		return (AdapterView<?>) fragment.getView().findViewById(listId);
	}

	/** the texts of each data row of a list, as its adapter draws them */
	private static List<List<String>> rows(AdapterView<?> list) {
		List<List<String>> out = new ArrayList<>();
		ListAdapter adapter = (ListAdapter) list.getAdapter();
		if (adapter == null) {
			return out;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) != null) {
				out.add(AppHost.texts(adapter.getView(i, null, list)));
			}
		}
		return out;
	}

	/** opens the date filter, picks both dates in the date pickers and confirms */
	private static void filter(Activity activity, int openId, int y1, int m1, int d1, int y2, int m2, int d2) {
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
}
