/*
 * Gson type token for JsonResult<String>, used by CancelOrderTask to parse the cancel reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class CancelOrderResultType extends TypeToken<JsonResult<String>>{
	final CancelOrderTask task;

	CancelOrderResultType(CancelOrderTask task)
	{
		super();
		this.task=task;
  }
}
