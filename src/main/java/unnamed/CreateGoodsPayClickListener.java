/*
 * Applies a choice from a pay-type dialog in CreateGoodsActivity: it writes the option into the
 * given view and clears the price field. For type 2 it also sets the unit, the amount field's
 * number type and the discount section to match.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import net.peltavel.activity.CreateGoodsActivity;

public class CreateGoodsPayClickListener implements DialogInterface.OnClickListener {
	
	final CreateGoodsActivity activity;
	
	final TextView view;
	final String[] options;
	final int type;
	public CreateGoodsPayClickListener(CreateGoodsActivity activity, TextView view, String[] options, int type){
        this.activity=activity;
		this.view = view;
		this.options = options;
		this.type = type;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		view.setText(options[which]);
		CreateGoodsActivity.getPriceView(activity).setText("");
		if(type == 2){
			// Cash direct purchase hides the discount section and uses yuan with number type 2;
			// coin exchange hides it, uses coins with type 1 and calls onCoinExchangeSelected;
			// discount purchase uses coins with type 1 and shows it. Any other option only changes
			// the texts.
			if("现金直购".equals(options[which])){
				CreateGoodsActivity.getDiscountLayout(activity).setVisibility(View.GONE);
				CreateGoodsActivity.getUnitView(activity).setText("元");
				activity.setNumberType(CreateGoodsActivity.getAmountView(activity), 2);
			}else if("金币兑换".equals(options[which])){
				CreateGoodsActivity.getDiscountLayout(activity).setVisibility(View.GONE);
				CreateGoodsActivity.getUnitView(activity).setText("金币");
				activity.setNumberType(CreateGoodsActivity.getAmountView(activity), 1);
				activity.onCoinExchangeSelected(view);
			}else if("优惠购".equals(options[which])){
				CreateGoodsActivity.getUnitView(activity).setText("金币");
				activity.setNumberType(CreateGoodsActivity.getAmountView(activity), 1);
				CreateGoodsActivity.getDiscountLayout(activity).setVisibility(View.VISIBLE);
			}
		}
		dialog.cancel();
	}
}
