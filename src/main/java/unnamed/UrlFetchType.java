package unnamed;

import net.peltavel.entity.JsonResult;

class UrlFetchType extends wa<JsonResult<String>> {
    final UrlFetchTask task;

    UrlFetchType(UrlFetchTask task) {
        this.task = task;
    }
}
