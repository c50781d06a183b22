/*
 * A plain holder for one row of the local call log: the number called, the contact name, the user
 * id, when it was last called and how many times. Each field has a matching getter and setter and
 * there is no other logic.
 */
package net.peltavel.entity;

/**
 * 通话记录实体类（本地通话记录表的一行）
 */
public class CallRecords {

	private int id;// 主键
	private String userid;// 用户编号
	private String userphone;// 电话号码
	private String username;// 联系人名称
	/**
	 * Kept as text, and no format is enforced here.
	 */
	private String usertime;// 最后通话时间
	private int callnumber;// 通话次数

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUserphone() {
		return userphone;
	}

	public void setUserphone(String userphone) {
		this.userphone = userphone;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsertime() {
		return usertime;
	}

	public void setUsertime(String usertime) {
		this.usertime = usertime;
	}

	public int getCallnumber() {
		return callnumber;
	}

	public void setCallnumber(int callnumber) {
		this.callnumber = callnumber;
	}
}
