/*
 * One row of city data: a name and its code, both of which can be read and set.
 */
package net.peltavel.entity;

/**
 * 省市区实体类（城市数据库的一行）
 */
public class HuakeCity {

	private String name;// 名称
	private String pcode;// 编码

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}
}
