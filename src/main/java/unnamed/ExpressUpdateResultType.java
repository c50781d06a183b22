package unnamed;

import net.peltavel.entity.JsonResult;

class ExpressUpdateResultType extends TypeReference<JsonResult<String>>{
	final ExpressUpdateTask task;

	ExpressUpdateResultType(ExpressUpdateTask task)
	{
		super();
		this.task=task;
  }
}
