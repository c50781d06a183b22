/*
 * Applies the bank chosen in a dialog list to IntegralCashActivity. The which argument indexes
 * activity.bankList, and the chosen entry's status, id, holder name, bank name and card number are
 * copied into the activity and its text views.
 */
package unnamed;

import android.content.DialogInterface;

import net.peltavel.activity.IntegralCashActivity;

public class IntegralCashBankSelectListener implements
		DialogInterface.OnClickListener {
	final IntegralCashActivity activity;
	
	public IntegralCashBankSelectListener(IntegralCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		IntegralCashActivity.setSelectedBank(activity, activity.bankList.get(which));
		// getBankStatus() must be non-null because of the intValue() call, and applyBankStatus
		// runs right after the status is stored.
		IntegralCashActivity.setBankStatus(activity, IntegralCashActivity.getSelectedBank(activity).getBankStatus().intValue());
		IntegralCashActivity.applyBankStatus(activity);
		IntegralCashActivity.setBankId(activity, IntegralCashActivity.getSelectedBank(activity).getBankId()
				+ "");
		String bankName = IntegralCashActivity.getSelectedBank(activity).getBankName();
		String card = IntegralCashActivity.getSelectedBank(activity).getBankCard();
		String userName = IntegralCashActivity.getSelectedBank(activity).getBankUsername();
		// replace swaps every occurrence of the first character for '*', so 'abca' shows as
		// '*bc*'. A name of one character is shown unchanged.
		if (!userName.equals("") && userName.length() > 1) {
			userName = userName
					.replace(userName.substring(0, 1), "*");
		}
		IntegralCashActivity.getUserNameText(activity).setText(userName);
		IntegralCashActivity.getBankNameText(activity).setText(bankName);
		IntegralCashActivity.getBankCardText(activity).setText(card);
	}
}
