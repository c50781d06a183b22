/*
 * Gson type token that captures JsonResult<List<HongBaoFrom>> as its superclass type, so
 * LuckyManTask can parse the reply with full generics.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HongBaoFrom;
import net.peltavel.entity.JsonResult;

class LuckyManTypeReference extends TypeToken<JsonResult<List<HongBaoFrom>>>{
    final LuckyManTask task;
    LuckyManTypeReference(LuckyManTask task) {
        this.task=task;
    }
}
