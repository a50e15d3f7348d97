package com.example.examda.module.newQuesBank.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 试卷详情 handed from the exam screen to the answer sheet and the report (extra "paperDetail"):
 * the paper's basic information, first entry = this paper.
 */
public class PaperDetailEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<PaperBasicInfoEntity> paper;

    public List<PaperBasicInfoEntity> getPaper() {
        return paper;
    }
}
