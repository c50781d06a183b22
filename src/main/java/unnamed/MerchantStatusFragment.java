/*
 * Shows a merchant's status page from four integer arguments: the merchant and organisation status
 * codes mapped to names, a VIP or ordinary label, and the goods count with a unit suffix.
 */
package unnamed;

import net.peltavel.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 商户状态页：商户状态、机构状态、会员等级和已发布商品数（参数 merStatus、orgStatus、isvip、goodsNum）
 */
public class MerchantStatusFragment extends Fragment {

	/** 状态码 0-4 对应的名称 */
	private static final String[] STATUS_NAMES = { "已删除", "审核通过", "待审核", "审核不通过", "未激活" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_store, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Arguments must be set before the view is created; without them this throws. A missing
		// key reads as 0, so merStatus shows 已删除 and isvip shows 普通商户.
		Bundle args = getArguments();
		((TextView) view.findViewById(R.id.store_mer_status)).setText(statusName(args.getInt("merStatus")));
		((TextView) view.findViewById(R.id.store_org_status)).setText(statusName(args.getInt("orgStatus")));
		((TextView) view.findViewById(R.id.store_vip)).setText(args.getInt("isvip") == 1 ? "VIP商户" : "普通商户");
		((TextView) view.findViewById(R.id.store_goods_num)).setText(args.getInt("goodsNum") + "件");
	}

	private String statusName(int status) {
		// Codes outside 0..4, such as -1 or 5, give an empty name instead of an index error.
		return status >= 0 && status < STATUS_NAMES.length ? STATUS_NAMES[status] : "";
	}
}
