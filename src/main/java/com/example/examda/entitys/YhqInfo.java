/*
 * Reads one coupon's name, amount, date text and its used and expired flags from JSON; the amount
 * and the dates stay text.
 */
package com.example.examda.entitys;

import org.json.JSONObject;

/**
 * 优惠券: one coupon of the user's coupon list, as read from JSON.
 */
public class YhqInfo {
  public static YhqInfo fromJson (JSONObject obj) {
    YhqInfo info = new YhqInfo();
    info.name = obj.optString("name");
    info.amount = obj.optString("amount");
    info.dateInfo = obj.optString("dateInfo");
    // A missing flag reads as 0, so a coupon without usedState counts as not used, and one without
    // expiredState as still valid.
    info.usedState = obj.optInt("usedState");
    info.expiredState = obj.optInt("expiredState");
    return info;
  }
  private String name;
  private String amount;
  private String dateInfo;
  /** 0 not used yet, else used. */
  private int usedState;
  /** 0 still valid, above 0 expired. */
  private int expiredState;
  public String getName() {
    return name;
  }
  public String getAmount() {
    return amount;
  }
  public String getDateInfo() {
    return dateInfo;
  }
  public int getUsedState() {
    return usedState;
  }
  public int getExpiredState() {
    return expiredState;
  }
}
