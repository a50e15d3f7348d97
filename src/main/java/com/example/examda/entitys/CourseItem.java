/*
 * Turns one JSON course or book entry into a CourseItem and decides whether it starts selected.
 * The selection comes from three caller-supplied strings: a comma-separated list of course ids, a
 * comma-separated list of book entries, and a single id for a direct purchase. An empty classId
 * means the item is selected when it appears in either list; a non-empty classId selects only the
 * item whose id equals it.
 */
package com.example.examda.entitys;

import org.json.JSONObject;

public class CourseItem {
  public static CourseItem fromJson (JSONObject obj, String myClassIdList, String bookIdList, String classId) {
    return genItem(obj, myClassIdList, bookIdList, classId);
  }
  /**
   * myClassIdList, bookIdList and classId must not be null, since split and equals are called on
   * them; selected is only ever set to true here, so any one match is enough.
   */
  private static CourseItem genItem (JSONObject obj, String myClassIdList, String bookIdList ,String classId) {
    CourseItem item = new CourseItem();
    item.setId(obj.optString("id"));
    item.setName(obj.optString("name"));
    item.setIsMyClass(obj.optInt("isMyClass"));
    item.setIsEBook(obj.optInt("iseBook"));
    item.setIsBuy(obj.optString("isBuy"));
    item.setOldPrice(obj.optString("oldPrice"));
    item.setGoodPrice(obj.optString("goodPrice"));
    item.setBuyNum(obj.optInt("buyNum"));
    item.setCourseNum(obj.optString("courseNum"));
    item.setTeacher(obj.optString("teacher"));
    item.setValidity(obj.optString("validity"));
    item.setCoverPic(obj.optString("coverpic"));
    item.setSameBookId(obj.optString("sameBookId"));
    // 判断是否选中
    String[] myClassIds = myClassIdList.split(",");
    for (String id : myClassIds) {
      if (obj.optString("id").equals(id) && classId.equals("")) { // 课程购买
        item.setSelected(true);
      }
    }
    // 判断是否图书选中
    String[] bookIds = bookIdList.split(",");
    // Each book entry is cut at dots and only the part before the first dot is compared with the
    // item id; for bookIdList "12.3,15.1" and classId "", the item with id "15" is selected.
    for (String id : bookIds) {
      String[] bookId = id.split("\\.");
      if (obj.optString("id").equals(bookId[0]) && classId.equals("")) {  // 图书购买
        item.setSelected(true);
      }
    }
    // 判断是否为立即购买的
    if (classId.equals(obj.optString("id"))) {
      item.setSelected(true);
    }
    return item;
  }

  private String id;
  private String name;
  private int isMyClass;
  private int isEBook;
  private String isBuy;
  private String oldPrice;
  private String goodPrice;
  private int buyNum;
  private String courseNum;
  private String teacher;
  private String validity;
  private String coverPic;
  /**
   * False unless genItem finds a match or setSelected is called.
   */
  private boolean selected;
  private String sameBookId;
  public String getSameBookId() {
    return sameBookId;
  }
  public void setSameBookId(String sameBookId) {
    this.sameBookId = sameBookId;
  }
  public int getIsEBook() {
    return isEBook;
  }
  public void setIsEBook(int isEBook) {
    this.isEBook = isEBook;
  }
  public boolean isSelected() {
    return selected;
  }
  public void setSelected(boolean selected) {
    this.selected = selected;
  }
  public String getId() {
    return id;
  }
  public void setId(String id) {
    this.id = id;
  }
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }
  public int getIsMyClass() {
    return isMyClass;
  }
  public void setIsMyClass(int isMyClass) {
    this.isMyClass = isMyClass;
  }
  public void setIsBuy(String isBuy) {
    this.isBuy = isBuy;
  }
  public String getOldPrice() {
    return oldPrice;
  }
  public void setOldPrice(String oldPrice) {
    this.oldPrice = oldPrice;
  }
  public String getGoodPrice() {
    return goodPrice;
  }
  public void setGoodPrice(String goodPrice) {
    this.goodPrice = goodPrice;
  }
  public int getBuyNum() {
    return buyNum;
  }
  public void setBuyNum(int buyNum) {
    this.buyNum = buyNum;
  }
  public String getCourseNum() {
    return courseNum;
  }
  public void setCourseNum(String courseNum) {
    this.courseNum = courseNum;
  }
  public String getTeacher() {
    return teacher;
  }
  public void setTeacher(String teacherName) {
    this.teacher = teacherName;
  }
  public void setValidity(String validity) {
    this.validity = validity;
  }
  public String getCoverPic() {
    return coverPic;
  }
  public void setCoverPic(String coverPic) {
    this.coverPic = coverPic;
  }
}
