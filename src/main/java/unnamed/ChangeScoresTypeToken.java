/*
 * Gives Gson the full JsonResult<String> type for parsing the change-scores reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class ChangeScoresTypeToken extends TypeToken<JsonResult<String>> {
    final ChangeScoresTask task;

    ChangeScoresTypeToken(ChangeScoresTask task) {
        this.task = task;
    }
}
