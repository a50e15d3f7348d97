/*
 * Describes one purchasable product, filled from JSON by fromJson and used by VipInfo to build its
 * product list. Each call returns a new instance, with every key copied through its setter.
 */
package com.example.examda.module.newQuesBank.entitys;

import org.json.JSONObject;

public class ProductInfo {
	
	private String productId;
	private String productName;
	private String classId;
	/**
	 * Kept as the raw text of packageProductIdList; nothing here splits it into separate ids.
	 */
	private String packageProductIds;
	private int status;
	private String userId;
	/**
	 * Both prices are doubles read with optDouble, so a missing key yields NaN rather than 0, and
	 * any comparison with NaN is false.
	 */
	private double oldPrice;
	private double price;
	/**
	 * packageFlag and reStudyFlag hold the raw ints from isPackage and isReStudy.
	 */
	private int packageFlag;
	private String protocolId;
	private int reStudyFlag;
	
	public ProductInfo() {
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
	public void setClassId(String classId) {
		this.classId = classId;
	}
	public void setPackageProductIds(String packageProductIds) {
		this.packageProductIds = packageProductIds;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public double getOldPrice() {
		return oldPrice;
	}
	public void setOldPrice(double oldPrice) {
		this.oldPrice = oldPrice;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public int getPackageFlag() {
		return packageFlag;
	}
	public void setPackageFlag(int packageFlag) {
		this.packageFlag = packageFlag;
	}
	public String getProtocolId() {
		return protocolId;
	}
	public void setProtocolId(String protocolId) {
		this.protocolId = protocolId;
	}
	public void setReStudyFlag(int reStudyFlag) {
		this.reStudyFlag = reStudyFlag;
	}
	public int getReStudyFlag() {
		return reStudyFlag;
	}
	public static ProductInfo fromJson(JSONObject json) {
		ProductInfo product = new ProductInfo();
		product.setClassId(json.optString("classId"));
		// Keys with an is prefix fill the ...Flag fields, and packageProductIdList fills
		// packageProductIds; every other key shares its field's name.
		product.setPackageFlag(json.optInt("isPackage"));
		product.setOldPrice(json.optDouble("oldPrice"));
		product.setPackageProductIds(json.optString("packageProductIdList"));
		product.setPrice(json.optDouble("price"));
		product.setProductId(json.optString("productId"));
		product.setUserId(json.optString("userId"));
		product.setStatus(json.optInt("status"));
		product.setProtocolId(json.optString("protocolId"));
		product.setProductName(json.optString("productName"));
		product.setReStudyFlag(json.optInt("isReStudy"));
		return product;
	}
}
