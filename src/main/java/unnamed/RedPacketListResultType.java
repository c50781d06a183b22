package unnamed;

import java.util.List;

import net.peltavel.entity.HongBaolist;
import net.peltavel.entity.JsonResult;

class RedPacketListResultType extends TypeReference<JsonResult<List<HongBaolist>>>{
	final RedPacketListTask task;

	RedPacketListResultType(RedPacketListTask task)
	{
		super();
		this.task=task;
  }
}
