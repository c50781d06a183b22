package unnamed;

import net.peltavel.entity.JsonResult;

// Carries the generic result type for JSON deserialization.
class GoodsReleaseTypeToken extends TypeReference<JsonResult<String>> {
    final GoodsReleaseTask task;

    GoodsReleaseTypeToken(GoodsReleaseTask goodsReleaseTask) {
        task = goodsReleaseTask;
    }
}
