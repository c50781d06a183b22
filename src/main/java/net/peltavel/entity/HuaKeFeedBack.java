/*
 * One feedback entry with its time and its replies as HuaKeFdReplay objects. Nothing in the class
 * assigns these fields.
 */
package net.peltavel.entity;

import java.util.List;

/**
 * 意见反馈实体类
 */
public class HuaKeFeedBack {

	private String fdContent;// 反馈内容
	private String createTimeString;// 反馈时间
	private List<HuaKeFdReplay> list;// 回复列表

	public String getFdContent() {
		return fdContent;
	}

	public String getCreateTimeString() {
		return createTimeString;
	}

	public List<HuaKeFdReplay> getList() {
		return list;
	}
}
