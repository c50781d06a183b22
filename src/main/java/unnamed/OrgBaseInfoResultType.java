package unnamed;

import net.peltavel.entity.HuaKeOrgBase;
import net.peltavel.entity.JsonResult;

class OrgBaseInfoResultType extends TypeReference<JsonResult<HuaKeOrgBase>>{
	final OrgBaseInfoTask task;

	OrgBaseInfoResultType(OrgBaseInfoTask task)
	{
		super();
		this.task=task;
  }
}
