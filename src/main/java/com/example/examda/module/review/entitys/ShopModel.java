/*
 * A plain holder that Gson fills by field name; keys the JSON lacks keep Java defaults, null for
 * the strings and 0 for productType.
 */
package com.example.examda.module.review.entitys;

import java.io.Serializable;

/**
 * 订单中的一件商品 (course, book, points or VIP product), filled by Gson from the order's
 * "shopList"/"shop": field names are the JSON keys.
 */
public class ShopModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	// 1 课程, 2 图书, 3 云豆充值, 4 VIP
	private int productType;
	private String teacher;
	private String courseNum;
	private String coverpic;
	/**
	 * Prices and courseNum are strings, so a caller must parse them before doing any arithmetic.
	 */
	private String oldPrice;
	private String goodPrice;
	private String validity;

	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public int getProductType() {
		return productType;
	}
	public String getTeacher() {
		return teacher;
	}
	public String getCourseNum() {
		return courseNum;
	}
	public String getCoverpic() {
		return coverpic;
	}
	public String getOldPrice() {
		return oldPrice;
	}
	public String getGoodPrice() {
		return goodPrice;
	}
	public String getValidity() {
		return validity;
	}
}
