package unnamed;

import net.peltavel.entity.JsonResult;

// Captures the generic response type for JSON parsing.
class MerchantSubmitTypeReference extends wa<JsonResult<String>> {
final MerchantSubmitTask owner;

MerchantSubmitTypeReference(MerchantSubmitTask task) {
    super();
    owner = task;
    }
}
