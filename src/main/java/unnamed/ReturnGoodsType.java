/*
 * Gson type token that parses the return-goods response as a JsonResult holding a String.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class ReturnGoodsType extends TypeToken<JsonResult<String>> {
    final ReturnGoodsTask task;

    ReturnGoodsType(ReturnGoodsTask task) {
        this.task = task;
    }
}
