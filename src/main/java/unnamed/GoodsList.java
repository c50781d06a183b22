/*
 * Supplies fixed product lists for the store screens. getPropGoods and getPrizeGoods pair a goods
 * id with its matching drawable and a short numeric string. getCoinPackages and
 * getPhoneCreditPackages use another constructor that takes a title, a description and two float
 * amounts. Each method builds a fresh list per call, so callers share no state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.R;
import net.peltavel.entity.HuakeGoods;

public class GoodsList {

	/**
	 * Eight prop goods with ids in descending order, from 109 down to 70, and their numeric
	 * strings never rise along the list.
	 */
	public static List<HuakeGoods> getPropGoods() {

		List<HuakeGoods> goods = new ArrayList<HuakeGoods>();
		goods.add(new HuakeGoods(109, R.drawable.home_goods_109, "4"));
		goods.add(new HuakeGoods(104, R.drawable.home_goods_104, "3"));
		goods.add(new HuakeGoods(91, R.drawable.home_goods_91, "2"));
		goods.add(new HuakeGoods(90, R.drawable.home_goods_90, "2"));
		goods.add(new HuakeGoods(87, R.drawable.home_goods_87, "2"));
		goods.add(new HuakeGoods(85, R.drawable.home_goods_85, "2"));
		goods.add(new HuakeGoods(84, R.drawable.home_goods_84, "2"));
		goods.add(new HuakeGoods(70, R.drawable.home_goods_70, "2"));

		return goods;
	}

	/**
	 * Eight prize goods; ids rise from 92 to 101 except for the last entry, 89.
	 */
	public static List<HuakeGoods> getPrizeGoods() {
		List<HuakeGoods> goods = new ArrayList<HuakeGoods>();
		goods.add(new HuakeGoods(92, R.drawable.home_goods_92, "2"));
		goods.add(new HuakeGoods(93, R.drawable.home_goods_93, "2"));
		goods.add(new HuakeGoods(95, R.drawable.home_goods_95, "1"));
		goods.add(new HuakeGoods(96, R.drawable.home_goods_96, "1"));
		goods.add(new HuakeGoods(97, R.drawable.home_goods_97, "1"));
		goods.add(new HuakeGoods(99, R.drawable.home_goods_99, "1"));
		goods.add(new HuakeGoods(101, R.drawable.home_goods_101, "1"));
		goods.add(new HuakeGoods(89, R.drawable.home_goods_89, "2"));

		return goods;
	}

	/**
	 * Coin packages: the second float is 1000 times the first. For example, 10f buys 10000f coins
	 * and 200f buys 200000f.
	 */
	public static List<HuakeGoods> getCoinPackages() {
		List<HuakeGoods> coinList = new ArrayList<HuakeGoods>();
		coinList.add(new HuakeGoods("10000金币", "10元购买10000金币", 10f,
				10000f));
		coinList.add(new HuakeGoods("20000金币", "20元购买20000金币", 20f,
				20000f));
		coinList.add(new HuakeGoods("30000金币", "30元购买30000金币", 30f,
				30000f));
		coinList.add(new HuakeGoods("50000金币", "50元购买50000金币", 50f,
				50000f));
		coinList.add(new HuakeGoods("100000金币", "100元购买100000金币", 100f,
				100000f));
		coinList.add(new HuakeGoods("200000金币", "200元购买200000金币", 200f,
				200000f));

		return coinList;
	}

	/**
	 * Phone credit trades one to one, so both float arguments are equal, ranging from 100f to
	 * 1000f.
	 */
	public static List<HuakeGoods> getPhoneCreditPackages() {
		List<HuakeGoods> phoneCreditList = new ArrayList<HuakeGoods>();
		phoneCreditList
				.add(new HuakeGoods("100话币", "100元购买100话币", 100f, 100f));
		phoneCreditList
				.add(new HuakeGoods("200话币", "200元购买200话币", 200f, 200f));
		phoneCreditList
				.add(new HuakeGoods("500话币", "500元购买500话币", 500f, 500f));
		phoneCreditList.add(new HuakeGoods("1000话币", "1000元购买100000话币",
				1000f, 1000f));
		return phoneCreditList;
	}

}
