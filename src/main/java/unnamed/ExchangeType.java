package unnamed;

import net.peltavel.entity.JsonResult;

class ExchangeType extends wa<JsonResult<String>> {
    final ExchangeTask task;

    ExchangeType(ExchangeTask task) {
        this.task = task;
    }
}
