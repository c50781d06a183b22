package unnamed;

import java.util.List;

import net.peltavel.entity.HongBaoFrom;
import net.peltavel.entity.JsonResult;

class LuckyManTypeReference extends TypeReference<JsonResult<List<HongBaoFrom>>>{
    final LuckyManTask task;
    LuckyManTypeReference(LuckyManTask task) {
        this.task=task;
    }
}
