/*
 * Holds one contact, or one city index row, with the key used for sorting and a flag for whether
 * the number belongs to a registered user.
 */
package net.peltavel.entity;

/**
 * 联系人实体类（也用作城市索引行）
 */
public class ContactMember {

	/**
	 * Has a setter but no getter, so nothing here reads it back.
	 */
	private Integer contact_id;// 编号
	private String contact_name;// 名称
	private String contact_phone;// 电话
	private String sortKey;// 排序首字母
	/**
	 * False until setHuakeUser is called.
	 */
	private boolean huakeUser;// 是否已注册

	public void setContact_id(Integer contact_id) {
		this.contact_id = contact_id;
	}

	public String getContact_name() {
		return contact_name;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	public String getContact_phone() {
		return contact_phone;
	}

	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public boolean isHuakeUser() {
		return huakeUser;
	}

	public void setHuakeUser(boolean huakeUser) {
		this.huakeUser = huakeUser;
	}
}
