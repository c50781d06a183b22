/*
 * Gson type token that captures JsonResult<HuakeGoods> in its superclass, so GoodsInfoTask can
 * deserialize the reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.HuakeGoods;
import net.peltavel.entity.JsonResult;

class GoodsInfoTypeReference extends TypeToken<JsonResult<HuakeGoods>>{
    final GoodsInfoTask task;
    GoodsInfoTypeReference(GoodsInfoTask task) {
        this.task=task;
    }
}
