/*
 * Read-only image record: the id and address of one picture.
 */
package net.peltavel.entity;

/**
 * 图片实体类
 */
public class HuakeGoodsImage {

	private Integer imgId;// 图片编号
	private String imgUrl;// 图片地址

	public Integer getImgId() {
		return imgId;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
