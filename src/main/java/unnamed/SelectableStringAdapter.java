/*
 * Shows plain strings as labels with one selectable row, inflating a fresh row on every call
 * without reusing convertView. The row at selectedPosition gets the highlighted background and
 * every other row the bottom-border background. Text is black in both cases.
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

public class SelectableStringAdapter extends ArrayAdapter<String>{
    LayoutInflater inflater;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;
    private int itemLayoutId;
    
    public SelectableStringAdapter(Context context, int itemLayoutId,
    		List<String> cities)
    {
        super( context, itemLayoutId, cities );
        this.itemLayoutId = itemLayoutId;
        inflater = LayoutInflater.from( context );
    }
    
    /**
     * Only stores the index; rows change once getView runs again, for example after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public View getView( int position, View convertView, ViewGroup parent )
    {
    	String city = getItem( position );
    	View view = inflater.inflate(itemLayoutId, null);
    	SelectableStringViewHolder holder = new SelectableStringViewHolder(this);
    	holder.label = (TextView) view.findViewById(R.id.region_label);
    	if(selectedPosition == position){
    		holder.label.setBackgroundResource(R.drawable.region_label_current);
    		holder.label.setTextColor(Color.BLACK);
    	}else{
    		holder.label.setBackgroundResource(R.drawable.border_bottom);
    		holder.label.setTextColor(Color.BLACK);
    	}
    	holder.label.setText(city);
    	holder.label.setTextSize(14);
    	return view;
    }
}
