package unnamed;

import net.peltavel.entity.HuaKeAdvert;

/**
 * Receives the advert whose reward AdvertScoreTask has granted.
 */
public interface OnAdvertSelectedListener {

	public void onAdvertSelected(HuaKeAdvert hfAdvert);

}
