/*
 * Grades answers stored as comma-separated option strings, counts answered, correct and wrong
 * questions, saves an answer sheet with a day record, and classifies exam types. hasAnswer is the
 * shared gate: a null string, an empty string or the localized not-answered marker counts as
 * unanswered. isAnswerCorrect and getMissingAnswers parse answers the same way, and isWrongAnswer,
 * isAnswerRight and the count methods build on them. The class keeps no fields, so calls can come
 * in any order, and each call reads the marker through the Context it is given.
 */
package com.example.examda.module.newQuesBank.base;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.example.examda.R;
import com.example.examda.db.DownloadDao;
import com.example.examda.entitys.ExamDayRecord;
import com.example.examda.module.newQuesBank.entitys.AnswerSheetData;
import com.example.examda.module.newQuesBank.entitys.PaperInfo;
import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 答案处理辅助类
 * 包含答案对比、多余选项检测、去重排序、答题记录保存、屏幕亮度获取等工具方法
 */
@SuppressLint("SimpleDateFormat")
public class AnswerHelper {

    /**
     * 创建AnswerHelper实例
     */
    public static AnswerHelper create() {
        // The class has no fields, so every instance behaves the same; each call builds a fresh
        // one.
        return new AnswerHelper();
    }

    /**
     * 判断答案是否正确（未作答时视为正确）
     *
     * @param realAnswer   标准答案
     * @param currentAnswer 用户当前答案
     * @return 是否正确
     */
    public boolean isAnswerCorrect(Context context, String realAnswer, String currentAnswer) {
        // Unanswered input returns true before any parsing. Callers that need a real answer must
        // check hasAnswer first, as isAnswerRight does.
        if (!hasAnswer(context, currentAnswer)) {
            return true;
        }

        // 解析标准答案
        String[] userAnswers = null;
        // The standard answer may be separated by ", " or by ",". The spaced form is tested first,
        // because splitting "A, B" on "," alone would leave " B" with a leading space. A null
        // standard answer becomes a one-element array holding null.
        if (realAnswer != null && realAnswer.contains(", ")) {
            userAnswers = realAnswer.split(", ");
        } else if (realAnswer != null && realAnswer.contains(",")) {
            userAnswers = realAnswer.split(",");
        } else {
            userAnswers = new String[]{realAnswer};
        }

        // 解析用户答案
        String[] trueAnswers = null;
        // The user answer is split on a bare comma only, so it must be in the "A,B" form, such as
        // the one joinUniqueSorted produces.
        if (currentAnswer != null && currentAnswer.contains(",")) {
            trueAnswers = currentAnswer.split(",");
        } else {
            trueAnswers = new String[]{currentAnswer};
        }

        List<String> userList = Arrays.asList(userAnswers);
        List<String> truList = Arrays.asList(trueAnswers);

        List<String> missing = getMissingAnswers(context, realAnswer, currentAnswer);

        // An answer is correct when the user gave no option outside the standard answer and both
        // have the same number of options. With standard "A, C", user "C,A" has no extra option
        // and 2 == 2, so it is true. User "A" gives 1 != 2, so it is false. User "A,B" has the
        // extra "B", so it is false.
        return missing.size() == 0 && userList.size() == truList.size();
    }

    /**
     * 判断已作答且答对（未作答时为false，与isAnswerCorrect不同）
     *
     * @param userAnswer 用户答案
     * @param realAnswer 标准答案
     */
    public boolean isAnswerRight(Context context, String userAnswer, String realAnswer) {
        // hasAnswer is checked first because isAnswerCorrect reports unanswered input as true;
        // here unanswered input gives false.
        return hasAnswer(context, userAnswer) && isAnswerCorrect(context, realAnswer, userAnswer);
    }

    /**
     * 获取用户答案中不在标准答案内的选项
     *
     * @param realAnswer   标准答案
     * @param currentAnswer 用户当前答案
     * @return 不在标准答案内的选项列表
     */
    public List<String> getMissingAnswers(Context context, String realAnswer, String currentAnswer) {
        // 解析标准答案
        String[] userAnswers = null;
        // This parsing must stay identical to the parsing in isAnswerCorrect, since that method
        // combines this method's result with its own option counts.
        if (realAnswer != null && realAnswer.contains(", ")) {
            userAnswers = realAnswer.split(", ");
        } else if (realAnswer != null && realAnswer.contains(",")) {
            userAnswers = realAnswer.split(",");
        } else {
            userAnswers = new String[]{realAnswer};
        }

        // 解析用户答案
        String[] trueAnswers = null;
        if (currentAnswer != null && currentAnswer.contains(",")) {
            trueAnswers = currentAnswer.split(",");
        } else {
            trueAnswers = new String[]{currentAnswer};
        }

        List<String> userList = Arrays.asList(userAnswers);
        List<String> truList = Arrays.asList(trueAnswers);
        List<String> indexList = new ArrayList<String>();

        // 检测标准答案中不存在的选项
        for (String currentT : truList) {
            // Only options the user gave but the standard lacks are collected; options the user
            // left out are not. isAnswerCorrect covers those by also comparing counts. With
            // standard "A,B,C" and user "A,D", the result is ["D"].
            if (!userList.contains(currentT)) {
                indexList.add(currentT);
            }
        }

        return indexList;
    }

    /**
     * 去重并排序答案
     *
     * @param realAnswers   答案集合
     * @param currentAnswer 当前答案key
     * @return 去重排序后的答案字符串（逗号分隔）
     */
    public String joinUniqueSorted(Map<String, List<String>> realAnswers,
            String currentAnswer) {
        String trueAnswer = "";
        if (realAnswers != null) {
            if (realAnswers.containsKey(currentAnswer)) {
                // Collections.sort reorders this list in place, so the list stored in the map
                // stays sorted afterwards. Sorting before the duplicate filter keeps the output
                // ascending.
                List<String> userAnswer = realAnswers.get(currentAnswer);
                // 排序
                Collections.sort(userAnswer);
                // 去重
                List<String> trured = new ArrayList<String>();
                for (String currentU : userAnswer) {
                    if (!trured.contains(currentU)) {
                        trured.add(currentU);
                    }
                }
                // 连接
                for (String currentT : trured) {
                    trueAnswer = trueAnswer + currentT + ",";
                }
            }
        }
        // A null map, a missing key or an empty list leaves no comma, so the result is "".
        // Otherwise the trailing comma is cut. For example, ["C","A","C"] sorts to [A, C, C],
        // dedups to [A, C], joins to "A,C," and returns "A,C".
        if (trueAnswer.contains(",")) {
            trueAnswer = trueAnswer.substring(0, trueAnswer.lastIndexOf(","));
        } else {
            trueAnswer = "";
        }
        return trueAnswer;
    }

    /**
     * 收集用户答案为“未作答”的题目
     *
     * @param quesLists 全部题目列表
     * @param wrongArr  结果列表（接收参数）
     * @return 结果列表
     */
    public List<QuestionDetailEntity> collectWrongAnswers(Context context, List<QuestionDetailEntity> quesLists,
            List<QuestionDetailEntity> wrongArr) {
        // A null or empty question list adds nothing and returns wrongArr unchanged. Results are
        // appended, so anything already in wrongArr is kept, and the same list object is returned.
        if (quesLists != null && quesLists.size() != 0) {
            for (QuestionDetailEntity currentQuestion : quesLists) {
                // Only questions whose user answer is exactly the not-answered marker are
                // collected, and only when their standard answer differs from that marker;
                // getAnswer must not be null here.
                if (currentQuestion.getUserAnswer() != null
                        && currentQuestion.getUserAnswer().equals(
                                context.getString(R.string.the_question_did_not_answer))) {
                    if (!currentQuestion.getAnswer().equals(
                            currentQuestion.getUserAnswer())) {
                        wrongArr.add(currentQuestion);
                    }
                }
            }
        }
        return wrongArr;
    }

    /**
     * 判断是否为错误答案
     *
     * @param userAnswer 用户答案
     * @param realAnswer 正确答案
     * @return 是否为错误答案
     */
    public boolean isWrongAnswer(Context context, String userAnswer, String realAnswer) {
        // The checks short-circuit in order. Null, empty or the marker is never wrong, and an
        // exact string match with the standard answer counts as right without parsing. Only
        // otherwise does the option comparison in isAnswerCorrect decide.
        if (userAnswer != null
                && userAnswer.length() > 0
                && !userAnswer.equals(context.getString(R.string.the_question_did_not_answer))
                && !userAnswer.equals(realAnswer)
                && !isAnswerCorrect(context, realAnswer, userAnswer)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否有答案
     *
     * @param selectAnswer 选择的答案
     * @return 是否有答案
     */
    public boolean hasAnswer(Context context, String selectAnswer) {
        // The marker is a string resource read through the given context on each call, so it
        // follows that context's locale.
        if (selectAnswer != null
                && selectAnswer.length() > 0
                && !selectAnswer
                        .equals(context.getString(R.string.the_question_did_not_answer))) {
            return true;
        }
        return false;
    }

    /**
     * 获取屏幕亮度（自动亮度模式会先切换为手动模式）
     *
     * @return 屏幕亮度值
     */
    public int getScreenBrightness(Context context) {
        int nowBrightnessValue = 255;
        ContentResolver resolver = context.getContentResolver();
        try {
            // If the mode setting is absent, SettingNotFoundException is only logged and the
            // brightness is still read.
            int mode = Settings.System.getInt(resolver, "screen_brightness_mode");
            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                // Besides reading, this switches an automatic mode to manual, which writes a
                // system setting; Settings.System writes need the WRITE_SETTINGS permission.
                Settings.System.putInt(resolver, "screen_brightness_mode",
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // Brightness is read with 255 as the fallback when the setting is absent, so the earlier
        // 255 assignment is always overwritten.
        nowBrightnessValue = Settings.System.getInt(resolver,
                Settings.System.SCREEN_BRIGHTNESS, 255);
        return nowBrightnessValue;
    }

    /**
     * 保存答题记录
     *
     * @param quesLists 题目列表
     * @param mExamId   试卷ID
     */
    public void saveQuestionRecord(Context context, List<QuestionDetailEntity> quesLists,
            int exercise, String mExamId) {
        // A null or empty list saves nothing, neither the sheet nor the day record.
        if (quesLists != null && quesLists.size() != 0) {
            AnswerSheetData data = new AnswerSheetData();
            PaperInfo info = new PaperInfo();
            // All questions go into one PaperInfo, which becomes the only paper in the sheet saved
            // under the exam ID. mExamId + "" turns a null ID into the text "null".
            for (QuestionDetailEntity quesList : quesLists) {
                info.addQuestion(quesList);
            }
            info.setExercise(exercise);
            data.addPaperInfo(info);
            DownloadDao.getInstance(context).saveAnswerSheet(mExamId + "", data);

            // 存入做题记录
            SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
            // Today's date, formatted as year-month-day with dashes in the default time zone, is
            // what the day record stores.
            final String date = myFmt.format(new Date());
            List<ExamDayRecord> examDayRecords = DownloadDao.getInstance(
                    context).getExamDayRecords(mExamId);
            // Only the first stored day record is checked. If one exists, it is updated to today's
            // date; otherwise a new record is inserted.
            ExamDayRecord examDayRecord = examDayRecords != null && examDayRecords.size() > 0 ? examDayRecords.get(0) : null;
            if (examDayRecord == null)
                DownloadDao.getInstance(context).insertExamDayRecord(
                        mExamId, date);
            else {
                DownloadDao.getInstance(context).updateExamDayRecord(
                        mExamId, date);
            }
        }
    }

    /**
     * 统计答题数量
     *
     * @param arrayExamQuestions 问题列表
     * @return 答题数量
     */
    public int countAnswered(Context context, List<QuestionDetailEntity> arrayExamQuestions) {
        int sum = 0;
        if (arrayExamQuestions != null && arrayExamQuestions.size() != 0) {
            for (QuestionDetailEntity question : arrayExamQuestions) {
                String selectAnswer = question.getUserAnswer();
                // Null answers, empty answers and the marker are skipped; every other answer
                // counts, right or wrong.
                if (hasAnswer(context, selectAnswer)) {
                    sum++;
                }
            }
        }
        return sum;
    }

    /**
     * 统计答对数量
     *
     * @param arrayExamQuestions 问题列表
     * @return 答对数量
     */
    public int countCorrect(Context context, List<QuestionDetailEntity> arrayExamQuestions) {
        int allRight = 0;
        if (arrayExamQuestions != null && arrayExamQuestions.size() != 0) {
            for (QuestionDetailEntity question : arrayExamQuestions) {
                String selectAnswer = question.getUserAnswer();
                String realAnswer = question.getAnswer();
                // A rightOrWrong flag of 1 counts an answered question as correct even when the
                // option comparison disagrees.
                if (hasAnswer(context, selectAnswer)
                        && (isAnswerCorrect(context, realAnswer, selectAnswer) || question
                                .getRightOrWrong() == 1)) {
                    allRight++;
                }
            }
        }
        return allRight;
    }

    /**
     * 统计答错数量
     *
     * @param arrayExamQuestions 问题列表
     * @return 答错数量
     */
    public int countWrong(Context context, List<QuestionDetailEntity> arrayExamQuestions) {
        int sum = 0;
        if (arrayExamQuestions != null && arrayExamQuestions.size() != 0) {
            for (QuestionDetailEntity question : arrayExamQuestions) {
                String selectAnswer = question.getUserAnswer();
                String realAnswer = question.getAnswer();
                // A rightOrWrong flag of 0 counts an answered question as wrong without comparing
                // options; otherwise isWrongAnswer decides.
                if (hasAnswer(context, selectAnswer)
                        && (question.getRightOrWrong() == 0 || isWrongAnswer(context, selectAnswer,
                                realAnswer))) {
                    sum++;
                }
            }
        }
        return sum;
    }

    /**
     * 筛选未作答或答错、且试卷ID不为空的题目
     *
     * @param arrayExamQuestions 问题列表
     * @return 筛选后的问题列表
     */
    public List<QuestionDetailEntity> filterWrongAnswers(Context context, AnswerHelper answerHelper,
            List<QuestionDetailEntity> arrayExamQuestions) {
        List<QuestionDetailEntity> facQuestions = new ArrayList<QuestionDetailEntity>();
        if (arrayExamQuestions != null && arrayExamQuestions.size() != 0) {
            for (QuestionDetailEntity question : arrayExamQuestions) {
                String selectAnswer = question.getUserAnswer();
                String realAnswer = question.getAnswer();
                // The test goes through the passed-in answerHelper, not through this instance.
                if ((!answerHelper.hasAnswer(context, selectAnswer))
                        || (answerHelper.isWrongAnswer(context, selectAnswer, realAnswer))) {
                    // getExamId must not return null, because length() is called on it; questions
                    // with an empty exam ID are dropped even if unanswered or wrong.
                    if (question.getExamId().length() > 0) {
                        facQuestions.add(question);
                    }
                }
            }
        }
        return facQuestions;
    }

    /**
     * 检查是否为VIP类型
     *
     * @param type 类型值
     * @return 是否为VIP类型
     */
    public boolean isVipType(int type) {
        // Matches the six VIP codes 100 to 105 of ExamTypeEnum. For example, 102 gives true, while
        // 110 (EXERCISEHISTORY) gives false.
        return type == ExamTypeEnum.VIPERRORQUES.TYPEVALUE
                || type == ExamTypeEnum.VIPHISTORYQUES.TYPEVALUE
                || type == ExamTypeEnum.VIPQUES.TYPEVALUE
                || type == ExamTypeEnum.VIPSPOTQUES.TYPEVALUE
                || type == ExamTypeEnum.VIPZHENTI.TYPEVALUE
                || type == ExamTypeEnum.VIPFAVQUES.TYPEVALUE;
    }

    /**
     * 检查是否为全部收藏、VIP收藏、收藏或笔记模式
     *
     * @param isAllCollection  是否全部收藏
     * @param isVipCollection  是否VIP收藏
     * @param type             类型
     * @return 是否为收藏或笔记模式
     */
    public boolean isFavoriteMode(boolean isAllCollection, boolean isVipCollection, int type) {
        // Either flag being true is enough, whatever the type. Otherwise only type 9 (FAVEXAMTYPE)
        // or 12 (QNOTESEXAMTYPE) qualifies.
        return isAllCollection || isVipCollection
                || type == ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE
                || type == ExamTypeEnum.QNOTESEXAMTYPE.TYPEVALUE;
    }
}
