/*
 * Plain data holder for one goods item, filled by whichever constructor fits the caller and then
 * by setters. The favourites constructors set only the id, type and resource number, the store
 * constructor sets name, prices, gold count and main picture, and the last one sets name, detail
 * and prices. Every other field stays null, 0 or false until it is set. Most fields are read and
 * written one-for-one, with no checks or derived values. The HUAKE_GOODS_STATUS constants give the
 * values meant for goodsstatus, with 0 marking an item taken off sale.
 */
package net.peltavel.entity;

import java.util.List;

/**
 * 普通实体bean
 * 
 */
public class HuakeGoods {
	/**
	 * Starts as true, so every new item counts as removable until setCanRemove(false) is called,
	 * unlike canCollect, which starts as false.
	 */
	private boolean canRemove = true;// 是否可以移除该项 收藏功能中使用
	private Integer goodsId;// 物品编号
	private int  resId;//资源列表编号
	private String goodsName;// 物品名称
	private String goodsType;//物品类型
	private Integer num;// 编号
	private String rek;
	private float marketPrice;// 市场价格
	/**
	 * Boxed, so it stays null until set, while marketPrice and goodsMoney are primitives that read
	 * 0.0 when never assigned.
	 */
	private Float convertPrice;// 换算成币之后的价格
	private float goodsMoney;//商品当前价格
	private int alipayOk;// 0表无折扣，非金币兑换 1表折扣
	private Integer status;// 状态
	/**
	 * Filled and read separately from goodsAttributes below; setting one list never changes the
	 * other.
	 */
	private List<HuakeGoodsAttribute> attributeLists;//商品属性集合	
	private List<HuakeGoodsImage> imgLists;//图片地址集合
	private Integer orgid;// 组织id
	private String imageids;// 商品图片id集合，配合图表表，通过id从该表中取出图片的关联结构。
	private String attribute;// 商品属性字符串，数据库中无该字段
	private String goodsAttrbutes;// 商品属性json，数据库中无该字段
	/**
	 * Boxed, so getExchangeNum returns null rather than 0 when no amount was loaded.
	 */
	private Integer exchangeNum;//上架需要多少金币
	private String imgId;
	private String upTime;// 上架时间
	private String dowTime;// 下架时间
	private String diffTime;// computed field 时间差
	private String goodsThumbnailurl;// 商品缩略图url
	private String goodsMainpic;// 商品主图url
	private List<HuakeGoodsAttribute> goodsAttributes;//前端显示用。
	private boolean canCollect;	
	private Integer createUser;// 创建人
	private Integer updateUser;// 更新人
	
	/** 商品状态 1新上架 2优惠中 3抢购中。 4即将上架 <br>*/
	private Integer goodsstatus;
	
	/** 商品状态:下架 <br> */
	public static final Integer HUAKE_GOODS_STATUS0 = 0;
	/** 商品状态:1 新上架 <br> */
	public static final Integer HUAKE_GOODS_STATUS1 = 1;
	/** 商品状态:2 优惠中<br> */
	public static final Integer HUAKE_GOODS_STATUS2 = 2;
	/** 商品状态:3 抢购中<br> */
	public static final Integer HUAKE_GOODS_STATUS3 = 3;
	/** 商品状态:4 即将上架<br> */
	public static final Integer HUAKE_GOODS_STATUS4 = 4;

	/**
	 * Leaves every field at its Java default except canRemove, so getGoodsId will throw until
	 * setGoodsId is given a value.
	 */
	public HuakeGoods() {

	}	

	/**
	 * 收藏功能中使用
	 * @param goodsId
	 * @param resId
	 * @param goodsType
	 */
	public HuakeGoods(int goodsId, int resId, String goodsType) {
		// The int arguments are autoboxed into goodsId, so an item built here always has a
		// non-null id.
		super();
		this.goodsId = goodsId;
		this.resId = resId;
		this.goodsType = goodsType;
	}

	public HuakeGoods(int goodsId, String goodsType) {
		super();
		this.goodsId = goodsId;
		this.goodsType = goodsType;
	}

	// 构造函数，商城功能中使用。
	public HuakeGoods(int goodsId,String goodsName, float marketPrice,
			float goldCount,String goodsMainpic) {
		// Writes goldCount, which is declared further down; field order does not matter for
		// assignment. Fields not passed in, such as goodsType and status, stay null.
		super();
		this.goodsId = goodsId;
		this.goodsName = goodsName;
		this.marketPrice = marketPrice;
		this.goldCount = goldCount;
		this.goodsMainpic = goodsMainpic;
	}

	public HuakeGoods(String goodsName, String detail, float marketPrice,
			float goldCount) {
		// Sets no goodsId, so callers must call setGoodsId before getGoodsId.
		super();
		this.goodsName = goodsName;
		this.detail = detail;
		this.marketPrice = marketPrice;
		this.goldCount = goldCount;
	}

	/**
	 * Unboxes the Integer field into an int, so this throws NullPointerException whenever goodsId
	 * is still null.
	 */
	public int getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Integer goodsId) {
		this.goodsId = goodsId;
	}

	public String getDiffTime() {
		return diffTime;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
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

	

	public Float getConvertPrice() {
		return convertPrice;
	}

	public void setConvertPrice(Float convertPrice) {
		this.convertPrice = convertPrice;
	}

	public int getAlipayOk() {
		return alipayOk;
	}

	public void setAlipayOk(int alipayOk) {
		this.alipayOk = alipayOk;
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

	

	public boolean isCanCollect() {
		return canCollect;
	}

	public void setCanCollect(boolean canCollect) {
		this.canCollect = canCollect;
	}


	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	/**
	 * Primitive, so an item built without it reads 0.0; only the two price-taking constructors and
	 * setGoldCount assign it.
	 */
	private float goldCount;

	private String detail;

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public float getGoldCount() {
		return goldCount;
	}

	public void setGoldCount(float goldCount) {
		this.goldCount = goldCount;
	}
	

	public Integer getExchangeNum() {
		return exchangeNum;
	}

	public void setExchangeNum(Integer exchangeNum) {
		this.exchangeNum = exchangeNum;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public String getGoodsAttrbutes() {
		return goodsAttrbutes;
	}

	public void setGoodsAttrbutes(String goodsAttrbutes) {
		this.goodsAttrbutes = goodsAttrbutes;
	}

	public boolean isCanRemove() {
		return canRemove;
	}

	public void setCanRemove(boolean canRemove) {
		this.canRemove = canRemove;
	}

	public List<HuakeGoodsImage> getImgLists() {
		return imgLists;
	}

	public void setImgLists(List<HuakeGoodsImage> imgLists) {
		this.imgLists = imgLists;
	}

	public List<HuakeGoodsAttribute> getAttributeLists() {
		return attributeLists;
	}

	public void setAttributeLists(List<HuakeGoodsAttribute> attributeLists) {
		this.attributeLists = attributeLists;
	}

	public List<HuakeGoodsAttribute> getGoodsAttributes() {
		return goodsAttributes;
	}

	public void setGoodsAttributes(List<HuakeGoodsAttribute> goodsAttributes) {
		this.goodsAttributes = goodsAttributes;
	}

	public Integer getGoodsstatus() {
		return goodsstatus;
	}

	public void setGoodsstatus(Integer goodsstatus) {
		this.goodsstatus = goodsstatus;
	}

	public String getImgId() {
		return imgId;
	}

	public void setImgId(String imgId) {
		this.imgId = imgId;
	}

	public String getRek() {
		return rek;
	}

	public void setRek(String rek) {
		this.rek = rek;
	}

	public float getGoodsMoney() {
		return goodsMoney;
	}

	public void setGoodsMoney(float goodsMoney) {
		this.goodsMoney = goodsMoney;
	}
	

}
