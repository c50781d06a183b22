package unnamed;

import java.util.List;

import net.peltavel.entity.HuaKeMoney;
import net.peltavel.entity.JsonResult;

class MoneyDetailResultType extends TypeReference<JsonResult<List<HuaKeMoney>>>{
	final MoneyDetailTask task;

	MoneyDetailResultType(MoneyDetailTask task)
	{
		super();
		this.task=task;
  }
}
