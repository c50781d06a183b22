/*
 * Gson type token for parsing the advertising-deletion reply as a JsonResult with String data.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class DeleteAdvertisingResultType extends TypeToken<JsonResult<String>> {
    final DeleteAdvertisingTask owner;

    DeleteAdvertisingResultType(DeleteAdvertisingTask owner) {
        this.owner = owner;
    }
}
