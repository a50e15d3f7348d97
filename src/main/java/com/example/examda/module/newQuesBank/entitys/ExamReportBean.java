package com.example.examda.module.newQuesBank.entitys;

import org.json.JSONObject;

/**
 * 考试报告 (reportResultUrl). No present screen reads its fields yet, so none are kept; they come
 * with the screen that shows the report.
 */
public class ExamReportBean {

    /**
     * @return the report of the "list" object, or null when it is missing
     */
    public static ExamReportBean getExamReportBean(JSONObject json) {
        return json != null ? new ExamReportBean() : null;
    }
}
