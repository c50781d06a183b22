/*
 * Captures the `JsonResult<String>` generic type for Gson through a `TypeToken` subclass, and
 * keeps a reference to a `UrlFetchTask`.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class UrlFetchType extends TypeToken<JsonResult<String>> {
    final UrlFetchTask task;

    UrlFetchType(UrlFetchTask task) {
        this.task = task;
    }
}
