/*
 * One entry in the coin history: amount, detail text and time, all read-only, with the time kept
 * as text.
 */
package net.peltavel.entity;

/**
 * 金币记录实体类
 */
public class HuaKeUserScores {

	private Float scoresTotal;// 金币数
	private String scoresDetails;// 明细
	private String createTime;// 时间

	public Float getScoresTotal() {
		return scoresTotal;
	}

	public String getScoresDetails() {
		return scoresDetails;
	}

	public String getCreateTime() {
		return createTime;
	}
}
