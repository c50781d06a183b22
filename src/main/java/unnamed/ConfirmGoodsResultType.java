/*
 * Gson type token for JsonResult<String>, letting ConfirmGoodsTask parse the confirm-receipt
 * reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class ConfirmGoodsResultType extends TypeToken<JsonResult<String>>{
	final ConfirmGoodsTask task;

	ConfirmGoodsResultType(ConfirmGoodsTask task)
	{
		super();
		this.task=task;
  }
}
