/*
 * Order record kept when a user places an order: who ordered which goods and of what type, the
 * gold and money totals, address, courier and display fields. The GOOD_STATUS constants give the
 * order states and the GOODS_TYPE constants the goods categories. The setters for dealPrice,
 * orderStatus and address trim surrounding whitespace and keep null as null. All other accessors
 * copy values unchanged.
 */
package net.peltavel.entity;

/**
 * 用户下单时的订单信息
 * 
 */
public class HuakeGoodsOrder
{
    /** 已代发货 */
    public static final Integer GOOD_STATUS_0 = 0;
    /** 已发货，待接收 */
    public static final Integer GOOD_STATUS_1 = 1;
    /** 已经接收完成 */
    public static final Integer GOOD_STATUS_2 = 2;
    /** 已取消 */
    public static final Integer GOOD_STATUS_3 = 3;
    /** 订单异常 */
    public static final Integer GOOD_STATUS_4 = 4;

    /** 红包类入队 */
    public static final Integer GOODS_TYPE1 = 1;
    /** 连续红包 */
    public static final Integer GOODS_TYPE2 = 2;
    /** 精品商城 */
    public static final Integer GOODS_TYPE5 = 5;
    /** 道具 */
    public static final Integer GOODS_TYPE6 = 6;

    /** 主键标识 */
    private Integer id;
    /** 下单用户主键标识 */
    private Integer orderUserId;
    /** 下单物品主键标识 */
    private Integer goodsId;

    /** 下单物品类型 */
    private int goodsType;
    /** 订单状态 */
    private String orderStatus;
    /** 下单时记录商品原价值 */
    private String dealPrice;
    /** 记录订单所使用的总金币数量 */
    private Float totalGold;
    /** 记录金币兑换月限（月） */
    private Float monthGold;
    /** 记录金币兑换日限（日） */
    private Float dayGold;
    private Float mixedGold;
    /** 下单用户的寄送地址 */
    private String address;
    /** 下单用户备注 */
    private String remark;
    /** 快递公司 */
    private String expressid;
    /** 商品名称 */
    private String goodsName;
    /** 商品图片url */
    private String goodsImgUrl;

    /** 下单会员支付总金额 */
    private Float totalMoney;
    private Float monthMoney;
    private Float dayMoney;
    /** 下单商品图片 */
    private String goodsImg;
    /**
     * Primitive, so an order whose quantity was never set reads 0.
     */
    private int sum;//兑换数量

	public Float getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(Float totalMoney) {
		this.totalMoney = totalMoney;
	}

	public Float getMonthMoney() {
		return monthMoney;
	}

	public void setMonthMoney(Float monthMoney) {
		this.monthMoney = monthMoney;
	}

	public Float getDayMoney() {
		return dayMoney;
	}

	public void setDayMoney(Float dayMoney) {
		this.dayMoney = dayMoney;
	}

	public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExpressid() {
        return expressid;
    }

    public void setExpressid(String expressid) {
        this.expressid = expressid;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    /**
     * Times are held as preformatted strings; nothing here parses or checks them.
     */
    private String updateTimeString;
    private String createTimeString;

    public String getUpdateTimeString() {
        return updateTimeString;
    }

    public void setUpdateTimeString(String updateTimeString) {
        this.updateTimeString = updateTimeString;
    }

    public String getCreateTimeString() {
        return createTimeString;
    }

    public void setCreateTimeString(String createTimeString) {
        this.createTimeString = createTimeString;
    }

    

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public String getDealPrice() {
        return dealPrice;
    }

    /**
     * Trims only the ends, so "  12.50 " is stored as "12.50". Null stays null instead of
     * throwing.
     */
    public void setDealPrice(String value) {
        this.dealPrice = value == null ? null : value.trim();
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * Same trimming rule as setDealPrice. " 1" becomes "1", which still has to be converted before
     * it can match GOOD_STATUS_1.
     */
    public void setOrderStatus(String value) {
        this.orderStatus = value == null ? null : value.trim();
    }

    public String getAddress() {
        return address;
    }

    /**
     * Trims leading and trailing whitespace only; inner spaces in the address are kept.
     */
    public void setAddress(String value) {
        this.address = value == null ? null : value.trim();
    }

    public Integer getOrderUserId() {
        return orderUserId;
    }

    public void setOrderUserId(Integer orderUserId) {
        this.orderUserId = orderUserId;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public Float getTotalGold() {
        return totalGold;
    }

    public void setTotalGold(Float totalGold) {
        this.totalGold = totalGold;
    }

    public Float getMonthGold() {
        return monthGold;
    }

    public void setMonthGold(Float monthGold) {
        this.monthGold = monthGold;
    }

    public Float getDayGold() {
        return dayGold;
    }

    public void setDayGold(Float dayGold) {
        this.dayGold = dayGold;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public Float getMixedGold() {
        return mixedGold;
    }

    public void setMixedGold(Float mixedGold) {
        this.mixedGold = mixedGold;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getSum() {
        return sum;
    }
}
