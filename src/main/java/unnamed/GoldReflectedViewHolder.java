/*
 * Binds to one withdrawal row by looking up its four text views once, when the holder is
 * constructed.
 */
package unnamed;

import net.peltavel.R;
import android.view.View;
import android.widget.TextView;

class GoldReflectedViewHolder {
    final IntegralCashHistoryAdapter adapter;
    View itemView;
    TextView bankName;
    TextView amount;
    TextView date;
    TextView status;

    /**
     * itemView must be the inflated row. If one of the ids is missing from it, the matching field
     * stays null and the first setText on that field fails.
     */
    public GoldReflectedViewHolder(IntegralCashHistoryAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
        bankName = (TextView) itemView.findViewById(R.id.bank_name);
        amount = (TextView) itemView.findViewById(R.id.amount_change);
        date = (TextView) itemView.findViewById(R.id.tixian_date);
        status = (TextView) itemView.findViewById(R.id.tixian_status);
    }

}
