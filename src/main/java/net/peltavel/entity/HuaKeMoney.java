/*
 * A read-only line of the huabi history: a description, the amount as a boxed Float that may be
 * null, and the time as text.
 */
package net.peltavel.entity;

/**
 * 话币明细实体类
 */
public class HuaKeMoney {

	private String moneyDetails;// 明细
	private Float moneyTotal;// 数量
	private String createTimeString;// 时间

	public String getMoneyDetails() {
		return moneyDetails;
	}

	public Float getMoneyTotal() {
		return moneyTotal;
	}

	public String getCreateTimeString() {
		return createTimeString;
	}
}
