package unnamed;

import net.peltavel.entity.JsonResult;

class ChangeScoresTypeToken extends wa<JsonResult<String>> {
    final ChangeScoresTask task;

    ChangeScoresTypeToken(ChangeScoresTask task) {
        this.task = task;
    }
}
