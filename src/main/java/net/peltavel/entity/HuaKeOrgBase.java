/*
 * Holds one merchant or organization record: identity and picture, distance in metres, three int
 * flags, a favourite state, and contact and location details. Only the favourite state and some
 * contact fields have setters. There is no constructor that takes values. The other fields can
 * only get values from code that writes the fields directly; until then they keep Java defaults,
 * meaning null, 0 or false.
 */
package net.peltavel.entity;

/**
 * 商家（机构）实体类
 */
public class HuaKeOrgBase {

	private int merid;// 商户编号
	private String merName;// 商户名称
	private String merimg;// 商户图片
	private double distance;// 距离(米)
	/**
	 * An int flag rather than a boolean: 1 means yes, and a record that never had the value set
	 * reads as 0. The same rule applies to the two flags below.
	 */
	private int isreturn;// 是否返现 1是
	private int vipstatus;// 是否vip 1是
	private int exchangeStrtus;// 是否可兑换 1是
	/**
	 * The only merchant-side state with a setter. It starts false until setCanCollect is called.
	 */
	private boolean canCollect;// 收藏状态
	private String orgName;// 机构名称
	private String orgimg;// 机构图片
	private String linker;// 联系人
	private String linktel;// 联系人电话
	private String orgTel;// 机构电话
	private String telphone;// 联系电话
	private String provinceName;// 省份
	private String cityName;// 城市
	private String linkaddr;// 地址
	private String rek;// 备注

	public int getMerid() {
		return merid;
	}

	public String getMerName() {
		return merName;
	}

	public String getMerimg() {
		return merimg;
	}

	public double getDistance() {
		return distance;
	}

	public int getIsreturn() {
		return isreturn;
	}

	public int getVipstatus() {
		return vipstatus;
	}

	public int getExchangeStrtus() {
		return exchangeStrtus;
	}

	public boolean isCanCollect() {
		return canCollect;
	}

	/**
	 * Lets the favourite state change after loading without touching the read-only merchant
	 * fields.
	 */
	public void setCanCollect(boolean canCollect) {
		this.canCollect = canCollect;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getOrgimg() {
		return orgimg;
	}

	public String getLinker() {
		return linker;
	}

	public void setLinker(String linker) {
		this.linker = linker;
	}

	public String getLinktel() {
		return linktel;
	}

	public void setLinktel(String linktel) {
		this.linktel = linktel;
	}

	public String getOrgTel() {
		return orgTel;
	}

	public void setOrgTel(String orgTel) {
		this.orgTel = orgTel;
	}

	public String getTelphone() {
		return telphone;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getLinkaddr() {
		return linkaddr;
	}

	public void setLinkaddr(String linkaddr) {
		this.linkaddr = linkaddr;
	}

	public String getRek() {
		return rek;
	}

	public void setRek(String rek) {
		this.rek = rek;
	}
}
