/*
 * Builds the menu item lists shown as grids: the ad, merchant and order sub-menus, the nine-entry
 * main menu and the dialing keypad. Each call returns a new list whose ids start at 1 and follow
 * insertion order, so an item's id is its list index plus one.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.R;
import net.peltavel.entity.MenuItem;

public class MenuFactory {


	/**
	 * Two entries: id 1 adds an ad and id 2 lists the existing ads.
	 */
	public synchronized static List<MenuItem> getAdMenu(Context context) {
		List<MenuItem> menu = new ArrayList<MenuItem>();
		menu.add(new MenuItem(1, "新增广告",
				R.drawable.small_menu_1));
		menu.add(new MenuItem(2, "广告列表", R.drawable.small_menu_2));
		return menu;

	}
	
	/**
	 * Three merchant entries: complete the profile (1), add goods (2) and the goods list (3).
	 */
	public static List<MenuItem> getMerchantMenu(Context context) {
		List<MenuItem> menu = new ArrayList<MenuItem>();
		menu.add(new MenuItem(1, "完善资料",
				R.drawable.small_menu_1));
		menu.add(new MenuItem(2, "新增商品",
				R.drawable.small_menu_2));
		menu.add(new MenuItem(3, "商品列表",
				R.drawable.small_menu_goods));
		return menu;
	}	

	/**
	 * Order sub-menu: scan an order (1), merchant orders (2) and review management (3).
	 */
	public static List<MenuItem> getOrderMenu(Context context) {
		List<MenuItem> menu = new ArrayList<MenuItem>();
		menu.add(new MenuItem(1, "订单扫描",
				R.drawable.small_menu_1));
		menu.add(new MenuItem(2, "商户订单",
				R.drawable.small_menu_2));
		menu.add(new MenuItem(3, "评价管理",
				R.drawable.small_menu_comment));
		return menu;
	}	
	/**
	 * Nine entries with ids 1 to 9. Unlike the sub-menu builders, it takes no Context.
	 */
	public static List<MenuItem> getMainMenu() {
		List<MenuItem> menu = new ArrayList<MenuItem>();
		menu.add(new MenuItem(1, "领取金币",
				R.drawable.menu_get_gold));
		menu.add(new MenuItem(2,
				"话咖商城", R.drawable.menu_shop));
		menu.add(new MenuItem(3, "金币兑换",
				R.drawable.menu_gold_exchange));
		menu.add(new MenuItem(4, "邀请朋友",
				R.drawable.menu_invite));
		menu.add(new MenuItem(5, "每日签到",
				R.drawable.menu_sign));
		menu.add(new MenuItem(6,
				"抢红包", R.drawable.menu_hongbao));
		menu.add(new MenuItem(7, "申请入驻",
				R.drawable.menu_settle));
		menu.add(new MenuItem(8, "我的收益",
				R.drawable.menu_income));
		menu.add(new MenuItem(9, "玩转话咖",
				R.drawable.menu_guide));
		return menu;
	}

	/**
	 * The keypad's keys, each with its word; 13 is a blank key. Ids run from 1 to 14 in
	 * insertion order.
	 */
	public static List<MenuItem> getIconMenu() {
		List<MenuItem> menu = new ArrayList<MenuItem>();
		menu.add(new MenuItem(1, "1", R.drawable.dial_1));
		menu.add(new MenuItem(2, "2", R.drawable.dial_2));
		menu.add(new MenuItem(3, "3", R.drawable.dial_3));
		menu.add(new MenuItem(4, "4", R.drawable.dial_4));
		menu.add(new MenuItem(5, "5", R.drawable.dial_5));
		menu.add(new MenuItem(6, "6", R.drawable.dial_6));
		menu.add(new MenuItem(7, "7", R.drawable.dial_7));
		menu.add(new MenuItem(8, "8", R.drawable.dial_8));
		menu.add(new MenuItem(9, "9", R.drawable.dial_9));
		menu.add(new MenuItem(10, "*", R.drawable.dial_star));
		menu.add(new MenuItem(11, "0", R.drawable.dial_0));
		menu.add(new MenuItem(12, "#", R.drawable.dial_pound));
		// Uses the constructor that takes only an id and a color resource, so this key carries no
		// text or icon drawable.
		menu.add(new MenuItem(13, R.color.white));
		// The call key comes last, so it sits at index 13 of the returned list.
		menu.add(new MenuItem(14, "拨打", R.drawable.dial_call));

		return menu;
	}

}
