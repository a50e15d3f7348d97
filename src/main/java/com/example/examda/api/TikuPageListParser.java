/*
 * Builds a PageResult from a paged reply. count, pgIndex and pgSize are copied across, each 0 when
 * missing, and the list object becomes one PaperInfo, or null when absent. The shared page path is
 * set before any of this.
 */
package com.example.examda.api;

import com.example.examda.config.AppConfig;
import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.entitys.PaperInfo;

import org.json.JSONObject;

class TikuPageListParser implements ResponseParser {
  
  final ExamRequest owner;
  
  TikuPageListParser(ExamRequest owner) {
    this.owner = owner;
  }
  
  @Override
  public Object parse(JSONObject object) {
    AppConfig.getInstance().pagePath = "/.233/233/TIKU";
    JSONObject list = object.optJSONObject("list");

    PageResult pageResult = new PageResult();
    pageResult.setCount(object.optInt("count"));
    pageResult.setPageIndex(object.optInt("pgIndex"));
    pageResult.setPageSize(object.optInt("pgSize"));
    pageResult.setList(list != null ? PaperInfo.fromJson(list) : null);

    return pageResult;
  }
}
