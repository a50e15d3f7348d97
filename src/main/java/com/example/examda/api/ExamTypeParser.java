/*
 * Reads an exam reply's list object into a PaperInfo using the one-argument fromJson, so no redo
 * flag is passed. The shared page path is set first.
 */
package com.example.examda.api;

import com.example.examda.config.AppConfig;
import com.example.examda.module.newQuesBank.entitys.PaperInfo;

import org.json.JSONObject;

class ExamTypeParser implements ResponseParser {
  
  final ExamRequest owner;
  
  ExamTypeParser(ExamRequest owner) {
    this.owner = owner;
  }
  
  @Override
  public Object parse(JSONObject response) {
    // The write to the AppConfig singleton happens on every parse, even without a list, and is
    // seen by any later reader of pagePath.
    AppConfig.getInstance().pagePath = "/.233/233/TIKU";
    JSONObject object = response.optJSONObject("list");

    return object != null ? PaperInfo.fromJson(object) : null;
  }
}
