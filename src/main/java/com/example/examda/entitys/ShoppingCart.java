/*
 * Parses a checkout response into a cart and, as a side effect, rebuilds the app-wide cart held by
 * AppConfig. Both fromJson overloads go through parseJson; the three-argument form passes "" for
 * classId, so items are selected from the id lists rather than by a single direct purchase. Each
 * shop group is split by its isMyClass flag into myClassItems or otherItems, and each entry is
 * parsed by CourseItem.fromJson. Buyer fields are copied after the lists whether or not "shop"
 * exists.
 */
package com.example.examda.entitys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.example.examda.config.AppConfig;

public class ShoppingCart {
  /**
   * 购物车结算相关接口
   * */
  public static ShoppingCart fromJson (JSONObject obj, String myClassIdList, String bookIdList, String classId) {
    return parseJson(obj, myClassIdList, bookIdList, classId);
  }
  public static ShoppingCart fromJson (JSONObject obj, String myClassIdList, String bookIdList) {
    return parseJson(obj, myClassIdList, bookIdList, "");
  }
  /**
   * 处理购物车结算和立即购买结算
   * */
  private static ShoppingCart parseJson (JSONObject obj, String myClassIdList, String bookIdList, String classId) {
    ShoppingCart sc = new ShoppingCart();
    JSONArray shop = obj.optJSONArray("shop");
    if (shop != null) {
      for (int i=0; i<shop.length(); i++) {
        JSONObject shopItem = (JSONObject) shop.opt(i);
        // The group's own flag picks the list; the flag of each item inside it is checked
        // separately when the cart is refilled.
        if (shopItem.optInt("isMyClass") == 1) {
          JSONArray shopList = shopItem.optJSONArray("shopList");
          if (shopList != null) {
            for (int j=0; j<shopList.length(); j++) {
              sc.addMyClassItem(CourseItem.fromJson((JSONObject) shopList.opt(j),  myClassIdList, bookIdList, classId));
            }
          }
        } else {
          JSONArray shopList = shopItem.optJSONArray("shopList");
          if (shopList != null) {
            for (int j=0; j<shopList.length(); j++) {
              sc.addOtherItem(CourseItem.fromJson((JSONObject) shopList.opt(j), myClassIdList, bookIdList, classId));
            }
          }
        }
      }
      // 清空购物车,放入数据
      AppConfig.getInstance().clearCart();
      AppConfig.getInstance().resetCart();
      // The AppConfig cart is cleared and reset only when "shop" is present, then refilled by
      // walking each list from last to first, myClassItems before otherItems; an item whose own
      // isMyClass is 1 goes in by id, and any other goes in as a book with its buyNum. For a list
      // [A, B] the calls happen for B, then A.
      for (int i=sc.getMyClassItems().size()-1; i>=0; i--) {
        CourseItem item = sc.getMyClassItems().get(i);
        if (item.getIsMyClass() == 1) {
          AppConfig.getInstance().addCartClass(item.getId());
        } else {
          AppConfig.getInstance().addCartBook(item.getId(), item.getBuyNum()); // 图书
        }
      }
      for (int i=sc.getOtherItems().size()-1; i>=0; i--) {
        CourseItem item = sc.getOtherItems().get(i);
        if (item.getIsMyClass() == 1) {
          AppConfig.getInstance().addCartClass(item.getId());
        } else {
          AppConfig.getInstance().addCartBook(item.getId(), item.getBuyNum()); // 图书
        }
      }
    }
    // These fields are read even when "shop" is missing, and become "" for absent keys.
    sc.setMyClassIdList(obj.optString("myClassIdList"));
    sc.setTrueName(obj.optString("trueName"));
    sc.setTel(obj.optString("tel"));
    sc.setAddress(obj.optString("address"));
    sc.setIsLogin(obj.optString("isLogin"));
    return sc;
  }
  private String myClassIdList;
  private String trueName;
  private String tel;
  private String address;
  private List<CourseItem> myClassItems = new ArrayList<CourseItem>();
  private List<CourseItem> otherItems = new ArrayList<CourseItem>();
  private String isLogin;
  public List<CourseItem> getMyClassItems() {
    return myClassItems;
  }
  public void addMyClassItem(CourseItem item) {
    this.myClassItems.add(item);
  }
  public List<CourseItem> getOtherItems() {
    return otherItems;
  }
  public void addOtherItem(CourseItem item) {
    this.otherItems.add(item);
  }
  public void setMyClassIdList(String myClassIdList) {
    this.myClassIdList = myClassIdList;
  }
  public String getTrueName() {
    return trueName;
  }
  public void setTrueName(String trueName) {
    this.trueName = trueName;
  }
  public String getTel() {
    return tel;
  }
  public void setTel(String tel) {
    this.tel = tel;
  }
  public String getAddress() {
    return address;
  }
  public void setAddress(String address) {
    this.address = address;
  }
  public void setIsLogin(String isLogin) {
    this.isLogin = isLogin;
  }
}
