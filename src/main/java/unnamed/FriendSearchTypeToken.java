/*
 * Subclasses Gson's TypeToken so getType() yields the full generic type
 * JsonResult<List<HuaKeUserInfo>>, which erasure would hide. Also keeps the creating task.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuaKeUserInfo;
import net.peltavel.entity.JsonResult;

// Carries the generic result type for JSON deserialization.
class FriendSearchTypeToken extends TypeToken<JsonResult<List<HuaKeUserInfo>>> {
    final FriendSearchTask task;

    FriendSearchTypeToken(FriendSearchTask friendSearchTask) {
        task = friendSearchTask;
    }
}
