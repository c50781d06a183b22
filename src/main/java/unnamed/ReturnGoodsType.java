package unnamed;

import net.peltavel.entity.JsonResult;

class ReturnGoodsType extends wa<JsonResult<String>> {
    final ReturnGoodsTask task;

    ReturnGoodsType(ReturnGoodsTask task) {
        this.task = task;
    }
}
