/*
 * A read-only view of one order: the goods bought, the receiver, the delivery and express details,
 * and the close and return reasons from either side. Nothing in the class assigns its fields.
 */
package net.peltavel.entity;

/**
 * 订单详情实体类（商品、买家、物流）
 */
public class HuaKeOrderUserGoods {

	/**
	 * The id is boxed and may be null. The prices and the quantity are primitives that read 0 when
	 * absent.
	 */
	private Integer goodsId;// 商品编号
	private String goodsName;// 商品名称
	private String goodsImage;// 商品图片
	/**
	 * The gold price and the cash price are kept apart, and neither is multiplied by goodsNum
	 * here.
	 */
	private float goodsPrice;// 金币价格
	private float goodsMoney;// 现金价格
	private int goodsNum;// 购买数量
	private String qrCodeUrl;// 订单二维码
	/**
	 * The status is free text, and no set of values is checked here.
	 */
	private String orderStatus;// 订单状态
	private String buyTime;// 下单时间
	private String userName;// 收货人
	private String userTelphone;// 收货人电话
	private String userAddress;// 收货地址
	private String deliverGoodsTime;// 发货时间
	private String sendTime;// 寄出时间
	private String expressName;// 快递公司
	private String expressId;// 快递单号
	/**
	 * The merchant's and the user's close reasons are separate fields, so either or both may be
	 * filled.
	 */
	private String merCloseOrderRek;// 商家关闭原因
	private String userCloseOrderRek;// 用户关闭原因
	private String userReturngoods;// 退货原因
	private String userExpressName;// 退货快递公司
	private String userExpressId;// 退货快递单号

	public Integer getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsImage() {
		return goodsImage;
	}

	public float getGoodsPrice() {
		return goodsPrice;
	}

	public float getGoodsMoney() {
		return goodsMoney;
	}

	public int getGoodsNum() {
		return goodsNum;
	}

	public String getQrCodeUrl() {
		return qrCodeUrl;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserTelphone() {
		return userTelphone;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public String getDeliverGoodsTime() {
		return deliverGoodsTime;
	}

	public String getSendTime() {
		return sendTime;
	}

	public String getExpressName() {
		return expressName;
	}

	public String getExpressId() {
		return expressId;
	}

	public String getMerCloseOrderRek() {
		return merCloseOrderRek;
	}

	public String getUserCloseOrderRek() {
		return userCloseOrderRek;
	}

	public String getUserReturngoods() {
		return userReturngoods;
	}

	public String getUserExpressName() {
		return userExpressName;
	}

	public String getUserExpressId() {
		return userExpressId;
	}
}
