/*
 * Holds one exchange item parsed from JSON, reading text keys with optString and the integral and
 * buy count with optInt, so missing keys yield "" or 0.
 */
package com.example.examda.entitys;

import org.json.JSONObject;

public class ExchangeItem {

  /**
   * Declared without static, so a caller needs an existing ExchangeItem to call it; it fills and
   * returns a new instance and leaves the receiver's fields as they were.
   */
  public ExchangeItem fromJson (JSONObject obj) {
    ExchangeItem item = new ExchangeItem();
    item.setId(obj.optString("id"));
    item.setCardName(obj.optString("cardName"));
    item.setIntegral(obj.optInt("integral"));
    item.setOldPrice(obj.optString("oldPrice"));
    item.setPrice(obj.optString("price"));
    item.setStatus(obj.optString("status"));
    item.setBuyCount(obj.optInt("buyCount"));
    item.setContent(obj.optString("content"));
    item.setAddTime(obj.optString("addTime"));
    return item;
  }

  private String id;
  private String cardName;
  /**
   * integral and price are separate values: integral is an int and price a string, each read from
   * its own key.
   */
  private int integral;
  private String oldPrice;
  private String price;
  private String status;
  private int buyCount;
  private String content;
  private String addTime;
  public int getBuyCount() {
    return buyCount;
  }
  public void setBuyCount(int buyCount) {
    this.buyCount = buyCount;
  }
  public String getId() {
    return id;
  }
  public void setId(String id) {
    this.id = id;
  }
  public void setCardName(String cardName) {
    this.cardName = cardName;
  }
  public void setIntegral(int integral) {
    this.integral = integral;
  }
  public int getIntegral() {
    return this.integral;
  }
  public void setOldPrice(String oldPrice) {
    this.oldPrice = oldPrice;
  }
  public String getOldPrice() {
    return this.oldPrice;
  }

  public void setPrice(String price) {
    this.price = price;
  }
  public String getPrice() {
    return this.price;
  }
  public void setStatus(String status) {
    this.status = status;
  }
  public void setContent(String content) {
    this.content = content;
  }
  public void setAddTime(String addTime) {
    this.addTime = addTime;
  }
}
