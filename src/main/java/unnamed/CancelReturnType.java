/*
 * Gson type token that parses the cancel-return response as a JsonResult holding a String.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class CancelReturnType extends TypeToken<JsonResult<String>> {
    final CancelReturnTask task;

    CancelReturnType(CancelReturnTask task) {
        this.task = task;
    }
}
