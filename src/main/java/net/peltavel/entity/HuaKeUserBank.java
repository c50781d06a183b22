/*
 * A user's bank card record. Every field has both a getter and a setter, so the same object can be
 * filled from a form and read back.
 */
package net.peltavel.entity;

/**
 * 用户银行卡实体类
 */
public class HuaKeUserBank {

	/**
	 * A boxed Integer, so a value never set is null, which is distinct from the -1 that marks no
	 * card. Anyone comparing it must handle both values.
	 */
	private Integer bankId;// 银行卡编号，-1 表示没有
	private Integer userid;// 用户编号
	private String bankUsername;// 开户人
	private String bankName;// 银行名称
	/**
	 * Kept as text, so leading zeros and any length of card number survive unchanged.
	 */
	private String bankCard;// 卡号
	private String idCard;// 身份证号
	private String email;// 邮箱
	/**
	 * Boxed, so it may be null; the meaning of its values is not defined in this class.
	 */
	private Integer bankStatus;// 状态

	public Integer getBankId() {
		return bankId;
	}

	public void setBankId(Integer bankId) {
		this.bankId = bankId;
	}

	public Integer getUserid() {
		return userid;
	}

	public void setUserid(Integer userid) {
		this.userid = userid;
	}

	public String getBankUsername() {
		return bankUsername;
	}

	public void setBankUsername(String bankUsername) {
		this.bankUsername = bankUsername;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankCard() {
		return bankCard;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Integer getBankStatus() {
		return bankStatus;
	}

	public void setBankStatus(Integer bankStatus) {
		this.bankStatus = bankStatus;
	}
}
