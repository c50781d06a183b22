/*
 * A read-only record of one red-packet income line: its name, the date it was received and the
 * amount, all as text.
 */
package net.peltavel.entity;

/**
 * 红包收入明细实体类
 */
public class HongbaoShouRu {

	private String name;// 红包名称
	private String date;// 领取日期
	private String money;// 金额

	public String getName() {
		return name;
	}

	public String getDate() {
		return date;
	}

	public String getMoney() {
		return money;
	}
}
