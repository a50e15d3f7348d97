/*
 * Handles the answer-sheet page reply. It repoints the shared AppConfig page path to its own fixed
 * value and hands back the JSON reply it was given.
 */
package com.example.examda.api;

import com.example.examda.config.AppConfig;
import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.entitys.AnswerSheetData;

import org.json.JSONObject;

class TikuEndPageParser implements ResponseParser {
  
  final ExamRequest owner;
  
  TikuEndPageParser(ExamRequest owner) {
    this.owner = owner;
  }
  
  @Override
  public Object parse(JSONObject src) {
    // This value differs from the path set by the other page parsers, so whichever parser ran last
    // decides pagePath.
    AppConfig.getInstance().pagePath = "/.233/233/TIKUEND";
    PageResult pageResult = new PageResult();
    pageResult.setCount(src.optInt("count"));
    pageResult.setPageIndex(src.optInt("pgIndex"));
    pageResult.setPageSize(src.optInt("pgSize"));
    JSONObject json = src.optJSONObject("list");
    pageResult.setList(json != null ? AnswerSheetData.fromJson(json) : null);

    return src;
  }
}
