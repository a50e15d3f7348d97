/*
 * A Gson bean holding one rule title of a paper; callers split the name from the HTML themselves.
 */
package com.example.examda.module.newQuesBank.newDto;

import java.io.Serializable;

/**
 * 考试规则 of a paper (Gson, from examdaRulesList). The title has the form "name|||html".
 */
public class ExamdaRulesEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;

    public String getTitle() {
        return title;
    }
}
