package unnamed;

import net.peltavel.entity.JsonResult;

// Carries the generic result type for JSON deserialization.
class GoodsUpdateTypeToken extends TypeReference<JsonResult<String>> {
    final GoodsUpdateTask task;

    GoodsUpdateTypeToken(GoodsUpdateTask goodsUpdateTask) {
        task = goodsUpdateTask;
    }
}
