package net.peltavel.entity;

import java.util.List;

/**
 * 商品列表的返回结果（GsonRequest 直接解析）
 */
public class PeltavelGoods {

	public List<HuakeGoods> data;// 商品列表
}
