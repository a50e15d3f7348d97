/*
 * Reads the reply's "list" object into a ChapterConditionEntity. It yields null when the list is
 * missing or is not a JSON object, since optJSONObject returns null then.
 */
package com.example.examda.api;

import com.example.examda.module.newQuesBank.newDto.ChapterConditionEntity;

import org.json.JSONObject;

class ClassInfoParser implements ResponseParser {
  
  final ExamRequest owner;
  
  ClassInfoParser(ExamRequest owner) {
    this.owner = owner;
  }
  
  @Override
  public Object parse(JSONObject root) {
    JSONObject listObj = root.optJSONObject("list");

    return listObj != null ? ChapterConditionEntity.getChapterConditionEntity(listObj) : null;
  }
}
