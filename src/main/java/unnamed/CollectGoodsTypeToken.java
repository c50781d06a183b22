package unnamed;

import net.peltavel.entity.JsonResult;

class CollectGoodsTypeToken extends wa<JsonResult<String>> {
    final CollectGoodsTask2 task;

    CollectGoodsTypeToken(CollectGoodsTask2 task) {
        this.task = task;
    }
}
