/*
 * Handles a tap in the province grid: the tapped row is highlighted in the province adapter, then
 * a ProvinceConfigureTask is started with that province's id and the activity's handler, so the
 * cities can be fetched.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import net.peltavel.activity.EditPlaceActivity;
import net.peltavel.entity.HuaKeConfigure;

public class ProvinceItemClickListener implements OnItemClickListener {

	final EditPlaceActivity activity;
	/**
	 * Context passed to ProvinceConfigureTask, given separately from the activity.
	 */
	private Context context;

	public ProvinceItemClickListener(EditPlaceActivity activity,Context context) {
		this.activity = activity;
		this.context=context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is read from the AdapterView itself, so it matches the list on screen, even a
		// filtered one.
		HuaKeConfigure province = (HuaKeConfigure) parent
				.getItemAtPosition(position);

		EditPlaceActivity.getProvinceAdapter(activity).setSelectedPosition(position);
		EditPlaceActivity.getProvinceAdapter(activity).notifyDataSetInvalidated();
		EditPlaceActivity.getProvinceAdapter(activity).notifyDataSetChanged();

		new ProvinceConfigureTask(context,EditPlaceActivity.getHandler(activity),province.getConfigureId())
				.execute("http://www.app-server.example/huaKeConfigureAction/getCityByProvince.do");
	}

}
