/*
 * When msg.obj holds the loaded configure list, it rebuilds the static paramList from the
 * activity's comma-separated value and sets a ParamGridAdapter and a ParamItemClickListener on the
 * grid. It then adds to configures every loaded item whose name appears in paramList, so earlier
 * choices start selected. A null obj changes nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.EditParamActivity;
import net.peltavel.entity.HuaKeConfigure;

public class ParamLoadHandler extends Handler {
	final EditParamActivity activity;
	public ParamLoadHandler(EditParamActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			@SuppressWarnings("unchecked")
			List<HuaKeConfigure> configures = (List<HuaKeConfigure>) msg.obj;
			//将param以逗号分割，加入到List中，以便用户选择时显示出来
			if(!EditParamActivity.getValue(activity).equals("")){
				// e.g. "a,b" gives paramList [a, b]; an empty value leaves paramList as it was,
				// possibly null.
				String[] params = EditParamActivity.getValue(activity).split(",");
				EditParamActivity.paramList=new ArrayList<String>();
				for(int i=0;i<params.length;i++){
					EditParamActivity.paramList.add(params[i]);
				}
			}
			// The adapter is stored as the activity's task, and ParamItemClickListener later reads
			// its selected views from there.
			EditParamActivity.setTask(activity, new ParamGridAdapter(activity,configures));
			EditParamActivity.getGridView(activity).setAdapter(EditParamActivity.getTask(activity));
			EditParamActivity.getGridView(activity).setOnItemClickListener(new ParamItemClickListener(activity,EditParamActivity.getParam(activity)));
			//添加初始化的选择
			for(int i=0;i<configures.size();i++){
				HuaKeConfigure configureModel = configures.get(i);
				String configureName = configureModel.getConfigureName();
				if(EditParamActivity.paramList!=null){
					for(int k=0;k<EditParamActivity.paramList.size();k++){
						// An item is added once for each matching name, so a name repeated in the
						// value adds that item twice.
						if(configureName.equals(EditParamActivity.paramList.get(k))){
							EditParamActivity.getConfigures(activity).add(configureModel);
						}
					}
				}
			}
		}
	}
}
