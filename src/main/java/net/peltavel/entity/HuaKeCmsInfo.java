package net.peltavel.entity;

/**
 * 资讯实体类
 */
public class HuaKeCmsInfo {

	private Integer infoId;// 资讯编号

	public Integer getInfoId() {
		return infoId;
	}
}
