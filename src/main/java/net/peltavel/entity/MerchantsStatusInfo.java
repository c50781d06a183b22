/*
 * Read-only snapshot of a merchant's status: name and image, vip and status flags, goods count,
 * three balances and a discount.
 */
package net.peltavel.entity;

/**
 * 商户状态信息实体类
 */
public class MerchantsStatusInfo {

	private String merName;// 商户名称
	private String merImg;// 商户图片
	private int isvip;// 是否vip
	private int merStatus;// 商户状态
	private int orgStatus;// 机构状态
	private int goodsNum;// 商品数量
	/**
	 * The three balances are boxed Float and may be null. The discount below is a primitive float,
	 * so it reads 0 when unset.
	 */
	private Float money;// 话币
	private Float gold;// 金币
	private Float merMoney;// 余额
	private float orgBaseDiscount;// 折扣

	public String getMerName() {
		return merName;
	}

	public String getMerImg() {
		return merImg;
	}

	public int getIsvip() {
		return isvip;
	}

	public int getMerStatus() {
		return merStatus;
	}

	public int getOrgStatus() {
		return orgStatus;
	}

	public int getGoodsNum() {
		return goodsNum;
	}

	public Float getMoney() {
		return money;
	}

	public Float getGold() {
		return gold;
	}

	public Float getMerMoney() {
		return merMoney;
	}

	public float getOrgBaseDiscount() {
		return orgBaseDiscount;
	}
}
