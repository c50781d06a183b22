/*
 * Gson type token that captures JsonResult<List<HuakeGoods>> as its superclass type, and it is
 * built with an OwnGoodsListTask reference.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuakeGoods;
import net.peltavel.entity.JsonResult;

class GoodsListTypeReference extends TypeToken<JsonResult<List<HuakeGoods>>>{
    final OwnGoodsListTask task;
    GoodsListTypeReference(OwnGoodsListTask task) {
        this.task=task;
    }
}
