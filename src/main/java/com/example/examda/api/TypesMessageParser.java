/*
 * Reduces the remove-favourite reply to its msg text, empty when the key is absent.
 */
package com.example.examda.api;

import org.json.JSONObject;

class TypesMessageParser implements ResponseParser {
  
  final ExamRequest owner;
  
  TypesMessageParser(ExamRequest owner) {
    this.owner = owner;
  }
  
  @Override
  public Object parse(JSONObject obj) {
    return obj.optString("msg");
  }
  
}
