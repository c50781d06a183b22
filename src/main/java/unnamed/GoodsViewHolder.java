/*
 * Finds and keeps the views of one goods row, including the collect button with its label and
 * icon. GoodsAdapter binds these views, and CollectClickListener toggles them.
 */
package unnamed;

import net.peltavel.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GoodsViewHolder {
	ImageView thumbnail;
	TextView nameView;
	TextView marketPriceView;
	TextView collectText;
	ImageView statusIcon;
	ImageView collectIcon;
	/**
	 * GoodsAdapter gives this tap target a CollectClickListener. collectText and collectIcon are
	 * the views that listener flips.
	 */
	LinearLayout collectButton;
	TextView priceView;
	final GoodsAdapter adapter;
	
	public GoodsViewHolder(GoodsAdapter goodsAdapter,View view) {
		this.adapter = goodsAdapter;
		thumbnail = (ImageView) view.findViewById(R.id.iv_goods);
		nameView = (TextView) view.findViewById(R.id.goods_name);
		marketPriceView = (TextView) view.findViewById(R.id.tv_marketprice);
		collectText = (TextView) view.findViewById(R.id.collect_text);
		statusIcon = (ImageView) view.findViewById(R.id.status_tag);
		collectIcon = (ImageView) view.findViewById(R.id.collect_icon);
		collectButton = (LinearLayout) view.findViewById(R.id.collect_btn);
		priceView = (TextView) view.findViewById(R.id.goods_price);
	}

}
