/*
 * Gson type token capturing JsonResult<List<HuaKeAdvert>>, so AdvertLoadTask can parse its advert
 * response with its full generic type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuaKeAdvert;
import net.peltavel.entity.JsonResult;

class AdvertLoadResultType extends TypeToken<JsonResult<List<HuaKeAdvert>>>{
	final AdvertLoadTask task;

	AdvertLoadResultType(AdvertLoadTask task)
	{
		super();
		this.task=task;
  }
}
