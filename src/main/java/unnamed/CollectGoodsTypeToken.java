package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class CollectGoodsTypeToken extends TypeToken<JsonResult<String>> {
    final CollectGoodsTask2 task;

    CollectGoodsTypeToken(CollectGoodsTask2 task) {
        this.task = task;
    }
}
