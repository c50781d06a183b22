/*
 * Gson type token for parsing the task-completion reply as a JsonResult with String data.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

/**
 * 用户完成任务结果类型
 */
class TaskCompletionResultType extends TypeToken<JsonResult<String>> {
	final TaskCompletionTask	owner;
	
	TaskCompletionResultType(TaskCompletionTask taskCompletionTask) {
		owner = taskCompletionTask;
	}
}
