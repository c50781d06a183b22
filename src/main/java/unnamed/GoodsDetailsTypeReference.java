package unnamed;

import net.peltavel.entity.HuakeGoodsDetails;
import net.peltavel.entity.JsonResult;

class GoodsDetailsTypeReference extends TypeReference<JsonResult<HuakeGoodsDetails>>{
    final GoodsDetailsTask task;
    GoodsDetailsTypeReference(GoodsDetailsTask task) {
        this.task=task;
    }
}
