package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.GetRmb;
import net.peltavel.entity.JsonResult;

// Captures the generic response type for JSON parsing.
class CommissionTypeReference extends TypeToken<JsonResult<GetRmb>> {
final CommissionFetchTask owner;

CommissionTypeReference(CommissionFetchTask task) {
    super();
    owner = task;
    }
}
