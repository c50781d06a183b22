/*
 * Binds a list of games to rows that show an icon, a name and a description. Rows are inflated
 * once, with their views cached in a GameViewHolder tag. Each bind sets all three views from the
 * game at that position, so a recycled row keeps no leftover content.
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

import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.HuakeGame;

public class GameAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		return games.size();
	}

	@Override
	public Object getItem(int position) {
		return games.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GameViewHolder holder;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.game_item, null);
			holder = new GameViewHolder();
			holder.icon = (ImageView)convertView.findViewById(R.id.game_img);
			holder.nameView = (TextView)convertView.findViewById(R.id.game_name);
			holder.detailView = (TextView)convertView.findViewById(R.id.game_desc);
			convertView.setTag(holder);
		}else{
			holder = (GameViewHolder)convertView.getTag();
		}
		// getResId must return a drawable resource id, because setImageResource takes a resource.
		holder.icon.setImageResource(games.get(position).getResId());
		holder.nameView.setText(games.get(position).getName());
		holder.detailView.setText(games.get(position).getDetail());
		return convertView;
	}

	/**
	 * The constructor replaces this empty list with its argument, keeping that list by reference.
	 */
	private List<HuakeGame> games = new ArrayList<HuakeGame>();
	private Context context;
	private LayoutInflater inflater;
	public GameAdapter(Context context,List<HuakeGame> games) {
		this.context = context;
		this.games = games;
		inflater = LayoutInflater.from(this.context);
	}
	
	

}
