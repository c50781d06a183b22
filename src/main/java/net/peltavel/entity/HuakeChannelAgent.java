/*
 * Form data for a merchant join application, with setters to fill it in and getters to read it
 * back. The contact has a setter but no getter, so it can be written but not read back through
 * this class. The other six fields can be both set and read, and shopType defaults to 0 when not
 * set.
 */
package net.peltavel.entity;

/**
 * 商家入驻申请实体类
 */
public class HuakeChannelAgent {

	/**
	 * A primitive int, so an application that never chose a type reads as 0.
	 */
	private int shopType;// 申请类型
	private String comanyName;// 公司名称
	private String remark1;// 所属行业
	private String city;// 所在地区
	private String telphone;// 联系电话
	private String contact;// 联系人
	private String email;// 邮箱

	public int getShopType() {
		return shopType;
	}

	public void setShopType(int shopType) {
		this.shopType = shopType;
	}

	public String getComanyName() {
		return comanyName;
	}

	public void setComanyName(String comanyName) {
		this.comanyName = comanyName;
	}

	public String getRemark1() {
		return remark1;
	}

	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
