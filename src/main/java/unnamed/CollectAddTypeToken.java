package unnamed;

import net.peltavel.entity.JsonResult;

class CollectAddTypeToken extends JsonTypeToken<JsonResult<String>> {
	final GoodsCancelCollectTask outer;

	CollectAddTypeToken(GoodsCancelCollectTask outer) {
		super();
		this.outer = outer;
	}
}
