/*
 * Shows a chosen place in the activity's address view as one line of text.
 */
package unnamed;

import net.peltavel.activity.AboutHuakeActivity;

public class AboutCityTextSetter implements CityCallback {

	final AboutHuakeActivity activity;
	
	public AboutCityTextSetter(AboutHuakeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCityChosen(String provinceName, String cityName, String unitName) {
		// The three names are joined with no separator, so province A, city B and unit C show as
		// "ABC".
		AboutHuakeActivity.getAddressView(activity).setText(provinceName + cityName + unitName);
	}

}
