/*
 * Gson type token for JsonResult<String>, used by ScoreRechargeTask to parse the recharge reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class ScoreRechargeResultType extends TypeToken<JsonResult<String>>{
	final ScoreRechargeTask task;

	ScoreRechargeResultType(ScoreRechargeTask task)
	{
		super();
		this.task=task;
  }
}
