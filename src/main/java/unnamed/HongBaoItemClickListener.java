/*
 * Opens the details screen for a tapped row, passing its list item serialized in the intent bundle
 * and asking for a result with request code 1000.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

import net.peltavel.activity.HongBaoActivity;
import net.peltavel.activity.HongbaoDatialsActivity;

public class HongBaoItemClickListener implements AdapterView.OnItemClickListener {
	final HongBaoActivity activity;
	public HongBaoItemClickListener(HongBaoActivity hongBaoActivity) {
		super();
		activity = hongBaoActivity;
	}


	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Position 0 does nothing, and position i maps to list item i - 1; for example, row 3
		// opens item 2.
		if(i != 0) {
			Intent intent = new Intent(activity, HongbaoDatialsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bundle", (Serializable)HongBaoActivity.getHongBaoList(activity).get(i - 1));
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 1000);
		}
	}
}
