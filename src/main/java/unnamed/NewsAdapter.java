/*
 * Shows a list of news groups, one row per group. The first news item of a group fills the row's
 * header title and image. Every later item is inflated as a separate normal row and appended to
 * the header's container. Images load through the shared ImageLoader instance.
 */
package unnamed;

import net.peltavel.R;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.peltavel.entity.HuaKeNews;

public class NewsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<List<HuaKeNews>> groups;
	Context context;

	public NewsAdapter(Context context, List<List<HuaKeNews>> newsGroup) {
		this.context = context;
		this.groups = newsGroup;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsHeaderViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_news_header, null);
			holder = new NewsHeaderViewHolder(this,convertView);
			convertView.setTag(holder);
		} else {
			holder = (NewsHeaderViewHolder) convertView.getTag();
		}
		List<HuaKeNews> newsList=groups.get(position);
		if(newsList!=null&&newsList.size()>0){
			HuaKeNews news=newsList.get(0);
			holder.title.setText(news.getNewsTitle());
			ImageLoader.getInstance().displayImage(news.getNewsImg(), holder.image);
		}
		
		// 复用的视图先清空旧的子项
		holder.container.removeAllViews();
		// The loop starts at 1 because item 0 is already shown in the header; a group of 4 news
		// gives the header plus 3 child rows.
		for(int i=1;i<newsList.size();i++){
			HuaKeNews news=newsList.get(i);
			// This cast requires the context passed to the constructor to be an Activity; any
			// other context throws ClassCastException. Child views are created on every bind and
			// never recycled, and their holders are only used to fill them.
			LinearLayout layout=(LinearLayout)((Activity)context).getLayoutInflater().inflate(R.layout.list_item_news_normal, null);
			NewsItemViewHolder mHolder=new NewsItemViewHolder(this, layout);
			mHolder.title.setText(news.getNewsTitle());
			ImageLoader.getInstance().displayImage(news.getNewsImg(), mHolder.image);
			holder.container.addView(layout);
		}
		return convertView;
	}
}
