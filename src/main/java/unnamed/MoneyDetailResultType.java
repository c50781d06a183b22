/*
 * Gson type token for JsonResult<List<HuaKeMoney>>, letting MoneyDetailTask parse a page of
 * account entries.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuaKeMoney;
import net.peltavel.entity.JsonResult;

class MoneyDetailResultType extends TypeToken<JsonResult<List<HuaKeMoney>>>{
	final MoneyDetailTask task;

	MoneyDetailResultType(MoneyDetailTask task)
	{
		super();
		this.task=task;
  }
}
