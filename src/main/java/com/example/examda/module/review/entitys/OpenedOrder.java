/*
 * Reads one opened order: its number and time are read by hand, and each item of "shop" goes
 * through Gson into a ShopModel.
 */
package com.example.examda.module.review.entitys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.Gson;

/**
 * 已开通的订单: the order number, when it was placed and what it holds (NR17).
 */
public class OpenedOrder {
	private String ordersId;
	private String bmTime;
	private List<ShopModel> shop = new ArrayList<ShopModel>();

	public static OpenedOrder fromJson(JSONObject obj) {
		OpenedOrder order = new OpenedOrder();
		order.ordersId = obj.optString("ordersId");
		order.bmTime = obj.optString("bmTime");
		JSONArray shops = obj.optJSONArray("shop");
		for (int i = 0; shops != null && i < shops.length(); i++) {
			// Each item is turned back into JSON text and handed to a new Gson, so ShopModel's
			// field names must match the item's keys; a missing "shop" leaves the list empty.
			order.shop.add(new Gson().fromJson(shops.optJSONObject(i).toString(), ShopModel.class));
		}
		return order;
	}

	public List<ShopModel> getShop() {
		return shop;
	}
	public String getOrdersId() {
		return ordersId;
	}
	public String getBmTime() {
		return bmTime;
	}
}
