package unnamed;

import net.peltavel.entity.JsonResult;

class CollectRemoveTypeToken extends JsonTypeToken<JsonResult<String>> {
	final CouponCancelCollectTask outer;

	CollectRemoveTypeToken(CouponCancelCollectTask outer) {
		super();
		this.outer = outer;
	}
}
