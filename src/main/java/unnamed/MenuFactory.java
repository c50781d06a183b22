package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.MenuItem;

/**
 * Each menu is rebuilt on every call. Ids restart at 1 in each menu, so an id is unique only
 * within its own menu.
 */
public class MenuFactory {


	public synchronized static List<MenuItem> getAdMenu(Context context) {
		List<MenuItem> menu = new ArrayList<MenuItem>();
		menu.add(new MenuItem(1, "新增广告",
				2130837953));
		menu.add(new MenuItem(2, "广告列表", 2130837959));
		return menu;

	}
	
	public static List<MenuItem> getMerchantMenu(Context context) {
		List<MenuItem> menu = new ArrayList<MenuItem>();
		menu.add(new MenuItem(1, "完善资料",
				2130837953));
		menu.add(new MenuItem(2, "新增商品",
				2130837959));
		menu.add(new MenuItem(3, "商品列表",
				2130837971));
		return menu;
	}	

	public static List<MenuItem> getOrderMenu(Context context) {
		List<MenuItem> menu = new ArrayList<MenuItem>();
		menu.add(new MenuItem(1, "订单扫描",
				2130837953));
		menu.add(new MenuItem(2, "商户订单",
				2130837959));
		menu.add(new MenuItem(3, "评价管理",
				2130837965));
		return menu;
	}	
	/**
	 * Ids run from 1 to 9 in insertion order, and each item pairs a title with an icon value.
	 */
	public static List<MenuItem> getMainMenu() {
		List<MenuItem> menu = new ArrayList<MenuItem>();
		menu.add(new MenuItem(1, "领取金币",
				2130837837));
		menu.add(new MenuItem(2,
				"话咖商城", 2130837872));
		menu.add(new MenuItem(3, "金币兑换",
				2130837875));
		menu.add(new MenuItem(4, "邀请朋友",
				2130837878));
		menu.add(new MenuItem(5, "每日签到",
				2130837881));
		menu.add(new MenuItem(6,
				"抢红包", 2130837898));
		menu.add(new MenuItem(7, "申请入驻",
				2130837887));
		menu.add(new MenuItem(8, "我的收益",
				2130837890));
		menu.add(new MenuItem(9, "玩转话咖",
				2130838576));
		return menu;
	}

	/**
	 * The keypad's keys, each with its word; 13 is a blank key. Ids run from 1 to 14 in
	 * insertion order.
	 */
	public static List<MenuItem> getIconMenu() {
		List<MenuItem> menu = new ArrayList<MenuItem>();
		menu.add(new MenuItem(1, "1", 2130837695));
		menu.add(new MenuItem(2, "2", 2130837696));
		menu.add(new MenuItem(3, "3", 2130837697));
		menu.add(new MenuItem(4, "4", 2130837698));
		menu.add(new MenuItem(5, "5", 2130837699));
		menu.add(new MenuItem(6, "6", 2130837700));
		menu.add(new MenuItem(7, "7", 2130837701));
		menu.add(new MenuItem(8, "8", 2130837702));
		menu.add(new MenuItem(9, "9", 2130837703));
		menu.add(new MenuItem(10, "*", 2130837704));
		menu.add(new MenuItem(11, "0", 2130837705));
		menu.add(new MenuItem(12, "#", 2130837706));
		menu.add(new MenuItem(13, 2131296305));
		menu.add(new MenuItem(14, "拨打", 2130837707));

		return menu;
	}

}
