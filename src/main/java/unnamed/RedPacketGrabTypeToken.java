package unnamed;

import net.peltavel.entity.JsonResult;

class RedPacketGrabTypeToken extends wa<JsonResult<JsonResult>> {
    final RedPacketGrabTask task;

    RedPacketGrabTypeToken(RedPacketGrabTask task) {
        this.task = task;
    }
}
