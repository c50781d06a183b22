package unnamed;

import net.peltavel.entity.GetRmb;
import net.peltavel.entity.JsonResult;

// Captures the generic response type for JSON parsing.
class CommissionTypeReference extends wa<JsonResult<GetRmb>> {
final CommissionFetchTask owner;

CommissionTypeReference(CommissionFetchTask task) {
    super();
    owner = task;
    }
}
