package unnamed;

import net.peltavel.entity.HuakeGoods;
import net.peltavel.entity.JsonResult;

class GoodsInfoTypeReference extends TypeReference<JsonResult<HuakeGoods>>{
    final GoodsInfoTask task;
    GoodsInfoTypeReference(GoodsInfoTask task) {
        this.task=task;
    }
}
