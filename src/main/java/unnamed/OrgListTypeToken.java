package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuaKeOrgBase;
import net.peltavel.entity.JsonResult;

// Carries the generic result type used to parse the organisation list response.
class OrgListTypeToken extends TypeToken<JsonResult<List<HuaKeOrgBase>>> {

    final OrgListTask owner;

    OrgListTypeToken(OrgListTask orgListTask) {
        super();
        owner = orgListTask;
    }
}
