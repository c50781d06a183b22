package unnamed;

import net.peltavel.entity.JsonResult;

// Carries the generic result type used to parse the exchange response.
class GoldExchangeTypeToken extends wa<JsonResult<String>> {

    final GoldExchangeTask owner;

    GoldExchangeTypeToken(GoldExchangeTask goldexchangetask) {
        super();
        owner = goldexchangetask;
    }
}
