package unnamed;

import net.peltavel.entity.JsonResult;

// Carries the generic result type for JSON deserialization.
class MerchantUpdateTypeToken extends TypeReference<JsonResult<String>> {
    final MerchantUpdateTask task;

    MerchantUpdateTypeToken(MerchantUpdateTask merchantUpdateTask) {
        task = merchantUpdateTask;
    }
}
