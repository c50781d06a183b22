package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

// Carries the generic result type used to parse the exchange response.
class GoldExchangeTypeToken extends TypeToken<JsonResult<String>> {

    final GoldExchangeTask owner;

    GoldExchangeTypeToken(GoldExchangeTask goldExchangeTask) {
        super();
        owner = goldExchangeTask;
    }
}
