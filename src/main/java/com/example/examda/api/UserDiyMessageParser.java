/*
 * Reduces the add-favourite reply to its msg string; a missing key gives an empty string.
 */
package com.example.examda.api;

import org.json.JSONObject;

class UserDiyMessageParser implements ResponseParser {
  
  final ExamRequest owner;
  
  UserDiyMessageParser(ExamRequest owner) {
    this.owner = owner;
  }
  
  @Override
  public Object parse(JSONObject response) {
    return response.optString("msg");
  }
  
}
