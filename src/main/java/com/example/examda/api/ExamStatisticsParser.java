/*
 * Copies five fields of the response's nested list object into an ExamStatistics.
 */
package com.example.examda.api;

import com.example.examda.module.newQuesBank.entitys.ExamStatistics;

import org.json.JSONObject;

/** 解析考试统计 */
class ExamStatisticsParser implements ResponseParser {
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    ExamStatisticsParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        ExamStatistics exam = new ExamStatistics();
        JSONObject obj = data.optJSONObject("list");
        // Without a list object, the fresh ExamStatistics is returned untouched. With one, missing
        // numeric fields become 0 and missing text fields become empty strings.
        if (obj != null) {
            exam.setDownExamCount(obj.optInt("downExamCount"));
            exam.setDownStudyCount(obj.optInt("downStudyCount"));
            exam.setExamCount(obj.optInt("examCount"));
            exam.setSourceId(obj.optString("sourceId"));
            exam.setStatus(obj.optString("status"));
        }
        return exam;
    }
}
