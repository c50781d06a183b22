/*
 * Gson type token for parsing the collect reply as a JsonResult with String data.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class CollectResultType extends TypeToken<JsonResult<String>> {
    final CollectTask owner;

    CollectResultType(CollectTask owner) {
        this.owner = owner;
    }
}
