/*
 * Click handler bound to one child view: a click detaches that view from the LinearLayout given at
 * construction.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import net.peltavel.activity.DisposeGoodsActivity;

public class DisposeGoodsRemoveViewListener implements View.OnClickListener {
	
	final DisposeGoodsActivity activity;

	private LinearLayout container;
	private View view;

	public DisposeGoodsRemoveViewListener(DisposeGoodsActivity activity,
			LinearLayout container, View view) {
		this.activity = activity;
		this.container = container;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// The clicked view v is ignored; it is always the stored view that gets removed.
		container.removeView(view);

	}

}
