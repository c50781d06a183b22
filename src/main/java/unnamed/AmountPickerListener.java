/*
 * Handles a pick in an amount dialog: the chosen label loses its last character, the rest is shown
 * as the selected amount, and that number times 1000 is shown as the coin count.
 */
package unnamed;

import android.content.DialogInterface;

import net.peltavel.activity.ExchangeChargeActivity;

public class AmountPickerListener implements DialogInterface.OnClickListener {
	final ExchangeChargeActivity activity;
	public AmountPickerListener(ExchangeChargeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String selectedStr = ExchangeChargeActivity.getChoices(activity)[which]; // 已选择的
		// The final character is cut off so the rest parses as an integer; e.g. a label "5x"
		// becomes "5", giving 5000 coins. A label that is not digits plus one trailing character
		// makes parseInt throw.
		selectedStr = selectedStr.substring(0, selectedStr.length() - 1);
		ExchangeChargeActivity.getSelectText(activity).setText(selectedStr); // 设置TextView的值
		int intdata = Integer.parseInt(selectedStr);
		ExchangeChargeActivity.getCoinText(activity).setText(intdata * 1000 + ""); // 根据积分换算得到的花币数
	}

}
