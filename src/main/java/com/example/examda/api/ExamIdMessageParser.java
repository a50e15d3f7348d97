/*
 * Hands back only the reply's "msg" field as a String, empty when that key is absent.
 */
package com.example.examda.api;

import org.json.JSONObject;

class ExamIdMessageParser implements ResponseParser {
  
  final ExamRequest owner;
  
  ExamIdMessageParser(ExamRequest owner) {
    this.owner = owner;
  }
  
  @Override
  public Object parse(JSONObject response) {
    return response.optString("msg");
  }
}
