/*
 * Converts between numeric codes and localized display names for question types, exam types and
 * paper types. getQuesTypeName and getQuesTypeFromName are inverse over codes 1 to 8, which match
 * the QuesTypeEnum values. The exam-type mapping uses its own numbering. Unknown input gives null,
 * 0 or "", depending on the method.
 */
package com.example.examda.module.newQuesBank.base;

import android.content.Context;

import com.example.examda.R;

/**
 * 试题类型辅助工具类
 *
 */
public class QuesTypeHelper {

    /**
     * 根据传入int类型返回题型名称（例如传入1，返回单选题）
     *
     * @param type 题型数值
     */
    public static String getQuesTypeName(Context context, int type) {

        // Codes outside 1 to 8 leave TypeStr null, so callers get null rather than an empty
        // string.
        String TypeStr = null;
        switch (type) {
            case 1:
                TypeStr = context.getString(R.string.single);
                break;
            case 2:
                TypeStr = context.getString(R.string.Multiple);
                break;
            case 3:
                TypeStr = context.getString(R.string.Nonorient);
                break;
            case 4:
                TypeStr = context.getString(R.string.Judgement);
                break;
            case 5:
                TypeStr = context.getString(R.string.DeclareCustomsCode);
                break;
            case 6:
                TypeStr = context.getString(R.string.FillTheBlank);
                break;
            case 7:
                TypeStr = context.getString(R.string.Reply);
                break;
            case 8:
                TypeStr = context.getString(R.string.Treatise);
                break;
            default:
                break;
        }
        return TypeStr;
    }

    /**
     * 根据传入名称返回题型int类型（例如传入单选题，返回1）
     *
     * @param str 题型名称
     */
    public static int getQuesTypeFromName(Context context, String str) {
        int type = 0;

        // str must not be null, because equals is called on it. Each name is compared with the
        // resource text for the context's current locale, and no match returns 0. For example, the
        // text of R.string.Multiple gives 2.
        if (str.equals(context.getString(R.string.single))) type = 1;
        else if (str.equals(context.getString(R.string.Multiple))) type = 2;
        else if (str.equals(context.getString(R.string.Nonorient))) type = 3;
        else if (str.equals(context.getString(R.string.Judgement))) type = 4;
        else if (str.equals(context.getString(R.string.DeclareCustomsCode))) type = 5;
        else if (str.equals(context.getString(R.string.FillTheBlank))) type = 6;
        else if (str.equals(context.getString(R.string.Reply))) type = 7;
        else if (str.equals(context.getString(R.string.Treatise))) type = 8;
        return type;
    }

    /**
     * 根据考试类型数值返回考试类型名称
     *
     * @param type type数值
     */
    public static String getExamTypeName(Context context, int type) {
        // Starts as "", so unknown codes return an empty string. These codes do not follow
        // ExamTypeEnum: 4, 5 and 9 give "", and 6 gives YiCuo, while ExamTypeEnum uses 6 for
        // BATTLEWININTEGRAL.
        String str = "";
        switch (type) {
            case 1:
                str = context.getString(R.string.ShiJuan);
                break;
            case 2:
                str = context.getString(R.string.ZhangJie);
                break;
            case 3:
                str = context.getString(R.string.MeiRiYiCe);
                break;
            case 6:
                str = context.getString(R.string.YiCuo);
                break;
            case 7:
                str = context.getString(R.string.TuTenShouCang);
                break;
            case 8:
                str = context.getString(R.string.KaoShi);
                break;
            case 10:
                str = context.getString(R.string.ShouCang);
                break;
            case 11:
                str = context.getString(R.string.LiShi);
                break;
            case 12:
                str = context.getString(R.string.BiJi);
                break;
            default:
                break;
        }
        return str;
    }

    /**
     * 试卷类型名称 (paperType of the papers: 1 真题, 2 模拟, 3 专项; others "").
     */
    public static String getPaperTypeName(Context context, int type) {
        // Each case returns at once; any other value, including 0 and negatives, gives "" rather
        // than null.
        switch (type) {
            case 1:
                return context.getString(R.string.paper_type_real);
            case 2:
                return context.getString(R.string.paper_type_mock);
            case 3:
                return context.getString(R.string.paper_type_special);
            default:
                return "";
        }
    }
}
