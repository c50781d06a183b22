package unnamed;

import java.util.List;

import net.peltavel.entity.HuaKeGoldReflected;
import net.peltavel.entity.JsonResult;

class GoldReflectedTypeReference extends TypeReference<JsonResult<List<HuaKeGoldReflected>>>{
    final GoldReflectedTask task;
    GoldReflectedTypeReference(GoldReflectedTask task) {
        this.task=task;
    }
}
