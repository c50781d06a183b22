/*
 * Gives Gson the full generic type JsonResult<HuaKeUserInfo>, which erasure would otherwise lose,
 * so AdvertScoreTask can parse its reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.HuaKeUserInfo;
import net.peltavel.entity.JsonResult;

class AdvertRewardTypeToken extends TypeToken<JsonResult<HuaKeUserInfo>> {
	final AdvertScoreTask outer;

	AdvertRewardTypeToken(AdvertScoreTask outer) {
		super();
		this.outer = outer;
	}
}
