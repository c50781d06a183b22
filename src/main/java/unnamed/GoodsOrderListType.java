/*
 * Gson type token for a JsonResult wrapping a list of goods orders, so each element parses into
 * the order class.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuakeGoodsOrder;
import net.peltavel.entity.JsonResult;

class GoodsOrderListType extends TypeToken<JsonResult<List<HuakeGoodsOrder>>> {
    final GoodsOrderListTask task;

    GoodsOrderListType(GoodsOrderListTask task) {
        this.task = task;
    }
}
