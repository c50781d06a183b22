/*
 * Holds the text of one reply to a feedback entry.
 */
package net.peltavel.entity;

/**
 * 意见反馈回复实体类
 */
public class HuaKeFdReplay {

	private String reContent;// 回复内容

	public String getReContent() {
		return reContent;
	}
}
