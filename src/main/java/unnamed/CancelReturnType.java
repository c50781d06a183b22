package unnamed;

import net.peltavel.entity.JsonResult;

class CancelReturnType extends wa<JsonResult<String>> {
    final CancelReturnTask task;

    CancelReturnType(CancelReturnTask task) {
        this.task = task;
    }
}
