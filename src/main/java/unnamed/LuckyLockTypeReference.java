package unnamed;

import java.util.List;

import net.peltavel.entity.HuaKeLock;
import net.peltavel.entity.JsonResult;

// Captures the generic response type for JSON parsing.
class LuckyLockTypeReference extends wa<JsonResult<List<HuaKeLock>>> {
    final LuckyLockFetchTask owner;

    LuckyLockTypeReference(LuckyLockFetchTask task) {
        super();
        owner = task;
    }
}
