/*
 * Parses one integral record from JSON into a flat object; only the date, remark, type name and
 * value have getters.
 */
package com.example.examda.entitys;

import org.json.JSONObject;

public class IntegralRecord {
  public static IntegralRecord fromJson (JSONObject obj) {
    IntegralRecord obj1 = new IntegralRecord();
    obj1.setId(obj.optString("id"));
    obj1.setAddDate(obj.optString("addDate"));
    // The remark comes from the key "beizhu".
    obj1.setRemark(obj.optString("beizhu"));
    obj1.setTypeFlagsName(obj.optString("typeFlagsName"));
    // value is 0 when the key is missing or not numeric.
    obj1.setValue(obj.optInt("value"));
    // optBoolean yields false when "status" is missing, and org.json also accepts the strings
    // "true" and "false" here.
    obj1.setStatus(obj.optBoolean("status"));
    return obj1;
  }
  private String id;
  private String addDate;
  private String remark;
  private String typeFlagsName;
  private int value;
  private boolean status;
  public void setId(String id) {
    this.id = id;
  }
  public String getAddDate() {
    return addDate;
  }
  public void setAddDate(String addDate) {
    this.addDate = addDate;
  }
  public String getRemark() {
    return remark;
  }
  public void setRemark(String remark) {
    this.remark = remark;
  }
  public String getTypeFlagsName() {
    return typeFlagsName;
  }
  public void setTypeFlagsName(String typeFlagsName) {
    this.typeFlagsName = typeFlagsName;
  }
  public int getValue() {
    return value;
  }
  public void setValue(int value) {
    this.value = value;
  }
  public void setStatus(boolean status) {
    this.status = status;
  }
}
