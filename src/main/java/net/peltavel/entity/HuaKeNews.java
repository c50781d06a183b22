/*
 * A read-only news headline with its image address, both as text.
 */
package net.peltavel.entity;

/**
 * 新闻实体类
 */
public class HuaKeNews {

	private String newsTitle;// 标题
	private String newsImg;// 图片地址

	public String getNewsTitle() {
		return newsTitle;
	}

	public String getNewsImg() {
		return newsImg;
	}
}
