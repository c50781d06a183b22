/*
 * A read-only name and value pair that describes one attribute.
 */
package net.peltavel.entity;

/**
 * 商品（商家）属性实体类
 */
public class HuakeGoodsAttribute {

	private String attributeName;// 属性名
	private String attributeValue;// 属性值

	public String getAttributeName() {
		return attributeName;
	}

	public String getAttributeValue() {
		return attributeValue;
	}
}
