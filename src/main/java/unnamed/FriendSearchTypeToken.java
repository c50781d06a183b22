package unnamed;

import java.util.List;

import net.peltavel.entity.HuaKeUserInfo;
import net.peltavel.entity.JsonResult;

// Carries the generic result type for JSON deserialization.
class FriendSearchTypeToken extends TypeReference<JsonResult<List<HuaKeUserInfo>>> {
    final FriendSearchTask task;

    FriendSearchTypeToken(FriendSearchTask friendSearchTask) {
        task = friendSearchTask;
    }
}
