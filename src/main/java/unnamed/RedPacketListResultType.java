/*
 * Gson type token for JsonResult<List<HongBaolist>>, used by RedPacketListTask to parse one page
 * of red packets.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HongBaolist;
import net.peltavel.entity.JsonResult;

class RedPacketListResultType extends TypeToken<JsonResult<List<HongBaolist>>>{
	final RedPacketListTask task;

	RedPacketListResultType(RedPacketListTask task)
	{
		super();
		this.task=task;
  }
}
