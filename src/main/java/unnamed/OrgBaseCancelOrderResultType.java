/*
 * Gson type token for JsonResult<String>, used by OrgBaseCancelOrderTask to parse the merchant
 * cancel reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class OrgBaseCancelOrderResultType extends TypeToken<JsonResult<String>>{
	final OrgBaseCancelOrderTask task;

	OrgBaseCancelOrderResultType(OrgBaseCancelOrderTask task)
	{
		super();
		this.task=task;
  }
}
