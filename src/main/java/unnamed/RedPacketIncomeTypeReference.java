package unnamed;

import net.peltavel.entity.HongBao;
import net.peltavel.entity.JsonResult;

class RedPacketIncomeTypeReference extends TypeReference<JsonResult<HongBao>> {
    final RedPacketIncomeTask task;

    RedPacketIncomeTypeReference(RedPacketIncomeTask task) {
        this.task = task;
    }
}
