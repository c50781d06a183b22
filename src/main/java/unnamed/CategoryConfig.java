/*
 * Supplies id and name pairs for category and city filter lists, each headed by an "all" entry
 * with id -1. Categories are rebuilt on every getCategories call, while cities is a single static
 * mutable list seeded once when the class loads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.HuaKeConfigure;

public class CategoryConfig {
	
	public static final Integer CATEGORY_FOOD=1;
	public static final Integer CATEGORY_HOUSING=2;
	public static final Integer CATEGORY_TRAVEL=3;
	public static final Integer CATEGORY_SHOPPING=4;
	public static final Integer CATEGORY_GAMES=5;
	public static final Integer CATEGORY_ENTERTAINMENT=6;
	public static final Integer CATEGORY_OTHER=7;
	
	/**
	 * Shared and mutable, so anything added here is seen by every caller; it holds only the -1
	 * entry until other code adds cities.
	 */
	public static List<HuaKeConfigure> cities=new ArrayList<HuaKeConfigure>();
	static{
		// -1 stands for "all cities"
		cities.add(new HuaKeConfigure(-1, "全部城市"));
	}

	/**
	 * Returns a new list on each call, so a caller may change it freely; the order is the -1
	 * entry, then ids 1 to 7 in constant order.
	 */
	public static List<HuaKeConfigure> getCategories(){
		List<HuaKeConfigure> categories=new ArrayList<HuaKeConfigure>();
		categories.add(new HuaKeConfigure(-1, "全部分类"));
		categories.add(new HuaKeConfigure(CATEGORY_FOOD, "美食"));
		categories.add(new HuaKeConfigure(CATEGORY_HOUSING, "住房"));
		categories.add(new HuaKeConfigure(CATEGORY_TRAVEL, "旅游"));
		categories.add(new HuaKeConfigure(CATEGORY_SHOPPING, "购物"));
		categories.add(new HuaKeConfigure(CATEGORY_GAMES, "游戏"));
		categories.add(new HuaKeConfigure(CATEGORY_ENTERTAINMENT, "娱乐"));
		categories.add(new HuaKeConfigure(CATEGORY_OTHER, "其它"));
		return categories;
	}
	
	
}
