package unnamed;

import net.peltavel.entity.JsonResult;

class OrgBaseCancelOrderResultType extends TypeReference<JsonResult<String>>{
	final OrgBaseCancelOrderTask task;

	OrgBaseCancelOrderResultType(OrgBaseCancelOrderTask task)
	{
		super();
		this.task=task;
  }
}
