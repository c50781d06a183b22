/*
 * Shows configuration options as labelled rows and colours each label to mark selection. In
 * single-choice mode the row at selectedPosition is highlighted; in multi-choice mode each item's
 * own chosen flag decides its colour. Selection state is kept apart from the row views, so callers
 * change it and then have the list redraw.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.peltavel.entity.HuaKeConfigure;

public class ConfigureAdapter extends BaseAdapter
{

	private List<HuaKeConfigure> configures;

	/**
	 * Index of the highlighted row in single-choice mode; -1 matches no row, since list positions
	 * start at 0.
	 */
	private int selectedPosition = -1;

	private LayoutInflater inflater;
	
	private boolean multiChoice;

	/**
	 * multiChoice is unboxed into a primitive field, so passing null throws a
	 * NullPointerException.
	 */
	public ConfigureAdapter(Context context, List<HuaKeConfigure> configures, Boolean multiChoice)
	{
		this.configures = configures;
		this.multiChoice = multiChoice;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return configures.size();
	}

	@Override
	public Object getItem(int position)
	{
		return configures.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		HuaKeConfigure configure = configures.get(position);
		ConfigureViewHolder configureViewHolder;
		if (convertView == null)
		{
			configureViewHolder = new ConfigureViewHolder();
			convertView = inflater.inflate(R.layout.configure_item, null);
			configureViewHolder.label = (TextView) convertView.findViewById(R.id.configureButton);
			convertView.setTag(configureViewHolder);
		}
		else
		{
			configureViewHolder = (ConfigureViewHolder) convertView.getTag();
		}
		configureViewHolder.label.setText(configure.getConfigureName());
		if(multiChoice){
			if (position == selectedPosition)
			{
				configureViewHolder.label.setBackgroundResource(R.color.configure_blue);
			}
			else
			{
				configureViewHolder.label.setBackgroundResource(R.color.configure_grant);
			}
			// This check runs after the position check, so in multi-choice mode the colour left on
			// the label follows isChoosed alone.
			if(configure.isChoosed()){
				configureViewHolder.label.setBackgroundResource(R.color.configure_blue);
			}
			else
			{
				configureViewHolder.label.setBackgroundResource(R.color.configure_grant);
			}
		}
		else{
			if (position == selectedPosition)
			{
				configureViewHolder.label.setBackgroundResource(R.color.configure_yellow);
			}
			else
			{
				configureViewHolder.label.setBackgroundResource(R.color.configure_grant);
			}
		}
		return convertView;
	}

	/**
	 * Only stores the index; nothing changes on screen until notifyDataSetChanged or another
	 * layout pass rebinds the rows.
	 */
	public void setSelectedPosition(int position)
	{
		selectedPosition = position;
	}

}
