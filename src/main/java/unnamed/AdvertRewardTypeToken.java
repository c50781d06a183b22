package unnamed;

import net.peltavel.entity.HuaKeUserInfo;
import net.peltavel.entity.JsonResult;

class AdvertRewardTypeToken extends JsonTypeToken<JsonResult<HuaKeUserInfo>> {
	final AdvertScoreTask outer;

	AdvertRewardTypeToken(AdvertScoreTask outer) {
		super();
		this.outer = outer;
	}
}
