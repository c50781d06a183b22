/*
 * Gson type token for JsonResult<String>, used by ExpressUpdateTask to parse the update reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class ExpressUpdateResultType extends TypeToken<JsonResult<String>>{
	final ExpressUpdateTask task;

	ExpressUpdateResultType(ExpressUpdateTask task)
	{
		super();
		this.task=task;
  }
}
