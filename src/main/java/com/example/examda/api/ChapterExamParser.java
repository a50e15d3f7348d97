/*
 * Reads a chapter exam reply into a PaperInfo built with the redo flag given at construction.
 * Before that, it points the shared AppConfig page path at a fixed value.
 */
package com.example.examda.api;

import com.example.examda.config.AppConfig;
import com.example.examda.module.newQuesBank.entitys.PaperInfo;

import org.json.JSONObject;

class ChapterExamParser implements ResponseParser {
  
  final ExamRequest owner;
  private final boolean redo;
  
  ChapterExamParser(ExamRequest owner, boolean redo) {
    this.owner = owner;
    this.redo = redo;
  }
  
  @Override
  public Object parse(JSONObject response) {
    // The path is written before the null check, so it changes even when the reply carries no
    // list.
    AppConfig.getInstance().pagePath = "/.233/233/TIKU";
    JSONObject object = response.optJSONObject("list");

    return object != null ? PaperInfo.fromJson(object, redo) : null;
  }
}
