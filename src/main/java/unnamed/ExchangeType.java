/*
 * Gson type token that parses the exchange response as a JsonResult holding a String.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class ExchangeType extends TypeToken<JsonResult<String>> {
    final ExchangeTask task;

    ExchangeType(ExchangeTask task) {
        this.task = task;
    }
}
