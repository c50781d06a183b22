/*
 * Captures JsonResult<HuaKeUserInfo> for Gson so PublishTaskSubmit can parse its reply; holds that
 * task.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.HuaKeUserInfo;
import net.peltavel.entity.JsonResult;

class PublishTaskTypeToken extends TypeToken<JsonResult<HuaKeUserInfo>> {
	final PublishTaskSubmit outer;

	PublishTaskTypeToken(PublishTaskSubmit outer) {
		super();
		this.outer = outer;
	}
}
