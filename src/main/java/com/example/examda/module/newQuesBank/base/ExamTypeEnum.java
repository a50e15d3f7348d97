/*
 * Maps each exam mode to the integer code held in TYPEVALUE, which other code compares against
 * plain ints.
 */
package com.example.examda.module.newQuesBank.base;

/**
 * 考试类型枚举
 *
 */
public enum ExamTypeEnum {

    MOCKEXAMTYPE(1),    //试卷类型

    CHAPTEREXAMTYPE(2),    //章节类型

    DAILYEXAMTYPE(3),    //每日一测类型

    ERROREXAMTYPE(4),    //易错类型

    EASYERROR(5),

    SPECIALEXAMTYPE(7),

    BATTLEWININTEGRAL(6),

    FAVEXAMTYPE(9),    //收藏类型

    RECORDEXAMTYPE(11),     //历史记录类型

    QNOTESEXAMTYPE(12),    //笔记类型

    MESSAGEEXAMTYPE(15),    //消息的历史类型

    VIPQUES(100),   //vip题库

    VIPERRORQUES(101),  //vip错题

    VIPFAVQUES(102),    //vip收藏

    VIPSPOTQUES(103),   //vip点题

    VIPHISTORYQUES(104),    //vip历史

    VIPZHENTI(105),

    EXERCISEHISTORY(110),


    EXAMHISTORY(120);

    /**
     * The code lives in TYPEVALUE, not ordinal(). Declaration order differs from the codes (7
     * comes before 6) and the codes have gaps, so no ordinal equals its code.
     */
    public int TYPEVALUE;

    ExamTypeEnum(int TYPEVALUE) {
        this.TYPEVALUE = TYPEVALUE;
    }
}
