/*
 * A read-only record of one withdrawal request: the bank, the amount, the request time, a status
 * code and a remark. The amount is a boxed Float and may be null.
 */
package net.peltavel.entity;

/**
 * 提现记录实体类
 */
public class HuaKeGoldReflected {

	private String bankName;// 银行名称
	private Float moneyNum;// 提现金额
	private String createTimeString;// 申请时间
	private int status;// 状态
	private String remark;// 备注

	public String getBankName() {
		return bankName;
	}

	public Float getMoneyNum() {
		return moneyNum;
	}

	public String getCreateTimeString() {
		return createTimeString;
	}

	public int getStatus() {
		return status;
	}

	public String getRemark() {
		return remark;
	}
}
