package unnamed;

import java.util.List;

import net.peltavel.entity.ChatMessage;
import net.peltavel.entity.JsonResult;

class ChatHistoryTypeReference extends TypeReference<JsonResult<List<ChatMessage>>>{
    final ChatHistoryTask task;
    ChatHistoryTypeReference(ChatHistoryTask task) {
        this.task=task;
    }
}
