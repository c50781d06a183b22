/*
 * Recomputes the displayed gold amount each time the amount input changes; only afterTextChanged
 * does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import net.peltavel.activity.RechargeGoldToHuabiActivity;

public class RechargeGoldTextWatcher implements TextWatcher {
   final RechargeGoldToHuabiActivity activity;

   public RechargeGoldTextWatcher(RechargeGoldToHuabiActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public void afterTextChanged(Editable editable) {
      // The text is read from the activity's input field, not from the passed editable, and empty
      // input leaves the gold amount unchanged.
      if(!TextUtils.isEmpty(RechargeGoldToHuabiActivity.getAmountInput(this.activity).getText().toString())) {
         float amount;
         try {
            amount = Float.parseFloat(RechargeGoldToHuabiActivity.getAmountInput(this.activity).getText().toString());
         } catch (NumberFormatException e) {
            // Text that cannot be parsed, such as ".", returns early and keeps the last shown
            // value.
            return;
         }
         // Shows the amount times 10000 divided by the discount rate: for example, 2 with a rate
         // of 8 shows "2500.0".
         RechargeGoldToHuabiActivity.getGoldAmountView(this.activity).setText("" + amount * 10000.0F / RechargeGoldToHuabiActivity.getDiscountRate(this.activity));
      }

   }
}
