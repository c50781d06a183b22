/*
 * Applies a choice from a pay-type dialog in DisposeGoodsActivity: it writes the option into the
 * given view, and for type 2 also sets the unit, the amount field's number type and the discount
 * section. Unlike the creation screen's listener, it leaves the price field as it is.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import net.peltavel.activity.DisposeGoodsActivity;

public class DisposeGoodsPayClickListener implements DialogInterface.OnClickListener {
	
	final DisposeGoodsActivity activity;
	final TextView view;
	final String[] options;
	final int type;
	public DisposeGoodsPayClickListener(DisposeGoodsActivity activity, TextView view, String[] options, int type){
        this.activity=activity;
		this.view = view;
		this.options = options;
		this.type = type;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		view.setText(options[which]);
		if(type == 2){
			// Cash direct purchase hides the discount section and uses yuan with number type 2;
			// coin exchange hides it, uses coins with type 1 and calls onCoinExchangeSelected;
			// discount purchase uses coins with type 1 and shows it.
			if("现金直购".equals(options[which])){
				DisposeGoodsActivity.getDiscountLayout(activity).setVisibility(View.GONE);
				DisposeGoodsActivity.getUnitView(activity).setText("元");
				activity.setNumberType(DisposeGoodsActivity.getAmountView(activity), 2);
			}else if("金币兑换".equals(options[which])){
				DisposeGoodsActivity.getDiscountLayout(activity).setVisibility(View.GONE);
				DisposeGoodsActivity.getUnitView(activity).setText("金币");
				activity.setNumberType(DisposeGoodsActivity.getAmountView(activity), 1);
				activity.onCoinExchangeSelected(view);
			}else if("优惠购".equals(options[which])){
				DisposeGoodsActivity.getUnitView(activity).setText("金币");
				activity.setNumberType(DisposeGoodsActivity.getAmountView(activity), 1);
				DisposeGoodsActivity.getDiscountLayout(activity).setVisibility(View.VISIBLE);
			}
		}
		dialog.cancel();
	}
}
