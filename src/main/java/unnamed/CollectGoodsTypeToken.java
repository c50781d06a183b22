/*
 * Gives Gson the full JsonResult<String> type for parsing the collect-goods details reply, and
 * keeps a reference to its task.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class CollectGoodsTypeToken extends TypeToken<JsonResult<String>> {
    final CollectGoodsDetailsTask task;

    CollectGoodsTypeToken(CollectGoodsDetailsTask task) {
        this.task = task;
    }
}
