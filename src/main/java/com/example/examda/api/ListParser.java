/*
 * Turns the reply's list array into ExamItemEntity objects, in order. A missing or non-array list
 * gives an empty list, never null.
 */
package com.example.examda.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.example.examda.module.newQuesBank.entitys.ExamItemEntity;

class ListParser implements ResponseParser {

  final ExamRequest owner;
  ListParser(ExamRequest owner) {
    this.owner = owner;
  }

  @Override
  public Object parse(JSONObject response) {
    List<ExamItemEntity> examItemEntitys = new ArrayList<ExamItemEntity>();
    JSONArray jsonArray = response.optJSONArray("list");
    // A length of 0 covers the missing array, so the loop simply runs zero times.
    int length = jsonArray != null ? jsonArray.length() : 0;
    
    for (int i = 0; i < length; ++i) {
      // optJSONObject gives null for a non-object element, and that null is passed to fromJson as
      // is.
      examItemEntitys
              .add(ExamItemEntity.fromJson(jsonArray.optJSONObject(i)));
    }

    return examItemEntitys;
  }
}
