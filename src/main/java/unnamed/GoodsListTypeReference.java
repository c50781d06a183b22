package unnamed;

import java.util.List;

import net.peltavel.entity.HuakeGoods;
import net.peltavel.entity.JsonResult;

class GoodsListTypeReference extends TypeReference<JsonResult<List<HuakeGoods>>>{
    final GoodsListTask2 task;
    GoodsListTypeReference(GoodsListTask2 task) {
        this.task=task;
    }
}
