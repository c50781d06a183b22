package unnamed;

import net.peltavel.entity.JsonResult;

/**
 * 用户完成任务结果类型
 */
class TaskCompletionResultType extends TypeReference<JsonResult<String>> {
	final TaskCompletionTask	owner;
	
	TaskCompletionResultType(TaskCompletionTask taskCompletionTask) {
		owner = taskCompletionTask;
	}
}
