/*
 * A changeable menu item for the earnings screen. It holds two Android resource ids, one for the
 * background and one for the logo, plus a name, a description and a count kept as text. All five
 * fields have setters.
 */
package net.peltavel.entity;

/**
 * 我的收益菜单项实体类
 */
public class MyGolds {

	private int background;// 背景资源
	private int logoId;// 图标资源
	private String logoName;// 名称
	private String content;// 说明
	/**
	 * Kept as text, so it is shown as given rather than formatted from a number.
	 */
	private String num;// 数量

	public int getBackground() {
		return background;
	}

	public void setBackground(int background) {
		this.background = background;
	}

	public int getLogoId() {
		return logoId;
	}

	public void setLogoId(int logoId) {
		this.logoId = logoId;
	}

	public String getLogoName() {
		return logoName;
	}

	public void setLogoName(String logoName) {
		this.logoName = logoName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
