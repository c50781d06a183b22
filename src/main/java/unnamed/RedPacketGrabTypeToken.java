/*
 * Gives Gson the nested JsonResult<JsonResult> type for parsing the red-packet grab reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class RedPacketGrabTypeToken extends TypeToken<JsonResult<JsonResult>> {
    final RedPacketGrabTask task;

    RedPacketGrabTypeToken(RedPacketGrabTask task) {
        this.task = task;
    }
}
