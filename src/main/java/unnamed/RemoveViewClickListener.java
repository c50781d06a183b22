/*
 * Click listener that removes the view given at construction from the given LinearLayout,
 * regardless of which view received the click.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import net.peltavel.activity.CreateGoodsActivity;

public class RemoveViewClickListener implements View.OnClickListener {
	
	final CreateGoodsActivity activity;

	private LinearLayout container;
	private View view;
	public RemoveViewClickListener(CreateGoodsActivity activity, LinearLayout container, View view){
        this.activity=activity;
		this.container = container;
		this.view = view;
	}
	@Override
	public void onClick(View clickedView) {
		container.removeView(view);
	}

}
