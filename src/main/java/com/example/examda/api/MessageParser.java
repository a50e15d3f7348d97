/*
 * Gives back only the reply's msg string, empty when the key is missing.
 */
package com.example.examda.api;

import org.json.JSONObject;

class MessageParser implements ResponseParser {
  
  final ExamRequest owner;
  
  MessageParser(ExamRequest owner) {
    this.owner = owner;
  }

  @Override
  public Object parse(JSONObject root) {
    return root.optString("msg");
  }
  
}
