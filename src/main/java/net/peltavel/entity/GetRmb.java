/*
 * Carries one withdrawable amount as text, and nothing in the class assigns it.
 */
package net.peltavel.entity;

/**
 * 佣金实体类
 */
public class GetRmb {

	private String total;// 可提现金额

	public String getTotal() {
		return total;
	}
}
