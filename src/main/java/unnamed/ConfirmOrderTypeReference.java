package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

// Captures the generic response type for JSON parsing.
class ConfirmOrderTypeReference extends TypeToken<JsonResult<String>> {
final OrgBaseConfirmOrderTask owner;

ConfirmOrderTypeReference(OrgBaseConfirmOrderTask task) {
    super();
    owner = task;
    }
}
