/*
 * Lists menu entries with the icon drawn to the left of the title. An unread dot appears only when
 * the entry reports news. Views are cached in a MenuNewsViewHolder kept on the row's tag.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.peltavel.entity.MenuItem;

public class MenuNewsAdapter extends BaseAdapter {

    private Context context;
    private List<MenuItem> items;
    private LayoutInflater inflater;

    public MenuNewsAdapter(Context context, List<MenuItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MenuNewsViewHolder viewHolder = null;
        MenuItem item = items.get(i);

        if (view == null) {
            viewHolder = new MenuNewsViewHolder();
            view = inflater.inflate(R.layout.item_center, null);
            viewHolder.title = (TextView) view.findViewById(R.id.details);
            viewHolder.newsDot = (ImageView) view.findViewById(R.id.item_menu_dot);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MenuNewsViewHolder) view.getTag();
            // A recycled row may still show the dot from its previous entry, so the dot is hidden
            // first and shown again below only if needed. A freshly inflated row keeps whatever
            // visibility the layout declares.
            viewHolder.newsDot.setVisibility(View.GONE);
        }

        viewHolder.title.setText(item.getName());
        // Passing 0 for the other three sides leaves them without drawables. The left drawable
        // replaces any icon set by an earlier bind.
        viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(item.getIconResId(), 0, 0, 0);
        if (item.isHasNews())
            viewHolder.newsDot.setVisibility(View.VISIBLE);

        return view;
    }
}
