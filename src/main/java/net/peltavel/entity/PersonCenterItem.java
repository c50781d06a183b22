/*
 * Immutable menu entry for the personal center: a label and an icon resource id, set once by the
 * constructor.
 */
package net.peltavel.entity;

/**
 * 个人中心菜单项实体类
 */
public class PersonCenterItem {

	private String itme_text;// 文字
	private int itme_img;// 图标资源

	public PersonCenterItem(String itme_text, int itme_img) {
		this.itme_text = itme_text;
		this.itme_img = itme_img;
	}

	public String getItme_text() {
		return itme_text;
	}

	public int getItme_img() {
		return itme_img;
	}
}
