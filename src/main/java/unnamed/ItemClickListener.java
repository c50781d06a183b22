package unnamed;

import android.view.View;

/**
 * 列表项点击监听：the clicked view and its position.
 */
public interface ItemClickListener {

	public void onItemClick(View view, int position);

}
