/*
 * Describes one red-packet list entry with read-only fields. Because it is Serializable, it can be
 * put into a Bundle or an Intent extra.
 */
package net.peltavel.entity;

import java.io.Serializable;

/**
 * 红包列表项实体类
 */
public class HongBaolist implements Serializable {

	/**
	 * Fixed at 1, and changing it makes objects serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String id;// 红包编号
	private String name;// 名称
	private String telephone;// 联系电话
	private String urlOfHttp;// 链接地址
	private String urlOfImage;// 图片地址

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getUrlOfHttp() {
		return urlOfHttp;
	}

	public String getUrlOfImage() {
		return urlOfImage;
	}
}
