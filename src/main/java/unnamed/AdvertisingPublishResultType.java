/*
 * Gson type token for parsing the advertising upload reply as a JsonResult with String data.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class AdvertisingPublishResultType extends TypeToken<JsonResult<String>> {
    final AdvertisingPublishTask owner;

    AdvertisingPublishResultType(AdvertisingPublishTask owner) {
        this.owner = owner;
    }
}
