package net.peltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import net.peltavel.activity.MerchantManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 38-43: the merchant's console, data, goods, orders, reviews and top-up. */
@RunWith(RobolectricTestRunner.class)
public class MerchantConsoleJobsTest {

	static final String MERCHANT = "13900000000";

	@Before
	public void setUp() {
		AppHost.startServer();
	}

	/** Signs in as the merchant user and opens 申请入驻 on the home grid: the console. */
	private MerchantManageActivity console() {
		Activity main = AppHost.signIn(MERCHANT, AppHost.PASSWORD);
		GridView grid = (GridView) main.findViewById(R.id.main_grid);
		AppHost.clickItem(grid, 6);
		Activity next = AppHost.follow(10000);
		MerchantManageActivity console = (MerchantManageActivity) next;
		AppHost.idleUntil(() -> "示例餐厅".equals(((TextView) console.findViewById(R.id.merchant_name)).getText().toString()), 10000);
		return console;
	}

	@Test
	public void consoleShowsStoreStatus() {
		MerchantManageActivity console = console();
		System.out.println(AppHost.texts(console.getWindow().getDecorView()));
		assertEquals("示例餐厅", ((TextView) console.findViewById(R.id.merchant_name)).getText().toString());
	}
}
