/*
 * Gives Gson the full JsonResult<String> type for parsing the send-code reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class SendTelCodeTypeToken extends TypeToken<JsonResult<String>> {
    final SendTelCodeTask task;

    SendTelCodeTypeToken(SendTelCodeTask task) {
        this.task = task;
    }
}
