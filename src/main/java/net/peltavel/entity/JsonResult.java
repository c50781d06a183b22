/*
 * Generic wrapper for a server reply, where T is the type of the payload. Only the message can be
 * changed after loading.
 */
package net.peltavel.entity;

/**
 * 服务器返回结果的统一封装：是否成功、提示信息、数据、总页数
 */
public class JsonResult<T> {

	private boolean success;// 是否成功
	private String message;// 提示信息
	private T data;// 返回的数据
	/**
	 * A primitive int, so a reply without a page count reads as 0.
	 */
	private int totalPage;// 总页数

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public T getData() {
		return data;
	}

	public int getTotalPage() {
		return totalPage;
	}
}
