/*
 * Read-only profile of one user: identity and contact, personal details, coin, rank and experience
 * counters, invite data, and links to an organization and a merchant. It has only getters and a
 * no-argument constructor, so values arrive only through direct field writes. Dates are kept as
 * preformatted strings rather than date types, so they cannot be compared or used in arithmetic as
 * they stand.
 */
package net.peltavel.entity;

/**
 * 用户实体类
 */
public class HuaKeUserInfo {

	private Integer userId;// 用户编号
	private String userName;// 姓名
	private String userNickname;// 昵称
	private String userTelephone;// 手机号
	private String userPictureurl;// 头像地址
	/**
	 * Boxed, so there are two empty states: null when the value is absent, and 0 when the user
	 * left it unfilled.
	 */
	private Integer userSex;// 性别 0 未填
	private String birDateString;// 生日
	private String userHome;// 所在城市
	private String userPlace;// 常去地点
	private String userPlaceId;// 常去地点编号
	private String userWork;// 职业
	private String userPlan;// 计划
	private String userWorry;// 烦恼
	/**
	 * Coins are a boxed Float and may be null; unboxing a null value throws a
	 * NullPointerException.
	 */
	private Float userScores;// 金币
	private Integer userRank;// 等级
	private Integer userExperience;// 经验
	private Integer userStatus;// 状态
	private String regmessageCode;// 邀请码
	private Integer refereeCount;// 推荐人数
	/**
	 * 0 means no organization. Because the field is an Integer, a check such as getOrgbaseId() ==
	 * 0 throws a NullPointerException when the value is null. The same holds for merchantsId
	 * below.
	 */
	private Integer orgbaseId;// 机构编号，0 表示没有
	private Integer merchantsId;// 商户编号，0 表示没有
	private String updateDateString;// 注册时间

	public Integer getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public String getUserTelephone() {
		return userTelephone;
	}

	public String getUserPictureurl() {
		return userPictureurl;
	}

	public Integer getUserSex() {
		return userSex;
	}

	public String getBirDateString() {
		return birDateString;
	}

	public String getUserHome() {
		return userHome;
	}

	public String getUserPlace() {
		return userPlace;
	}

	public String getUserPlaceId() {
		return userPlaceId;
	}

	public String getUserWork() {
		return userWork;
	}

	public String getUserPlan() {
		return userPlan;
	}

	public String getUserWorry() {
		return userWorry;
	}

	public Float getUserScores() {
		return userScores;
	}

	public Integer getUserRank() {
		return userRank;
	}

	public Integer getUserExperience() {
		return userExperience;
	}

	public Integer getUserStatus() {
		return userStatus;
	}

	public String getRegmessageCode() {
		return regmessageCode;
	}

	public Integer getRefereeCount() {
		return refereeCount;
	}

	public Integer getOrgbaseId() {
		return orgbaseId;
	}

	public Integer getMerchantsId() {
		return merchantsId;
	}

	public String getUpdateDateString() {
		return updateDateString;
	}
}
