/*
 * Fills a grid with configuration names and marks as selected each cell whose name appears in
 * EditParamActivity.paramList. Each bind first resets the cell to the unselected colour and
 * background and drops it from selectedViews. It then adds the cell back if its name matches.
 * getSelectedViews exposes the resulting list.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.EditParamActivity;
import net.peltavel.entity.HuaKeConfigure;

public class ParamGridAdapter extends BaseAdapter {

	private List<HuaKeConfigure> configures;
	private LayoutInflater inflater;
	private List<TextView> selectedViews;
	Context context;
	public ParamGridAdapter(Context context,
			List<HuaKeConfigure> configures) {
		this.context = context;
		this.configures = configures;
		selectedViews = new ArrayList<TextView>();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return configures.size();
	}

	@Override
	public Object getItem(int position) {
		return configures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView nameView = null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.gridview_item, null);
			nameView = (TextView)convertView.findViewById(R.id.item_name);
			// The text view itself is the tag, with no holder class.
			convertView.setTag(nameView);
			
		}else{
			nameView = (TextView)convertView.getTag();
		}
		
		nameView.setText(configures.get(position).getConfigureName());
		
		nameView.setTextColor(context.getResources().getColor(R.color.margin_color));
		nameView.setBackgroundResource(R.drawable.inner_shape);
		// Removing the view before the match check keeps a recycled cell from staying listed when
		// it now shows an unselected name.
		selectedViews.remove(nameView);
		
		// When paramList is null or empty, the cell stays unselected.
		if(EditParamActivity.paramList!=null && EditParamActivity.paramList.size()>0){
			HuaKeConfigure configure = this.configures.get(position);
			for(int i =0;i<EditParamActivity.paramList.size();i++){
				String str = EditParamActivity.paramList.get(i);
				// Entries must be non-null. Empty strings are skipped and never match.
				if(str.equals("")){
					continue;
				}
				
				// The match is exact and case-sensitive. A name listed twice still adds the view to
				// selectedViews only once.
				if(configure.getConfigureName().equals(str)){
					nameView.setTextColor(context.getResources().getColor(R.color.param_listitem_bg_color_sel));
					nameView.setBackgroundResource(R.drawable.inner_shape_sel);
					selectedViews.add(nameView);
					break;
				}
			}
		}
		
		return convertView;
	}

	/**
	 * Returns the live list, not a copy, so callers see the changes made by later binds.
	 */
	public List<TextView> getSelectedViews(){
		return selectedViews;
	}
}
