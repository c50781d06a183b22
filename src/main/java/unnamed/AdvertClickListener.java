/*
 * Opens the held advert's URL in a web view, titled with its ad title, when the bound view is
 * clicked, passing 2 to IntentUtil.openWebView.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import net.peltavel.entity.HuaKeAdvert;

public class AdvertClickListener implements View.OnClickListener {
	
	private Context context;
	private HuaKeAdvert advert;
	
	public AdvertClickListener(Context context, HuaKeAdvert advert) {
		this.context = context;
		this.advert = advert;
	}

	@Override
	public void onClick(View v) {
		IntentUtil.openWebView(context, advert.getAdTitle(), advert.getAdUrl(), 2);
	}

}
