/*
 * Handles taps in the parameter grid. For "userWork" it acts as single choice: all highlighted
 * views are reset, configures is emptied, and only the tapped item is kept and highlighted. For
 * other parameters toggleChoice adds or removes the item, allows at most three, and keeps the
 * static paramList of names in step with configures. Each tap first stores the tapped row's
 * TextView and item in fields that the helpers then use.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import java.util.ArrayList;

import net.peltavel.R;
import net.peltavel.activity.EditParamActivity;
import net.peltavel.entity.HuaKeConfigure;

/**
 * 与用户所选择的维度绑定的监听器
 */
public class ParamItemClickListener implements OnItemClickListener{

	final EditParamActivity activity;
	/**
	 * Item and text view from the latest tap, set in onItemClick before toggleChoice and
	 * setChoiceStyle read them.
	 */
	HuaKeConfigure configure;
	
	TextView textview;
	
	/**
	 * Parameter key; only "userWork" switches the listener to single-choice mode.
	 */
	private String param="";
	
	public ParamItemClickListener(EditParamActivity activity,String param){
		this.activity = activity;
		configure=null;
		textview=null;
		this.param=param;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		textview=(TextView)view.findViewById(R.id.item_name);
		configure=(HuaKeConfigure)parent.getItemAtPosition(position);
		
		if(param.equals("userWork")){
			// The collected views include this tap and the adapter's selected views, so old
			// highlights are cleared before the new one is set. The textViews list is not cleared
			// here, so it grows with each tap.
			EditParamActivity.getTextViews(activity).add(textview);
			EditParamActivity.getTextViews(activity).addAll(EditParamActivity.getTask(activity).getSelectedViews());
			for(int i=0;i<EditParamActivity.getTextViews(activity).size();i++){
				setChoiceStyle((TextView) EditParamActivity.getTextViews(activity).get(i), false);
			}
			// removeAll with the list itself as the argument empties it.
			EditParamActivity.getConfigures(activity).removeAll(EditParamActivity.getConfigures(activity));
			EditParamActivity.getConfigures(activity).add(configure);
			setChoiceStyle(textview, true);
		}else{
			toggleChoice(configure.getConfigureId().toString());
		}
	}
	
	/**
	 * 选择维度时的响应函数
	 * @param configureId
	 */
	private void toggleChoice(String configureId) {
		// paramList is static and shared, so it is created here if no earlier code set it.
		if(EditParamActivity.paramList==null){
			EditParamActivity.paramList = new ArrayList<String>();
		}
		boolean selected = false;
		// Compares by configure id string; a match means the tapped item is already chosen. The
		// loop keeps going after a match.
		for(int i=0;i<EditParamActivity.getConfigures(activity).size();i++){
			if(configureId.equals(((HuaKeConfigure) EditParamActivity.getConfigures(activity).get(i)).getConfigureId().toString())){
				selected = true;
			}
		}
		if(!selected){
			// With three items chosen, a fourth is refused with a toast; e.g. size 3 blocks, size
			// 2 allows a third.
			if(EditParamActivity.getConfigures(activity).size()>=3){
				ToastUtil.show(activity, EditParamActivity.getParamTitle(activity)+"："+"最多只能选择三项!!!");
			}else{
				EditParamActivity.getConfigures(activity).add(configure);
				setChoiceStyle(textview, true);
				EditParamActivity.paramList.add(configure.getConfigureName());
			}
		} else {
			// remove(Object) matches by equals, not by the id string compared above.
			EditParamActivity.getConfigures(activity).remove(configure);
			setChoiceStyle(textview, false);
			EditParamActivity.paramList.remove(configure.getConfigureName());
		}
			
	}
	
	/**
	 * 用户选择时，字体的颜色和背景的改变
	 * @param textView
	 * @param selected
	 */
	private void setChoiceStyle(TextView textView,boolean selected){
		// A chosen item gets white text on toggle_hua_do; an unchosen one gets hint_gray on
		// toggle_default.
		if(selected){
			textView.setTextColor(activity.getResources().getColor(R.color.white));
			textView.setBackgroundResource(R.drawable.toggle_hua_do);
		} else {
			textView.setTextColor(activity.getResources().getColor(R.color.hint_gray));
			textView.setBackgroundResource(R.drawable.toggle_default);
		}
	}

}
