/*
 * Immutable game entry: the constructor sets all five values and nothing changes them afterwards.
 * resId is an Android resource id for the icon, and url is where the game is opened.
 */
package net.peltavel.entity;

/**
 * 游戏实体类
 */
public class HuakeGame {

	private int id;// 编号
	private String name;// 名称
	private int resId;// 图标资源
	private String detail;// 介绍
	private String url;// 游戏地址

	public HuakeGame(int id, String name, int resId, String detail, String url) {
		this.id = id;
		this.name = name;
		this.resId = resId;
		this.detail = detail;
		this.url = url;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getResId() {
		return resId;
	}

	public String getDetail() {
		return detail;
	}

	public String getUrl() {
		return url;
	}
}
