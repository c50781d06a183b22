/*
 * Caches the views of one golds row, plus the GoldsAdapter that created it, so recycled rows skip
 * findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 显示金币的视图容器
 *
 */
class GoldsViewHolder {

	ImageView logo;
	LinearLayout backgroundLayout;
	TextView nameText, numText, contentText;
	final GoldsAdapter owner;
	
	GoldsViewHolder(GoldsAdapter owner) {
		super();
		this.owner = owner;
	}
	
	
}
