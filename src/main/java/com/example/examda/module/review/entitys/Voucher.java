/*
 * Holds one voucher read from JSON by parse: id, money and expiresDate as strings, and price,
 * isUse and isOverdue as ints via optInt, which gives 0 for a missing or non-numeric key.
 */
package com.example.examda.module.review.entitys;

import org.json.JSONObject;

public class Voucher {
	private String id;
	private int price;
	/**
	 * Kept as text through optString, unlike price, so the value is stored as sent rather than
	 * converted by optInt.
	 */
	private String money;
	private String expiresDate;
	private int isUse;
	private int isOverdue;
	
	public static Voucher parse(JSONObject object){
		Voucher info = new Voucher();
		info.setId(object.optString("id"));
		info.setPrice(object.optInt("price"));
		info.setMoney(object.optString("money"));
		info.setIsUse(object.optInt("isUse"));
		info.setExpiresDate(object.optString("expiresDate"));
		info.setIsOverdue(object.optInt("isOverdue"));
		return info;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setIsUse(int isUse) {
		this.isUse = isUse;
	}

	public String getExpiresDate() {
		return expiresDate;
	}

	public void setExpiresDate(String expiresDate) {
		this.expiresDate = expiresDate;
	}

	public int getIsUse() {
		return isUse;
	}

	public void setIsOverdue(int isOverdue) {
		this.isOverdue = isOverdue;
	}
}
