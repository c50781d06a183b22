package unnamed;

import net.peltavel.entity.JsonResult;

class UserChannelBindTypeToken extends JsonTypeToken<JsonResult<String>> {
	final UserChannelBind outer;

	UserChannelBindTypeToken(UserChannelBind outer) {
		super();
		this.outer = outer;
	}
}
