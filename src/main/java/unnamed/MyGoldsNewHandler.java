/*
 * Updates the gold overview rows, then rebuilds the list adapter. What 1 writes the red amount
 * into row 2; what 2 zeroes row 1 and the scores; what 3 writes the GetRmb total into row 1 and
 * the scores. Each message, unknown codes included, ends by binding a new GoldsAdapter to the list
 * view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.peltavel.R;
import net.peltavel.activity.MyGoldsActivityNew;
import net.peltavel.entity.GetRmb;
import net.peltavel.entity.HongBao;
import net.peltavel.entity.MyGolds;

public class MyGoldsNewHandler extends Handler {

	final MyGoldsActivityNew activity;

	public MyGoldsNewHandler(MyGoldsActivityNew activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			HongBao r = (HongBao) msg.obj;
			if(r!=null){
				r.getRed();
				((MyGolds) MyGoldsActivityNew.getGolds(activity).get(2)).setNum(r.getRed()+"元");
			}
			break;
		case 2:
			((MyGolds) MyGoldsActivityNew.getGolds(activity).get(1)).setNum("0元");
			MyGoldsActivityNew.setScores(activity, 0);
			break;
		case 3:
			GetRmb rmb = (GetRmb) msg.obj;
			((MyGolds) MyGoldsActivityNew.getGolds(activity).get(1)).setNum(
					rmb.getTotal() + "元");
			// Row 1 is set before the parse, so a non-numeric total changes the text but leaves
			// scores unset and skips the rebind.
			MyGoldsActivityNew.setScores(activity,
					Double.parseDouble(rmb.getTotal()));
			break;
		}
		
		MyGoldsActivityNew
				.setAdapter(activity,
						new GoldsAdapter(activity,
								R.layout.item_activity_mygolds_new /* list item layout */, MyGoldsActivityNew
										.getGolds(activity)));
		MyGoldsActivityNew.getListView(activity).setAdapter(MyGoldsActivityNew.getAdapter(activity));
	};

}
