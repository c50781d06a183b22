/*
 * Gson type token for JsonResult<HuaKeOrgBase>, used by OrgBaseInfoTask to parse a single
 * organization record.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.HuaKeOrgBase;
import net.peltavel.entity.JsonResult;

class OrgBaseInfoResultType extends TypeToken<JsonResult<HuaKeOrgBase>>{
	final OrgBaseInfoTask task;

	OrgBaseInfoResultType(OrgBaseInfoTask task)
	{
		super();
		this.task=task;
  }
}
