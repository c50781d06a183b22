package unnamed;

import net.peltavel.entity.HuaKeMerchants;
import net.peltavel.entity.JsonResult;

// Captures the generic response type for JSON parsing.
class MerchantInfoTypeReference extends wa<JsonResult<HuaKeMerchants>> {
final MerchantInfoFetchTask owner;

MerchantInfoTypeReference(MerchantInfoFetchTask task) {
    super();
    owner = task;
    }
}
