/*
 * Returns list.result as text when list is an object, otherwise the top-level msg. Both results
 * are Strings, empty when absent.
 */
package com.example.examda.api;

import org.json.JSONObject;

class PaperResultParser implements ResponseParser {

  final ExamRequest owner;
  
  PaperResultParser(ExamRequest owner) {
    this.owner = owner;
  }

  @Override
  public Object parse(JSONObject obj) {
    JSONObject jsonObject = obj.optJSONObject("list");
    return jsonObject != null ? jsonObject.optString("result") : obj.optString("msg");
  }
}
