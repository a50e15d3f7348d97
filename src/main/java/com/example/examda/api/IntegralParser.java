/*
 * Returns list.result as an Integer, 0 when that field is missing, if a list object exists;
 * otherwise it returns the msg String.
 */
package com.example.examda.api;

import org.json.JSONObject;

class IntegralParser implements ResponseParser {
  
  final ExamRequest owner;
  
  IntegralParser(ExamRequest owner) {
    this.owner = owner;
  }

  @Override
  public Object parse(JSONObject obj) {
    JSONObject jsonObject = obj.optJSONObject("list");
    return jsonObject != null ? Integer.valueOf(jsonObject.optInt("result")) : obj.optString("msg");
  }
  
}
