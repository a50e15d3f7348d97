/*
 * Parses an order price summary from JSON: integer amounts, a time in seconds as a long, several
 * HTML snippets as strings, and a list of cut HTML strings. Numeric keys missing from the object
 * become 0. The list is always set, so getCutHtmlList returns an empty list rather than null after
 * fromJson.
 */
package com.example.examda.entitys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderPrice {
  public static OrderPrice fromJson (JSONObject obj) {
    OrderPrice orderPrice = new OrderPrice();
    // The price amounts are read from the keys "myClassPirce", "bookPirce", "couponPirce" and
    // "allGoodPirce", while the total book price uses "allbookprice"; changing a key here changes
    // which value arrives.
    orderPrice.setMyClassPrice(obj.optInt("myClassPirce"));
    orderPrice.setBookPrice(obj.optInt("bookPirce"));
    orderPrice.setCouponPrice(obj.optInt("couponPirce"));
    orderPrice.setBookHtml(obj.optString("bookhtml"));
    orderPrice.setAllBookPrice(obj.optInt("allbookprice"));
    orderPrice.setAllGoodPrice(obj.optInt("allGoodPirce"));
    orderPrice.setDateSecond(obj.optLong("dateSecond"));
    orderPrice.setCouponCutHtml(obj.optString("couponCutHtml"));
    // bookHtmlAlt is read from the same "bookhtml" key as bookHtml, so both hold the same text
    // after parsing.
    orderPrice.setBookHtmlAlt(obj.optString("bookhtml"));
    orderPrice.setCouponHtml(obj.optString("couponHtml"));
    List<String> cutHtmlList = new ArrayList<String>();
    JSONArray aryCutHtml = obj.optJSONArray("aryCutHtml");
    // len stays 0 when "aryCutHtml" is missing or not an array, so the loop below never touches a
    // null array.
    int len = 0;
    if (aryCutHtml != null) {
      len = aryCutHtml.length();
    }
    for (int i=0; i<len; i++) {
      // optString(i) turns each element into its string form, so numbers in the array arrive as
      // text.
      cutHtmlList.add(aryCutHtml.optString(i));
    }
    orderPrice.setCutHtmlList(cutHtmlList);
    return orderPrice;
  }
  private String couponHtml;
  private String couponCutHtml;
  private int allBookPrice;
  private int allGoodPrice;
  private String bookHtml;
  private String bookHtmlAlt;
  private int myClassPrice;
  private int bookPrice;
  private int couponPrice;
  private long dateSecond;
  private List<String> cutHtmlList;
  public List<String> getCutHtmlList() {
    return cutHtmlList;
  }
  public void setCutHtmlList(List<String> cutHtmlList) {
    this.cutHtmlList = cutHtmlList;
  }
  public int getAllBookPrice() {
    return allBookPrice;
  }
  public void setAllBookPrice(int allBookPrice) {
    this.allBookPrice = allBookPrice;
  }
  public int getAllGoodPrice() {
    return allGoodPrice;
  }
  public void setAllGoodPrice(int allGoodPrice) {
    this.allGoodPrice = allGoodPrice;
  }
  public String getBookHtml() {
    return bookHtml;
  }
  public void setBookHtml(String bookHtml) {
    this.bookHtml = bookHtml;
  }
  public int getMyClassPrice() {
    return myClassPrice;
  }
  public void setMyClassPrice(int myClassPrice) {
    this.myClassPrice = myClassPrice;
  }
  public int getBookPrice() {
    return bookPrice;
  }
  public void setBookPrice(int bookPrice) {
    this.bookPrice = bookPrice;
  }
  public int getCouponPrice() {
    return couponPrice;
  }
  public void setCouponPrice(int couponPrice) {
    this.couponPrice = couponPrice;
  }
  public void setBookHtmlAlt(String bookHtmlAlt) {
    this.bookHtmlAlt = bookHtmlAlt;
  }
  public String getCouponHtml() {
    return couponHtml;
  }
  public void setCouponHtml(String couponHtml) {
    this.couponHtml = couponHtml;
  }
  public long getDateSecond() {
    return dateSecond;
  }
  public void setDateSecond(long dateSecond) {
    this.dateSecond = dateSecond;
  }
  public String getCouponCutHtml() {
    return couponCutHtml;
  }
  public void setCouponCutHtml(String couponCutHtmlText) {
    this.couponCutHtml = couponCutHtmlText;
  }
}
