/*
 * Captures the generic type JsonResult<String> for Gson so UserChannelBind can parse its reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class UserChannelBindTypeToken extends TypeToken<JsonResult<String>> {
	final UserChannelBind outer;

	UserChannelBindTypeToken(UserChannelBind outer) {
		super();
		this.outer = outer;
	}
}
