/*
 * Gson type token that captures JsonResult<HongBao> in its superclass, so RedPacketIncomeTask can
 * parse the reply into that type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.HongBao;
import net.peltavel.entity.JsonResult;

class RedPacketIncomeTypeReference extends TypeToken<JsonResult<HongBao>> {
    final RedPacketIncomeTask task;

    RedPacketIncomeTypeReference(RedPacketIncomeTask task) {
        this.task = task;
    }
}
