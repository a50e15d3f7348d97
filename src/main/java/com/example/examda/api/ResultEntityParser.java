/*
 * Reaches two levels down, from "list" to "result", and builds a PaperResultEntity from the inner
 * object.
 */
package com.example.examda.api;

import com.example.examda.module.newQuesBank.entitys.PaperResultEntity;

import org.json.JSONObject;

// Returns PaperResultEntity from "list" -> "result" nested object
class ResultEntityParser implements ResponseParser {
    ResultEntityParser(final ExamRequestBuilder owner) {
        this.owner = owner;
    }

    final ExamRequestBuilder owner;

    @Override
    public Object parse(final JSONObject jsonObject) {
        PaperResultEntity entity = null;
        JSONObject listObj = jsonObject.optJSONObject("list");
        // Null at either level short-circuits, so the method returns null rather than throwing
        // when "list" or "result" is absent.
        JSONObject resultObj = listObj != null ? listObj.optJSONObject("result") : null;
        if (resultObj != null) {
            entity = PaperResultEntity.fromJson(resultObj);
        }
        return entity;
    }
}
