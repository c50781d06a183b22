/*
 * Captures the generic type JsonResult<String> for Gson so InfoCancelCollectTask can parse its
 * server reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class CollectUpdateTypeToken extends TypeToken<JsonResult<String>> {
	final InfoCancelCollectTask outer;

	CollectUpdateTypeToken(InfoCancelCollectTask outer) {
		super();
		this.outer = outer;
	}
}
