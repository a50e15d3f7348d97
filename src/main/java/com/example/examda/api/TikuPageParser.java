/*
 * Reads a paged reply like TikuPageListParser. It sets the shared page path, then copies count,
 * pgIndex and pgSize into a new PageResult, using 0 for any missing one. The list field becomes
 * PaperInfo.fromJson of the list object, or null when the reply has none.
 */
package com.example.examda.api;

import com.example.examda.config.AppConfig;
import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.entitys.PaperInfo;

import org.json.JSONObject;

class TikuPageParser implements ResponseParser {
  
  final ExamRequest owner;
  
  TikuPageParser(ExamRequest owner) {
    this.owner = owner;
  }

  @Override
  public Object parse(JSONObject response) {
    AppConfig.getInstance().pagePath = "/.233/233/TIKU";
    PageResult pageResult =
            new PageResult();

    pageResult.setCount(response.optInt("count"));
    pageResult.setPageIndex(response.optInt("pgIndex"));
    pageResult.setPageSize(response.optInt("pgSize"));

    // optJSONObject returns null for a missing or non-object list, which the next step turns into
    // a null list.
    JSONObject jsonObject = response.optJSONObject("list");

    pageResult
            .setList(jsonObject != null ? PaperInfo.fromJson(jsonObject) : null);

    return pageResult;
  }
  
}
