/*
 * Gathers the VIP page's image URL and its product list from one JSON object, handing each product
 * entry to ProductInfo.fromJson.
 */
package com.example.examda.module.newQuesBank.entitys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipInfo {
	
	private List<ProductInfo> products;
	private String imageUrl;
	
	
	public VipInfo() {
		super();
	}
	public List<ProductInfo> getProducts() {
		return products;
	}
	public void setProducts(List<ProductInfo> products) {
		this.products = products;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public static VipInfo fromJson(JSONObject json) {
		VipInfo info = new VipInfo();
		info.setImageUrl(json.optString("vipAboutImgUrl"));
		JSONArray productArray = json.optJSONArray("returnProductList");
		// The list is built even when returnProductList is missing or empty, so getProducts after
		// fromJson returns an empty list, not null.
		List<ProductInfo> products = new ArrayList<ProductInfo>();
		if(productArray != null && productArray.length() > 0) {
			for(int i = 0; i < productArray.length(); i++) {
				// Products keep their JSON array order.
				products.add(ProductInfo.fromJson(productArray.optJSONObject(i)));
			} 
		}
		info.setProducts(products);
		return info;
	}
}
