/*
 * Gives Gson the full generic type JsonResult<List<HuakeGoodsOrder>> through getType(), so the
 * return-order reply parses into typed orders.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuakeGoodsOrder;
import net.peltavel.entity.JsonResult;

// Captures the generic response type for JSON parsing.
class ReturnOrderListTypeReference extends TypeToken<JsonResult<List<HuakeGoodsOrder>>> {
final ReturnOrderListFetchTask owner;

ReturnOrderListTypeReference(ReturnOrderListFetchTask task) {
    super();
    owner = task;
    }
}
