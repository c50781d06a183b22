/*
 * One merchant review whose replies are reviews of the same type, so a review and its replies form
 * a tree. It is Serializable and every field is read-only here.
 */
package net.peltavel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商家评价实体类（含回复）
 */
public class HuaKeBusinessReview implements Serializable {

	private static final long serialVersionUID = 1L;

	private int businessId;// 评价编号
	private String userName;// 评价人
	private String createTimeString;// 评价时间
	private String businessContent;// 评价内容
	private String businessScores;// 评分
	/**
	 * Serializing needs the list object itself to be serializable, as well as its elements.
	 */
	private List<HuaKeBusinessReview> replayList;// 回复列表

	public int getBusinessId() {
		return businessId;
	}

	public String getUserName() {
		return userName;
	}

	public String getCreateTimeString() {
		return createTimeString;
	}

	public String getBusinessContent() {
		return businessContent;
	}

	public String getBusinessScores() {
		return businessScores;
	}

	public List<HuaKeBusinessReview> getReplayList() {
		return replayList;
	}
}
