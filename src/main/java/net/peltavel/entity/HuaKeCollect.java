/*
 * A read-only record of one favourite, which points at a merchant or goods item by cid and carries
 * its display name, image, price and note.
 */
package net.peltavel.entity;

/**
 * 收藏实体类
 */
public class HuaKeCollect {

	private Integer collectid;// 收藏编号
	private int cid;// 被收藏对象编号
	/**
	 * Boxed, so it may be null, and unboxing a null into an int throws.
	 */
	private Integer collectType;// 收藏类型 1商家 2商品
	private Integer goodsType;// 商品类型
	private String name;// 名称
	private String imgurl;// 图片地址
	private Float goodsMoney;// 商品价格
	private String remark;// 备注

	public Integer getCollectid() {
		return collectid;
	}

	public int getCid() {
		return cid;
	}

	public Integer getCollectType() {
		return collectType;
	}

	public Integer getGoodsType() {
		return goodsType;
	}

	public String getName() {
		return name;
	}

	public String getImgurl() {
		return imgurl;
	}

	public Float getGoodsMoney() {
		return goodsMoney;
	}

	public String getRemark() {
		return remark;
	}
}
