package unnamed;

import net.peltavel.entity.JsonResult;

// Captures the generic response type for JSON parsing.
class ConfirmOrderTypeReference extends wa<JsonResult<String>> {
final ConfirmOrderTask2 owner;

ConfirmOrderTypeReference(ConfirmOrderTask2 task) {
    super();
    owner = task;
    }
}
