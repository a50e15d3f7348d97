/*
 * Holds one purchase record, including the buyer's details and signing state, parsed from JSON by
 * fromJson. Most text fields go through the same guard, which turns the literal text "null" into
 * an empty string, so those getters do not return the word null. Ids are copied without the guard.
 */
package com.example.examda.module.newQuesBank.entitys;

import org.json.JSONObject;

public class PurchaseRecord {
	
	private String productId;
	private String productName;
	private String protocolId;
	private String title;
	/**
	 * autograph comes from the JSON boolean isAutograph; autographDate holds the matching date
	 * text.
	 */
	private boolean autograph;
	private String buyDate;
	/**
	 * expires is the int from the expires key, while expiresDate holds separate text; fromJson
	 * does not derive one from the other.
	 */
	private int expires;
	private String expiresDate;
	private String userName;
	private String userIdCard;
	private String trueName;
	private String userPhone;
	private String autographDate;
	private String classId;
	private String className;
	
	public PurchaseRecord() {
		super();
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProtocolId() {
		return protocolId;
	}

	public void setProtocolId(String protocolId) {
		this.protocolId = protocolId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAutograph(boolean autograph) {
		this.autograph = autograph;
	}

	public String getBuyDate() {
		return buyDate;
	}

	public void setBuyDate(String buyDate) {
		this.buyDate = buyDate;
	}

	public void setExpires(int expires) {
		this.expires = expires;
	}

	public String getExpiresDate() {
		return expiresDate;
	}

	public void setExpiresDate(String expiresDate) {
		this.expiresDate = expiresDate;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserIdCard() {
		return userIdCard;
	}

	public void setUserIdCard(String userIdCard) {
		this.userIdCard = userIdCard;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getAutographDate() {
		return autographDate;
	}

	public void setAutographDate(String autographDate) {
		this.autographDate = autographDate;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * Returns a new record on each call; missing keys give an empty string, 0 or false.
	 */
	public static PurchaseRecord fromJson(JSONObject json) {
		PurchaseRecord record = new PurchaseRecord();
		record.setAutograph(json.optBoolean("isAutograph"));
		// The guard maps exactly the text "null" to an empty string; any other text, including
		// "NULL" or " null", passes through unchanged, because equals is case- and
		// space-sensitive.
		record.setAutographDate(json.optString("autographDate") == null || 
				json.optString("autographDate").equals("null") ? "" : json.optString("autographDate"));
		record.setBuyDate(json.optString("buyDate") == null || 
				json.optString("buyDate").equals("null") ? "" : json.optString("buyDate"));
		// classId, productId and protocolId skip the guard, so they can hold the text "null".
		record.setClassId(json.optString("classId"));
		record.setClassName(json.optString("className") == null ||
				json.optString("className").equals("null") ? "" : json.optString("className"));
		// optInt yields 0 when expires is absent or not a number.
		record.setExpires(json.optInt("expires"));
		record.setExpiresDate(json.optString("expiresDate") == null ||
				json.optString("expiresDate").equals("null") ? "" : json.optString("expiresDate"));
		record.setProductId(json.optString("productId"));
		record.setProtocolId(json.optString("protocolId"));
		record.setProductName(json.optString("productName") == null ||
				json.optString("productName").equals("null") ? "" : json.optString("productName"));
		// The title is read from the key spelled titlte; JSON that sends only title leaves this
		// field empty.
		record.setTitle(json.optString("titlte") == null ||
				json.optString("titlte").equals("null") ? "" : json.optString("titlte"));
		record.setTrueName(json.optString("trueName") == null ||
				json.optString("trueName").equals("null") ? "" : json.optString("trueName"));
		// The personal details below pass through the same guard as the fields above.
		record.setUserIdCard(json.optString("userIdCard") == null ||
				json.optString("userIdCard").equals("null") ? "" : json.optString("userIdCard"));
		record.setUserName(json.optString("userName") == null ||
				json.optString("userName").equals("null") ? "" : json.optString("userName"));
		record.setUserPhone(json.optString("userPhone") == null ||
				json.optString("userPhone").equals("null") ? "" : json.optString("userPhone"));
		return record;
	}
}
