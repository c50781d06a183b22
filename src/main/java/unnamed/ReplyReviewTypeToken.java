package unnamed;

import net.peltavel.entity.JsonResult;

class ReplyReviewTypeToken extends wa<JsonResult<String>> {
    final ReplyReviewTask task;

    ReplyReviewTypeToken(ReplyReviewTask task) {
        this.task = task;
    }
}
