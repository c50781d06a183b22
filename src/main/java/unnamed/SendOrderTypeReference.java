package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

// Captures the generic response type for JSON parsing.
class SendOrderTypeReference extends TypeToken<JsonResult<String>> {
final SendOrderTask owner;

SendOrderTypeReference(SendOrderTask task) {
    super();
    owner = task;
    }
}
