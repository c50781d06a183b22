package unnamed;

import net.peltavel.entity.HuaKeOrderUserGoods;
import net.peltavel.entity.JsonResult;

// Carries the generic result type for JSON deserialization.
class OrderDetailTypeToken extends TypeReference<JsonResult<HuaKeOrderUserGoods>> {
    final OrderDetailTask task;

    OrderDetailTypeToken(OrderDetailTask orderDetailTask) {
        task = orderDetailTask;
    }
}
