package com.example.examda.module.newQuesBank.base;

/**
 * 题目类型枚举
 */
public enum QuesTypeEnum {
    /**
     * Codes 1 to 8 must match the cases in QuesTypeHelper.
     */
    SINGLECHOICE(1), //单选

    MULTIPLECHOICE(2),   //多选

    NONEORIENTCHOICE(3), //不定项

    JUDGEMENTQUES(4),    //判断

    DECLARECUSTOMCODE(5),

    FILLBLANK(6),//填空

    SIMPLEREPLY(7),  //简答

    TREATISEQUES(8); //论文

    public int TYPEVALUE;

    QuesTypeEnum(int TYPEVALUE) {
        this.TYPEVALUE = TYPEVALUE;
    }
}
