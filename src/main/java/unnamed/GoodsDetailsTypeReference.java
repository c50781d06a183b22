/*
 * Gson type token that fixes JsonResult<HuakeGoodsDetails> in its superclass, so GoodsDetailsTask
 * can parse the reply into that type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.HuakeGoodsDetails;
import net.peltavel.entity.JsonResult;

class GoodsDetailsTypeReference extends TypeToken<JsonResult<HuakeGoodsDetails>>{
    final GoodsDetailsTask task;
    GoodsDetailsTypeReference(GoodsDetailsTask task) {
        this.task=task;
    }
}
