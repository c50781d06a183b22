/*
 * Holds one published task together with the current user's record of it: the reward coins and
 * experience, two type fields, and the record id and status. Every field except canDoTask can only
 * be read. canDoTask has a setter but no getter here, and it starts false.
 */
package net.peltavel.entity;

import java.io.Serializable;

/**
 * 发布任务实体类（含用户任务记录）
 */
public class HuaKePublishTask implements Serializable {

	/**
	 * A fixed version id, so serialized copies stay readable as long as this value is left
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private Integer taskId;// 任务编号
	private String taskTitle;// 标题
	private String taskContent;// 内容
	private String taskUrl;// 任务地址
	private String img;// 图标
	/**
	 * Kept as text even though it counts something, so it cannot be used in arithmetic without
	 * parsing.
	 */
	private String taskNum;// 任务编号(数量)
	private float taskScores;// 奖励金币
	private Integer userExperience;// 奖励经验
	private Integer taskType1;// 1 系统任务 2 新任务
	private Integer taskType3;// 任务形式
	private Integer taskRecordId;// 任务记录编号
	/**
	 * A primitive int, so an unset record reads as 0, which is none of the listed statuses 1 to 3.
	 */
	private int taskRecordStatus;// 1 未完成 2 待领取 3 已完成
	private boolean canDoTask;// 是否还能做该任务

	public Integer getTaskId() {
		return taskId;
	}

	public String getTaskTitle() {
		return taskTitle;
	}

	public String getTaskContent() {
		return taskContent;
	}

	public String getTaskUrl() {
		return taskUrl;
	}

	public String getImg() {
		return img;
	}

	public String getTaskNum() {
		return taskNum;
	}

	public float getTaskScores() {
		return taskScores;
	}

	public Integer getUserExperience() {
		return userExperience;
	}

	public Integer getTaskType1() {
		return taskType1;
	}

	public Integer getTaskType3() {
		return taskType3;
	}

	public Integer getTaskRecordId() {
		return taskRecordId;
	}

	public int getTaskRecordStatus() {
		return taskRecordStatus;
	}

	public void setCanDoTask(boolean canDoTask) {
		this.canDoTask = canDoTask;
	}
}
