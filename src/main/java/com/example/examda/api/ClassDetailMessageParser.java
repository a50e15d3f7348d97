/*
 * Turns the reply into its "msg" text; org.json's optString yields an empty string when the key is
 * absent.
 */
package com.example.examda.api;

import org.json.JSONObject;

class ClassDetailMessageParser implements ResponseParser {
  
  final ExamRequest owner;
  
  ClassDetailMessageParser(ExamRequest owner) {
    this.owner = owner;
  }
  
  @Override
  public Object parse(JSONObject root) {
    return root.optString("msg");
  }
}
