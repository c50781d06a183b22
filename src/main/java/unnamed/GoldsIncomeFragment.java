/*
 * Its constructor only presets the inherited scoresType field.
 */
package unnamed;

/**
 * 金币收入明细：与消耗明细 GoodsOrderFragment 同一列表，积分类型为 "1"
 */
public class GoldsIncomeFragment extends GoodsOrderFragment {

	public GoldsIncomeFragment() {
		scoresType = "1";
	}
}
