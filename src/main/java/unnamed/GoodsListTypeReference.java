package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuakeGoods;
import net.peltavel.entity.JsonResult;

class GoodsListTypeReference extends TypeToken<JsonResult<List<HuakeGoods>>>{
    final GoodsListTask2 task;
    GoodsListTypeReference(GoodsListTask2 task) {
        this.task=task;
    }
}
