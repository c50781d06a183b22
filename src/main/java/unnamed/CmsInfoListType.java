/*
 * Gson type token for a JsonResult wrapping a list of content entries, so each list element parses
 * into the entry class.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuaKeCmsInfo;
import net.peltavel.entity.JsonResult;

class CmsInfoListType extends TypeToken<JsonResult<List<HuaKeCmsInfo>>> {
    final CmsInfoListTask task;

    CmsInfoListType(CmsInfoListTask task) {
        this.task = task;
    }
}
