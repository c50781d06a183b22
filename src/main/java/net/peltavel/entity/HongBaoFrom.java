/*
 * Plain data holder pairing a cellphone string with a money amount kept as text, not as a number.
 */
package net.peltavel.entity;

public class HongBaoFrom {

	private String cellphone;

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	private String money;
}
