package unnamed;

import net.peltavel.entity.HuaKeAdvert;

/**
 * Receives the advert the user selected.
 */
public interface OnAdvertSelectedListener {

	public void onAdvertSelected(HuaKeAdvert hfAdvert);

}
