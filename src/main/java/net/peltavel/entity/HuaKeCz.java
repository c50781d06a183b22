/*
 * A read-only record of one top-up: who made it, which number, how much, when, a status code and a
 * remark.
 */
package net.peltavel.entity;

/**
 * 充值记录实体类
 */
public class HuaKeCz {

	private String userName;// 用户名
	private String telphone;// 充值号码
	/**
	 * A boxed Float, so an absent amount stays null rather than 0.
	 */
	private Float prices;// 充值金额
	private String createTimeString;// 充值时间
	private int status;// 状态
	private String remark;// 备注

	public String getUserName() {
		return userName;
	}

	public String getTelphone() {
		return telphone;
	}

	public Float getPrices() {
		return prices;
	}

	public String getCreateTimeString() {
		return createTimeString;
	}

	public int getStatus() {
		return status;
	}

	public String getRemark() {
		return remark;
	}
}
