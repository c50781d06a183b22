/*
 * Renders city names as labels and inflates a new row on every call without reusing convertView.
 * The mode set at construction picks the style. In mode 1 only the row at selectedPosition gets
 * the highlighted background with black text. In mode 2 every row does. In any other mode rows get
 * the plain background with white text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.peltavel.R;
import net.peltavel.entity.HuakeCity;

public class CityListAdapter extends ArrayAdapter<HuakeCity>{
    LayoutInflater inflater;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;
    private int itemLayoutId;
    private int mode;
    
    public CityListAdapter(Context context, int resourceId,
    		List<HuakeCity> cities,  int mode)
    {
        super( context, resourceId, cities );
        itemLayoutId = resourceId;
        inflater = LayoutInflater.from( context );
        this.mode = mode;
    }
    
    /**
     * Does not redraw anything; the new highlight appears the next time the list calls getView,
     * for example after notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public View getView( int position, View convertView, ViewGroup parent )
    {
    	HuakeCity city = getItem( position );
    	View view = inflater.inflate(itemLayoutId, null);
    	CityViewHolder holder = new CityViewHolder(this);
    	holder.label = (TextView) view.findViewById(R.id.region_label);
    	if(selectedPosition == position && mode==1){
    		holder.label.setBackgroundResource(R.drawable.region_label_current);
    		holder.label.setTextColor(Color.BLACK);
    	}
    	else
    	{
    		holder.label.setBackgroundResource(R.drawable.region_label);
    		holder.label.setTextColor(Color.WHITE);
    	}
    	
    	// Runs after the selection check, so in mode 2 every row is highlighted whatever was
    	// selected.
    	if(mode == 2){
    		holder.label.setBackgroundResource(R.drawable.region_label_current);
    		holder.label.setTextColor(Color.BLACK);
    	}
    	holder.label.setText(city.getName());
    	holder.label.setTextSize(12);
    	return view;
    }
}
