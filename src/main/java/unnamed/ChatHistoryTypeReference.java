/*
 * Gson type token that fixes JsonResult<List<ChatMessage>> in its superclass, so ChatHistoryTask
 * can parse replies despite generic erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.ChatMessage;
import net.peltavel.entity.JsonResult;

class ChatHistoryTypeReference extends TypeToken<JsonResult<List<ChatMessage>>>{
    final ChatHistoryTask task;
    ChatHistoryTypeReference(ChatHistoryTask task) {
        this.task=task;
    }
}
