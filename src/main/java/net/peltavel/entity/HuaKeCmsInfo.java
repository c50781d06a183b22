/*
 * A read-only pair of an information item's id and title.
 */
package net.peltavel.entity;

/**
 * 资讯实体类
 */
public class HuaKeCmsInfo {

	private Integer infoId;// 资讯编号
	private String infoTitle;// 标题

	public Integer getInfoId() {
		return infoId;
	}

	public String getInfoTitle() {
		return infoTitle;
	}
}
