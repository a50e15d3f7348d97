/*
 * Builds a coupon record from one JSON object and holds it together with two values that exist
 * only on the client: a state and a checked flag. fromJson copies each key through org.json's opt
 * getters, so a missing key leaves "" for text, 0 for integers and NaN for the price instead of
 * throwing. The remaining methods are plain accessors over these fields.
 */
package com.example.examda.entitys;

import org.json.JSONObject;

public class Coupon {
  public static Coupon fromJson (JSONObject obj) {
    Coupon coupon = new Coupon();
    coupon.setId(obj.optString("id"));
    coupon.setCouponId(obj.optString("couponId"));
    // The price is read from the key "pice"; optDouble gives NaN when that key is absent or not
    // numeric, so any comparison on getPrice() is false in that case.
    coupon.setPrice(obj.optDouble("pice"));
    coupon.setExpireDate(obj.optString("yxqDate"));
    coupon.setIsUse(obj.optInt("isUse"));
    coupon.setUserId(obj.optString("userId"));
    coupon.setCouponType(obj.optInt("types"));
    coupon.setTypesName(obj.optString("typesName"));
    coupon.setMoney(obj.optString("money"));
    coupon.setClassIds(obj.optString("classIds"));
    coupon.setClassNameStr(obj.optString("classNameStr"));
    return coupon;
  }
  private String id;
  private String couponId;
  private double price;
  private String expireDate;
  private int isUse;
  private String userId;
  private int couponType;
  private String typesName;
  private String money;
  private String classIds;
  private String classNameStr;
  public String getClassNameStr() {
    return classNameStr;
  }
  public void setClassNameStr(String classNameStr) {
    this.classNameStr = classNameStr;
  }
  public int getState() {
    return state;
  }
  public void setState(int state) {
    this.state = state;
  }
  /**
   * Starts at -1 and is never read from JSON; only setState changes it.
   */
  private int state = -1;
  /**
   * Also never read from JSON, so every parsed coupon starts unchecked.
   */
  private boolean isChecked;
  public String getMoney() {
    return money;
  }
  public void setMoney(String money) {
    this.money = money;
  }
  public void setClassIds(String classIds) {
    this.classIds = classIds;
  }
  public boolean isChecked() {
    return isChecked;
  }
  public void setChecked(boolean isChecked) {
    this.isChecked = isChecked;
  }
  public String getId() {
    return id;
  }
  public void setId(String id) {
    this.id = id;
  }
  public void setCouponId(String couponId) {
    this.couponId = couponId;
  }
  public double getPrice() {
    return price;
  }
  public void setPrice(double price) {
    this.price = price;
  }
  public String getExpireDate() {
    return expireDate;
  }
  public void setExpireDate(String expireDate) {
    this.expireDate = expireDate;
  }
  public int getIsUse() {
    return isUse;
  }
  public void setIsUse(int isUse) {
    this.isUse = isUse;
  }
  public void setUserId(String userId) {
    this.userId = userId;
  }
  public int getCouponType() {
    return couponType;
  }
  public void setCouponType(int couponType) {
    this.couponType = couponType;
  }

  public String getTypesName() {
    return typesName;
  }

  public void setTypesName(String typesName) {
    this.typesName = typesName;
  }
}
