package unnamed;

import net.peltavel.entity.JsonResult;

// Captures the generic response type for JSON parsing.
class SendOrderTypeReference extends wa<JsonResult<String>> {
final SendOrderTask owner;

SendOrderTypeReference(SendOrderTask task) {
    super();
    owner = task;
    }
}
