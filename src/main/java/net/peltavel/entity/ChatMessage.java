/*
 * Holds one chat message. Content, display time and direction come from the constructor, while
 * nothing in the class assigns sender or createdate, which have only getters.
 */
package net.peltavel.entity;

/**
 * 聊天消息实体类
 */
public class ChatMessage {

	private String content;// 消息内容
	private String time;// 显示时间
	/**
	 * Other values are not rejected.
	 */
	private int type;// 1 自己发出 2 对方发来
	private String sender;// 发送者账号
	private String createdate;// 发送时间

	public ChatMessage(String content, String time, int type) {
		this.content = content;
		this.time = time;
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getSender() {
		return sender;
	}

	public String getCreatedate() {
		return createdate;
	}
}
