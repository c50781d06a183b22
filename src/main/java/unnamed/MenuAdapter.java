/*
 * Feeds a list widget with rows built from a caller-owned list of MenuItem, each row showing one
 * icon and one label. getView inflates a row only when no recycled view is offered. It caches the
 * row's two child views in a MenuViewHolder stored as the view's tag. On later binds it reads that
 * holder back from the tag instead of searching the views again.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.peltavel.entity.MenuItem;

public class MenuAdapter extends BaseAdapter
{
    private Context context;
    private List<MenuItem> items;
    private LayoutInflater inflater;

    public MenuAdapter(Context context, List<MenuItem> items)
    {
        this.context = context;
        this.items = items;
        // The inflater is created once here and reused for every row inflation in getView.
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int i)
    {
        return items.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The position doubles as the id, so an item's id changes whenever the list is reordered
        // or something is inserted before it.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        MenuViewHolder viewHolder = null;
        if(view==null)
        {
            viewHolder = new MenuViewHolder();
            view = inflater.inflate(R.layout.item_home_menu_grid, null);
            viewHolder.icon = (ImageView)view.findViewById(R.id.Image);
            viewHolder.name = (TextView)view.findViewById(R.id.menu_item_name);
            view.setTag(viewHolder);
        }
        else
        {
            viewHolder = (MenuViewHolder)view.getTag();
        }

        viewHolder.icon.setImageResource(items.get(i).getIconResId());
        // Size and color are reapplied on every bind, so recycled and fresh rows look the same;
        // setTextSize with a bare number uses scaled pixels.
        viewHolder.name.setTextSize(14);
        viewHolder.name.setTextColor(Color.rgb(95, 100, 110));
        viewHolder.name.setText(items.get(i).getName());

        return view;
    }
}
