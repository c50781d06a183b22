/*
 * Captures the generic type JsonResult<String> for Gson so CouponCancelCollectTask can parse its
 * server reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class CollectRemoveTypeToken extends TypeToken<JsonResult<String>> {
	final CouponCancelCollectTask outer;

	CollectRemoveTypeToken(CouponCancelCollectTask outer) {
		super();
		this.outer = outer;
	}
}
