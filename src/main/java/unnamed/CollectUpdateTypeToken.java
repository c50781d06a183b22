package unnamed;

import net.peltavel.entity.JsonResult;

class CollectUpdateTypeToken extends JsonTypeToken<JsonResult<String>> {
	final InfoCancelCollectTask outer;

	CollectUpdateTypeToken(InfoCancelCollectTask outer) {
		super();
		this.outer = outer;
	}
}
