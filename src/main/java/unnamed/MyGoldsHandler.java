/*
 * On what 3 it stores the GetRmb payload on the activity, shows its total followed by 元, and
 * parses the same total into the activity's price; other codes change nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.MyGoldsActivity;
import net.peltavel.entity.GetRmb;

public class MyGoldsHandler extends Handler {

	final MyGoldsActivity activity;

	public MyGoldsHandler(MyGoldsActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 3:
			MyGoldsActivity.setRmb(activity, (GetRmb) msg.obj);
			MyGoldsActivity.getPriceText(activity).setText(MyGoldsActivity.getRmb(activity).getTotal() + "元");
			// Double.parseDouble throws on a null or non-numeric total, after the text has already
			// been set.
			MyGoldsActivity.setPrice(activity, Double.parseDouble(MyGoldsActivity.getRmb(activity).getTotal()));
			break;
		}
	};

}
