/*
 * Data holder for the full detail view of one goods item. It carries two image lists, one for the
 * carousel and one for the detail body, each paired with its own id string, plus the attribute
 * lists and the buyer's bank card. Values go in through the two constructors and setters and come
 * out unchanged through getters, with no validation. Its field types differ from HuakeGoods in
 * places: getGoodsId returns the boxed Integer, and convertPrice and exchangeNum are primitives.
 */
package net.peltavel.entity;

import java.util.List;

/**
 * 普通实体bean
 * 
 */
public class HuakeGoodsDetails {	
	private Integer goodsId;// 物品编号
	private int  resId;//资源列表编号
	private String goodsName;// 物品名称
	private String goodsType;//物品类型 0: 默认 1:新品  /2 优惠 /3  即将上架
	private Integer num;// 编号
	private float marketPrice;// 市场价格
	/**
	 * Primitive here, so an unset value reads 0.0 instead of null as in HuakeGoods.
	 */
	private float convertPrice;// 换算成币之后的价格
	/**
	 * Boxed, so null can mean no cash part, as distinct from an explicit 0.
	 */
	private Float goodsMoney;//金币+人民币时，相应的人民币多少
	private int alipayOk;// 0表无折扣，非金币兑换 1表折扣
	private Integer status;// 状态
	/**
	 * Set and read separately from attributeLists below.
	 */
	private List<HuakeGoodsAttribute> goodsAttributes;//商品属性集合 //包含 属性内容、价格、数量 。
	private List<HuakeGoodsAttribute> attributeLists;	//商品属性集合 不包括属性集合参数。
	/**
	 * Matches the ids in imageids, while imgDetailsLists matches imageids_details; nothing keeps a
	 * list and its id string in step.
	 */
	private List<HuakeGoodsImage> imgLists;//轮播图片地址集合
	private HuaKeUserBank userBank;//用户银行卡信息。
	private Integer orgid;// 组织id
	private String imageids;// 商品图片id集合，配合图表表，通过id从该表中取出图片的关联结构。
	private String imageids_details;// 商品图片id集合，商品详情中的图片。
	/**
	 * Primitive, so an unset value reads 0 rather than null.
	 */
	private int exchangeNum;//上架需要多少金币
	private String upTime;// 上架时间
	private String dowTime;// 下架时间
	private String diffTime;// computed field 时间差
	private String goodsThumbnailurl;// 商品缩略图url
	private String goodsMainpic;// 商品主图url
	private boolean canCollect;	
	private Integer createUser;// 创建人
	private Integer updateUser;// 更新人
	
	/**
	 * Leaves goodsId null and resId 0 until set.
	 */
	public HuakeGoodsDetails() {

	}	
	/**
	 * goodsId is autoboxed, so an object built here always has a non-null id.
	 */
	public HuakeGoodsDetails(int goodsId,int resId) {
		super();
		this.goodsId = goodsId;
		this.resId = resId;
	}

	/**
	 * Returns the boxed value, so this gives null rather than throwing when no id was set.
	 */
	public Integer getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Integer goodsId) {
		this.goodsId = goodsId;
	}

	public String getDiffTime() {
		return diffTime;
	}

	public void setDiffTime(String diffTime) {
		this.diffTime = diffTime;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	

	public float getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(float marketPrice) {
		this.marketPrice = marketPrice;
	}

	

	public float getConvertPrice() {
		return convertPrice;
	}

	public void setConvertPrice(float convertPrice) {
		this.convertPrice = convertPrice;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getOrgid() {
		return orgid;
	}

	public void setOrgid(Integer orgid) {
		this.orgid = orgid;
	}

	public String getImageids() {
		return imageids;
	}

	public void setImageids(String imageids) {
		this.imageids = imageids;
	}

	public String getUpTime() {
		return upTime;
	}

	public void setUpTime(String upTime) {
		this.upTime = upTime;
	}

	public String getDowTime() {
		return dowTime;
	}

	public void setDowTime(String dowTime) {
		this.dowTime = dowTime;
	}

	public Integer getCreateUser() {
		return createUser;
	}

	public void setCreateUser(Integer createUser) {
		this.createUser = createUser;
	}

	public Integer getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(Integer updateUser) {
		this.updateUser = updateUser;
	}

	public String getGoodsThumbnailurl() {
		return goodsThumbnailurl;
	}

	public void setGoodsThumbnailurl(String goodsThumbnailurl) {
		this.goodsThumbnailurl = goodsThumbnailurl;
	}

	public String getGoodsMainpic() {
		return goodsMainpic;
	}

	public void setGoodsMainpic(String goodsMainpic) {
		this.goodsMainpic = goodsMainpic;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public boolean isCanCollect() {
		return canCollect;
	}

	public void setCanCollect(boolean canCollect) {
		this.canCollect = canCollect;
	}
	public int getAlipayOk() {
		return alipayOk;
	}

	public void setAlipayOk(int alipayOk) {
		this.alipayOk = alipayOk;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}	

	public int getExchangeNum() {
		return exchangeNum;
	}

	public void setExchangeNum(int exchangeNum) {
		this.exchangeNum = exchangeNum;
	}

	public List<HuakeGoodsAttribute> getAttributeLists() {
		return attributeLists;
	}

	public void setAttributeLists(List<HuakeGoodsAttribute> attributeLists) {
		this.attributeLists = attributeLists;
	}

	public List<HuakeGoodsImage> getImgLists() {
		return imgLists;
	}

	public void setImgLists(List<HuakeGoodsImage> imgLists) {
		this.imgLists = imgLists;
	}
	public HuaKeUserBank getUserBank() {
		return userBank;
	}
	public void setUserBank(HuaKeUserBank userBank) {
		this.userBank = userBank;
	}
	public List<HuakeGoodsAttribute> getGoodsAttributes() {
		return goodsAttributes;
	}
	public void setGoodsAttributes(List<HuakeGoodsAttribute> goodsAttributes) {
		this.goodsAttributes = goodsAttributes;
	}
	public Float getGoodsMoney() {
		return goodsMoney;
	}
	public void setGoodsMoney(Float goodsMoney) {
		this.goodsMoney = goodsMoney;
	}
	public String getImageids_details() {
		return imageids_details;
	}
	public void setImageids_details(String imageids_details) {
		this.imageids_details = imageids_details;
	}
	/**
	 * The backing field is declared at the end of the class; until setImgDetailsLists is called
	 * this returns null.
	 */
	public List<HuakeGoodsImage> getImgDetailsLists() {
		return imgDetailsLists;
	}
	public void setImgDetailsLists(List<HuakeGoodsImage> imgDetailsLists) {
		this.imgDetailsLists = imgDetailsLists;
	}
	private List<HuakeGoodsImage> imgDetailsLists;//轮播图片详情地址集合
	

}
