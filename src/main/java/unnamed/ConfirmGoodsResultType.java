package unnamed;

import net.peltavel.entity.JsonResult;

class ConfirmGoodsResultType extends TypeReference<JsonResult<String>>{
	final ConfirmGoodsTask task;

	ConfirmGoodsResultType(ConfirmGoodsTask task)
	{
		super();
		this.task=task;
  }
}
