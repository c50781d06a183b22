package unnamed;

import net.peltavel.entity.HuaKeUserInfo;
import net.peltavel.entity.JsonResult;

class PublishTaskTypeToken extends JsonTypeToken<JsonResult<HuaKeUserInfo>> {
	final PublishTaskSubmit outer;

	PublishTaskTypeToken(PublishTaskSubmit outer) {
		super();
		this.outer = outer;
	}
}
