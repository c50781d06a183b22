package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.HuaKeOrderUserGoods;
import net.peltavel.entity.JsonResult;

// Carries the generic result type for JSON deserialization.
class OrderDetailTypeToken extends TypeToken<JsonResult<HuaKeOrderUserGoods>> {
    final OrderDetailTask task;

    OrderDetailTypeToken(OrderDetailTask orderDetailTask) {
        task = orderDetailTask;
    }
}
