package unnamed;

import net.peltavel.entity.JsonResult;

class ScoreRechargeResultType extends TypeReference<JsonResult<String>>{
	final ScoreRechargeTask task;

	ScoreRechargeResultType(ScoreRechargeTask task)
	{
		super();
		this.task=task;
  }
}
