package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

// Carries the generic result type for JSON deserialization.
class GoodsReleaseTypeToken extends TypeToken<JsonResult<String>> {
    final GoodsReleaseTask task;

    GoodsReleaseTypeToken(GoodsReleaseTask goodsReleaseTask) {
        task = goodsReleaseTask;
    }
}
