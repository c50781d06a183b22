/*
 * Renders MyGolds entries into rows built from a layout id chosen by the caller. The same list is
 * passed to ArrayAdapter and also kept in golds; getCount and getView read golds directly, while
 * getItem is inherited from ArrayAdapter. Each new row gets a GoldsViewHolder as its tag. Every
 * bind sets the background, logo, number, content and name from the entry.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.peltavel.entity.MyGolds;

public class GoldsAdapter extends ArrayAdapter<MyGolds> {
	
	private Context context;
	private List<MyGolds> golds;
	/**
	 * The layout must contain the logo, textName, textNum, textContent and background ids, because
	 * getView casts each lookup to ImageView, TextView or LinearLayout.
	 */
	private int layoutResId;

	public GoldsAdapter(Context context, int layoutResId,
			List<MyGolds> golds) {
		super(context, layoutResId, golds);
		this.golds = golds;
		this.context = context;
		this.layoutResId = layoutResId;
	}
	
	@Override
	public int getCount() {
		return golds.size();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyGolds myGolds = golds.get(position);
		GoldsViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(this.layoutResId, null);
			holder = new GoldsViewHolder(this);
			holder.logo = (ImageView) convertView.findViewById(R.id.logo);
			holder.nameText = (TextView) convertView.findViewById(R.id.textName);
			holder.numText = (TextView) convertView.findViewById(R.id.textNum);
			holder.contentText = (TextView) convertView.findViewById(R.id.textContent);
			holder.backgroundLayout = (LinearLayout) convertView.findViewById(R.id.background);
			convertView.setTag(holder);
		} else {
			holder = (GoldsViewHolder) convertView.getTag();
		}
		 
		// The background and logo come from the entry as resource ids, so they are applied with
		// setBackgroundResource and setImageResource rather than loaded from a URL.
		holder.backgroundLayout.setBackgroundResource(myGolds.getBackground());
		holder.logo.setImageResource(myGolds.getLogoId());
		holder.numText.setText(myGolds.getNum());
		holder.contentText.setText(myGolds.getContent());
		holder.nameText.setText(myGolds.getLogoName());
		
		return convertView;
	}

}
