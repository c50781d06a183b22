/*
 * Read-only shipping address record: its id, text, default marker and whether it may be removed.
 */
package net.peltavel.entity;

/**
 * 收货地址实体类
 */
public class HuaKeUserAddress {

	private int addressId;// 地址编号
	private String userAddress;// 地址
	/**
	 * 1 marks the default address; an unset value reads as 0.
	 */
	private int userDefault;// 1 默认地址
	private boolean canRemove;// 是否可删除

	public int getAddressId() {
		return addressId;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public int getUserDefault() {
		return userDefault;
	}

	public boolean isCanRemove() {
		return canRemove;
	}
}
