/*
 * Lists HuaKeAdvertising entries with a thumbnail, title, phone and a reward label. Each row
 * caches its views in a LookAdvertViewHolder tag, so recycled rows skip the view lookups. The
 * thumbnail URL and its target view are passed to the ImageLoader instance captured when the
 * adapter is created.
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

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.peltavel.entity.HuaKeAdvertising;

public class AdvertAdapter extends BaseAdapter
{
    /**
     * The loader is taken once per adapter instance rather than on every bind.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context;
    private List<HuaKeAdvertising> items;
    private LayoutInflater inflater;

    public AdvertAdapter(Context context, List<HuaKeAdvertising> items)
    {
        this.context = context;
        this.items = items;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        LookAdvertViewHolder viewHolder = null;
        if(view==null)
        {
            viewHolder = new LookAdvertViewHolder();
            view = inflater.inflate(R.layout.item_look_advert, null);
            viewHolder.image = (ImageView)view.findViewById(R.id.Image);
            viewHolder.title = (TextView)view.findViewById(R.id.details);
            viewHolder.phone = (TextView)view.findViewById(R.id.phone);
            viewHolder.reward = (TextView)view.findViewById(R.id.reward);
            view.setTag(viewHolder);
        }
        else
        {
            viewHolder = (LookAdvertViewHolder)view.getTag();
        }

        // A request is issued on every bind, so a recycled row is handed the new entry's thumbnail
        // URL each time.
        imageLoader.displayImage(items.get(i).getAdThumbnailurl(), viewHolder.image);

        viewHolder.title.setText(items.get(i).getAdTitle());

        viewHolder.phone.setText(items.get(i).getAdTelphone());

        // Only a count of exactly 0 shows the coin reward text. Any other value, including a
        // negative one, shows the claimed text.
        if (items.get(i).getCountDone()==0)
        {
            viewHolder.reward.setText("+10金币");
        }
        else
        {
            viewHolder.reward.setText("已领取");
        }

        return view;
    }
}
