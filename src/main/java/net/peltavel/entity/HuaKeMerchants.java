/*
 * A merchant profile that is both read for display and edited for submission, together with its
 * attributes, images, goods and reviews. Fifteen fields have setters: the editable profile values
 * plus imgids, imgId and expattributeMaps. The other thirteen, including location, rating,
 * distance and the nested lists, have only getters, so nothing in this class assigns them.
 */
package net.peltavel.entity;

import java.util.List;
import java.util.Map;

/**
 * 商户实体类（商户资料及其属性、图片、商品、评价）
 */
public class HuaKeMerchants {

	/**
	 * A primitive int, so an unset id reads 0.
	 */
	private int merid;// 商户编号
	private String merName;// 商户名称
	private String merimg;// 商户图片
	private int merType;// 商户类型
	/**
	 * Has a getter only. It is kept apart from the int merType, and nothing here keeps the two in
	 * step.
	 */
	private HuaKeConfigure huaKeConfigure;// 商户类型配置
	private String linkman;// 联系人
	private String telphone;// 联系电话
	private String merTel;// 商户电话
	private String cityName;// 城市名称
	private String cityid;// 城市
	private String linkaddr;// 联系地址
	private String rek;// 备注
	private String merurl;// 官网地址
	private String wgwurl;// 微官网地址
	private String wscurl;// 微商城地址
	/**
	 * A boxed Float, so an unknown average spend is null rather than 0.
	 */
	private Float money;// 人均消费
	/**
	 * The star rating is held as text, not as a number.
	 */
	private String merStars;// 星级
	/**
	 * Null when unset, and unboxing a null throws.
	 */
	private Double distance;// 距离(米)
	/**
	 * Both coordinates are boxed and may be null independently.
	 */
	private Double x;// 经度
	private Double y;// 纬度
	/**
	 * imgids and imgId carry the image ids added and removed during an edit. They are set
	 * separately from imgLists, which has no setter.
	 */
	private String imgids;// 新增图片编号
	private String imgId;// 删除图片编号
	/**
	 * The map form is the only attribute field with a setter. The two attribute lists are
	 * read-only here.
	 */
	private Map<String, String> expattributeMaps;// 扩展属性(提交用)
	private List<HuakeGoodsAttribute> expattributeLists;// 扩展属性
	private List<HuakeGoodsAttribute> attributeListsers;// 商户属性
	private List<HuakeGoodsImage> imgLists;// 商户图片集合
	private List<HuakeGoods> goodsLists;// 商户商品
	/**
	 * Each list may be null, since nothing in the class creates them.
	 */
	private List<HuaKeBusinessReview> reviewLists;// 商户评价

	public int getMerid() {
		return merid;
	}

	public void setMerid(int merid) {
		this.merid = merid;
	}

	public String getMerName() {
		return merName;
	}

	public void setMerName(String merName) {
		this.merName = merName;
	}

	public String getMerimg() {
		return merimg;
	}

	public int getMerType() {
		return merType;
	}

	public void setMerType(int merType) {
		this.merType = merType;
	}

	public HuaKeConfigure getHuaKeConfigure() {
		return huaKeConfigure;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public String getMerTel() {
		return merTel;
	}

	public void setMerTel(String merTel) {
		this.merTel = merTel;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityid() {
		return cityid;
	}

	public String getLinkaddr() {
		return linkaddr;
	}

	public void setLinkaddr(String linkaddr) {
		this.linkaddr = linkaddr;
	}

	public String getRek() {
		return rek;
	}

	public void setRek(String rek) {
		this.rek = rek;
	}

	public String getMerurl() {
		return merurl;
	}

	public void setMerurl(String merurl) {
		this.merurl = merurl;
	}

	public String getWgwurl() {
		return wgwurl;
	}

	public void setWgwurl(String wgwurl) {
		this.wgwurl = wgwurl;
	}

	public String getWscurl() {
		return wscurl;
	}

	public void setWscurl(String wscurl) {
		this.wscurl = wscurl;
	}

	public Float getMoney() {
		return money;
	}

	public String getMerStars() {
		return merStars;
	}

	public Double getDistance() {
		return distance;
	}

	public Double getX() {
		return x;
	}

	public Double getY() {
		return y;
	}

	public String getImgids() {
		return imgids;
	}

	public void setImgids(String imgids) {
		this.imgids = imgids;
	}

	public String getImgId() {
		return imgId;
	}

	public void setImgId(String imgId) {
		this.imgId = imgId;
	}

	public Map<String, String> getExpattributeMaps() {
		return expattributeMaps;
	}

	public void setExpattributeMaps(Map<String, String> expattributeMaps) {
		this.expattributeMaps = expattributeMaps;
	}

	public List<HuakeGoodsAttribute> getExpattributeLists() {
		return expattributeLists;
	}

	public List<HuakeGoodsAttribute> getAttributeListsers() {
		return attributeListsers;
	}

	public List<HuakeGoodsImage> getImgLists() {
		return imgLists;
	}

	public List<HuakeGoods> getGoodsLists() {
		return goodsLists;
	}

	public List<HuaKeBusinessReview> getReviewLists() {
		return reviewLists;
	}
}
