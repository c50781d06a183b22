/*
 * Sets the inherited goodsType to 4 at construction; everything else is inherited.
 */
package unnamed;

/**
 * 财富明细的标签页：金币明细列表，物品类型 4
 */
public class ThirdTabFragment extends GoldOrderByTypeFragment {

	public ThirdTabFragment() {
		goodsType = 4;
	}
}
