package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

// Captures the generic response type for JSON parsing.
class MerchantSubmitTypeReference extends TypeToken<JsonResult<String>> {
final MerchantSubmitTask owner;

MerchantSubmitTypeReference(MerchantSubmitTask task) {
    super();
    owner = task;
    }
}
