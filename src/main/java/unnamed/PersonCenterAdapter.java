/*
 * Binds personal-centre menu items, each an icon and a label, into list rows. It builds on
 * ArrayAdapter, which holds the items and answers getItem, and inflates the layout resource passed
 * to the constructor for every new row.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.peltavel.entity.PersonCenterItem;

public class PersonCenterAdapter extends ArrayAdapter<PersonCenterItem> {
    /**
     * Layout resource given to the constructor; getView inflates it itself instead of relying on
     * ArrayAdapter's default binding.
     */
    private int itemLayout;
    LayoutInflater inflater;
    public PersonCenterAdapter(Context context, int resource, List<PersonCenterItem> objects) {
        super(context, resource, objects);
        itemLayout = resource;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	PersonCenterItem item = getItem(position);
    	PersonCenterViewHolder holder = null;
        if (convertView == null) {
        	convertView = inflater.inflate(itemLayout, null);
            holder = new PersonCenterViewHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.personCenterItemImage);
            holder.title = (TextView) convertView.findViewById(R.id.personCenterItemText);
            convertView.setTag(holder);
        } else {
            holder = (PersonCenterViewHolder) convertView.getTag();
        }
        // The item supplies a drawable resource id for the icon and the label text.
        holder.image.setImageResource(item.getItme_img());
        holder.title.setText(item.getItme_text());
        return convertView;
    }
}
