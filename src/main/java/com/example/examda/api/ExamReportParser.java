/*
 * Builds an ExamReportBean from the response's nested list object.
 */
package com.example.examda.api;

import com.example.examda.module.newQuesBank.entitys.ExamReportBean;

import org.json.JSONObject;

/** 解析考试报告 */
class ExamReportParser implements ResponseParser {
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    ExamReportParser(ExamRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject data) {
        JSONObject listObj = data.optJSONObject("list");
        ExamReportBean reportBean = new ExamReportBean();
        // A missing list, or an empty object such as {}, keeps the freshly created bean and skips
        // getExamReportBean.
        if (listObj != null && listObj.length() > 0) {
            reportBean = ExamReportBean.getExamReportBean(listObj);
        }
        return reportBean;
    }
}
