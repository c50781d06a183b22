/*
 * Subclassing TypeToken keeps JsonResult<List<HuakeGoodsOrder>> available at runtime for Gson. The
 * task reference is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuakeGoodsOrder;
import net.peltavel.entity.JsonResult;

// Carries the generic result type for JSON deserialization.
class ShopGoodsOrderListTypeToken extends TypeToken<JsonResult<List<HuakeGoodsOrder>>> {
    final ShopGoodsOrderListTask task;

    ShopGoodsOrderListTypeToken(ShopGoodsOrderListTask listTask) {
        task = listTask;
    }
}
