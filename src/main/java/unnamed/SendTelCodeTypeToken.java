package unnamed;

import net.peltavel.entity.JsonResult;

class SendTelCodeTypeToken extends wa<JsonResult<String>> {
    final SendTelCodeTask task;

    SendTelCodeTypeToken(SendTelCodeTask task) {
        this.task = task;
    }
}
