package unnamed;

import net.peltavel.entity.JsonResult;

class CancelOrderResultType extends TypeReference<JsonResult<String>>{
	final CancelOrderTask task;

	CancelOrderResultType(CancelOrderTask task)
	{
		super();
		this.task=task;
  }
}
