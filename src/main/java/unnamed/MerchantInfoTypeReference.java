package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.HuaKeMerchants;
import net.peltavel.entity.JsonResult;

// Captures the generic response type for JSON parsing.
class MerchantInfoTypeReference extends TypeToken<JsonResult<HuaKeMerchants>> {
final MerchantInfoFetchTask owner;

MerchantInfoTypeReference(MerchantInfoFetchTask task) {
    super();
    owner = task;
    }
}
