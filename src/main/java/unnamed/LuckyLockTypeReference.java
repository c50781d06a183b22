package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuaKeLock;
import net.peltavel.entity.JsonResult;

// Captures the generic response type for JSON parsing.
class LuckyLockTypeReference extends TypeToken<JsonResult<List<HuaKeLock>>> {
    final LuckyLockFetchTask owner;

    LuckyLockTypeReference(LuckyLockFetchTask task) {
        super();
        owner = task;
    }
}
