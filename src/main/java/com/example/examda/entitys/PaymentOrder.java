/*
 * Reads a payment order reply into fixed fields once, in fromJson, and after that only exposes
 * them through getters. Status and lock flags are ints, balances stay text, and all money amounts
 * are doubles. The promotions are parsed one by one into ActivityInfo objects, kept in reply
 * order.
 */
package com.example.examda.entitys;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付订单 as the old payment screen (R25) shows it: the order, its promotions, the red bag
 * (coupon) and points (balance) choices, and the sums.
 */
public class PaymentOrder {
	private String orderNo;
	private String summary;
	private int payNowStatus;
	/**
	 * Never null; empty when the reply has no activities array.
	 */
	private List<ActivityInfo> activities = new ArrayList<ActivityInfo>();
	private int couponStatus;
	private int couponLocked;
	private int balanceStatus;
	private int balanceLocked;
	private String balance;
	private String availableBalance;
	private double balanceDeduction;
	private double discount;
	private double reducePrice;
	private double preferentialPrice;
	private double giftPrice;
	private double totalPrice;

	/**
	 * Missing keys never throw: optInt and the optDouble calls fall back to 0, and optString falls
	 * back to an empty string, so an absent amount reads as 0.
	 */
	public static PaymentOrder fromJson(JSONObject o) {
		PaymentOrder order = new PaymentOrder();
		order.orderNo = o.optString("orderNo");
		order.summary = o.optString("summary");
		order.payNowStatus = o.optInt("payNowStatus");
		JSONArray list = o.optJSONArray("activities");
		// The null check in the loop condition turns an absent or non-array activities key into an
		// empty list.
		for (int i = 0; list != null && i < list.length(); i++) {
			order.activities.add(ActivityInfo.parse(list.optJSONObject(i)));
		}
		order.couponStatus = o.optInt("couponStatus");
		order.couponLocked = o.optInt("couponLocked");
		order.balanceStatus = o.optInt("balanceStatus");
		order.balanceLocked = o.optInt("balanceLocked");
		// balance and availableBalance are kept as the reply's text, unlike the deduction and
		// price amounts below.
		order.balance = o.optString("balance");
		order.availableBalance = o.optString("availableBalance");
		order.balanceDeduction = o.optDouble("balanceDeduction", 0);
		order.discount = o.optDouble("discount", 0);
		order.reducePrice = o.optDouble("reducePrice", 0);
		order.preferentialPrice = o.optDouble("preferentialPrice", 0);
		order.giftPrice = o.optDouble("giftPrice", 0);
		order.totalPrice = o.optDouble("totalPrice", 0);
		return order;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getSummary() {
		return summary;
	}

	/** 0 no pay-now row, 1 the row's button works, other: shown but inert. */
	public int getPayNowStatus() {
		return payNowStatus;
	}

	public List<ActivityInfo> getActivities() {
		return activities;
	}

	public int getCouponStatus() {
		return couponStatus;
	}

	public int getCouponLocked() {
		return couponLocked;
	}

	public int getBalanceStatus() {
		return balanceStatus;
	}

	public int getBalanceLocked() {
		return balanceLocked;
	}

	public String getBalance() {
		return balance;
	}

	public String getAvailableBalance() {
		return availableBalance;
	}

	public double getBalanceDeduction() {
		return balanceDeduction;
	}

	public double getDiscount() {
		return discount;
	}

	public double getReducePrice() {
		return reducePrice;
	}

	public double getPreferentialPrice() {
		return preferentialPrice;
	}

	public double getGiftPrice() {
		return giftPrice;
	}

	public double getTotalPrice() {
		return totalPrice;
	}
}
