package unnamed;

import net.peltavel.entity.JsonResult;

class AlipayStatusTypeToken extends wa<JsonResult<String>> {
    final AlipayStatusTask task;

    AlipayStatusTypeToken(AlipayStatusTask task) {
        this.task = task;
    }
}
