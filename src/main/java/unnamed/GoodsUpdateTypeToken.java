package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

// Carries the generic result type for JSON deserialization.
class GoodsUpdateTypeToken extends TypeToken<JsonResult<String>> {
    final GoodsUpdateTask task;

    GoodsUpdateTypeToken(GoodsUpdateTask goodsUpdateTask) {
        task = goodsUpdateTask;
    }
}
