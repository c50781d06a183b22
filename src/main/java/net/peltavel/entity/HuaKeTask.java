/*
 * Read-only task entry with id, title, address and type, plus a canDoTask flag that only
 * setCanDoTask can change.
 */
package net.peltavel.entity;

import java.io.Serializable;

/**
 * 任务实体类
 */
public class HuaKeTask implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer taskId;// 任务编号
	private String taskTitle;// 标题
	private String taskUrl;// 任务地址
	private Integer taskType;// 任务类型
	/**
	 * Starts true, unlike the same flag in HuaKePublishTask, which starts false.
	 */
	private boolean canDoTask = true;// 是否还能做该任务

	public Integer getTaskId() {
		return taskId;
	}

	public String getTaskTitle() {
		return taskTitle;
	}

	public String getTaskUrl() {
		return taskUrl;
	}

	public Integer getTaskType() {
		return taskType;
	}

	public boolean isCanDoTask() {
		return canDoTask;
	}

	public void setCanDoTask(boolean canDoTask) {
		this.canDoTask = canDoTask;
	}
}
