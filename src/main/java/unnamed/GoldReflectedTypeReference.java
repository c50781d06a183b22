/*
 * Gson type token that holds JsonResult<List<HuaKeGoldReflected>> as its superclass type, so
 * GoldReflectedTask can parse the generic reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuaKeGoldReflected;
import net.peltavel.entity.JsonResult;

class GoldReflectedTypeReference extends TypeToken<JsonResult<List<HuaKeGoldReflected>>>{
    final GoldReflectedTask task;
    GoldReflectedTypeReference(GoldReflectedTask task) {
        this.task=task;
    }
}
