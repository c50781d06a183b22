/*
 * Captures the generic type JsonResult<String> for Gson so GoodsCancelCollectTask can parse its
 * reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class CollectAddTypeToken extends TypeToken<JsonResult<String>> {
	final GoodsCancelCollectTask outer;

	CollectAddTypeToken(GoodsCancelCollectTask outer) {
		super();
		this.outer = outer;
	}
}
