/*
 * Read-only data for one lock-screen advert: id, title, type, the large image, a link address and
 * a description. The id and type are boxed and may be null.
 */
package net.peltavel.entity;

/**
 * 锁屏广告实体类
 */
public class HuaKeLock {

	private Integer lockid;// 广告编号
	private String locktitle;// 标题
	private Integer locktype;// 类型
	private String bigImage;// 锁屏大图
	private String url;// 链接地址
	private String description;// 描述

	public Integer getLockid() {
		return lockid;
	}

	public String getLocktitle() {
		return locktitle;
	}

	public Integer getLocktype() {
		return locktype;
	}

	public String getBigImage() {
		return bigImage;
	}

	public String getUrl() {
		return url;
	}

	public String getDescription() {
		return description;
	}
}
