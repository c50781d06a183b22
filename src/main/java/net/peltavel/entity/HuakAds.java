package net.peltavel.entity;

import java.util.List;

/**
 * 广告列表的返回结果（GsonRequest 直接解析）
 */
public class HuakAds {

	public List<HuaKeAdvert> data;// 广告列表
}
