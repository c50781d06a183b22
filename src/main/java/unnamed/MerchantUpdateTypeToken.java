package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

// Carries the generic result type for JSON deserialization.
class MerchantUpdateTypeToken extends TypeToken<JsonResult<String>> {
    final MerchantUpdateTask task;

    MerchantUpdateTypeToken(MerchantUpdateTask merchantUpdateTask) {
        task = merchantUpdateTask;
    }
}
