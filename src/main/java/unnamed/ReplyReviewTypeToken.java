/*
 * Gives Gson the full JsonResult<String> type for parsing the reply-review response.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class ReplyReviewTypeToken extends TypeToken<JsonResult<String>> {
    final ReplyReviewTask task;

    ReplyReviewTypeToken(ReplyReviewTask task) {
        this.task = task;
    }
}
