/*
 * Fixes the parent fragment's goods type to 3 for this tab.
 */
package unnamed;

/**
 * 财富明细的标签页：金币明细列表，物品类型 3
 */
public class SecondTabFragment extends GoldOrderByTypeFragment {

	public SecondTabFragment() {
		goodsType = 3;
	}
}
