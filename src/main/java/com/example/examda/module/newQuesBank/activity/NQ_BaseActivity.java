/*
 * Base class for the question-bank screens, holding the state they share: a static question list,
 * answer and option collections, colours and sizes resolved from the theme, and view references.
 * initThemeValues and initData fill that state, and the collections stay null until initData runs.
 * The two launch helpers open the result or answer-sheet screen with the extra keys those screens
 * read. clearData empties the collections and releases the media player, and the exam-type checks
 * sort examType values into VIP, paper and battle kinds.
 */
package com.example.examda.module.newQuesBank.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.newQuesBank.base.AnswerHelper;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;
import com.example.examda.module.newQuesBank.entitys.PaperDetailEntity;
import com.example.examda.module.newQuesBank.entitys.PaperInfo;
import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;
import com.example.examda.module.newQuesBank.vipdbActivity.VA07_QuesResultActivity;
import com.example.examda.util.ExamConfigHelper;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.bravoza.library.view.webView.BanDoubleClickWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Most fields are protected so subclasses read and write them directly; only questions and
 * requestCode are static.
 */
public class NQ_BaseActivity extends BaseActivity {

    /**
     * Static, so one list is shared by every instance and subclass; initData replaces it, and
     * clearData empties it or sets it to null for all of them.
     */
    public static List<QuestionDetailEntity> questions;

    public static int requestCode = 1;

    /**
     * This and the other TypedValue fields stay null until initThemeValues resolves them from the
     * theme.
     */
    protected TypedValue messageTypeLineColor;

    protected TypedValue practiceCenterColor;

    protected TypedValue messageCourseBgColor;

    protected TypedValue informationBgColor;

    protected TypedValue examBottomBgColor;

    protected TypedValue examinationBg;

    protected TypedValue numberPromptColor;

    protected TypedValue questionPromptColor;

    protected TypedValue summaryBg;

    protected List<QuestionDetailEntity> questionList;

    protected List<String> answerKeys;

    protected Map<String, List<CheckBox>> checkBoxes;

    protected Map<String, List<String>> optionAnswers;

    protected String[] sectionNames;

    protected Map<String, String> answerMap;

    protected List<String> wrongIds;

    protected List<String> rightIds;

    protected List<QuestionDetailEntity> pendingQuestions;

    protected List<String> noteIds;

    /**
     * Not created in initData; clearData checks it for null before clearing.
     */
    protected LinkedList<String> selectedAnswers;

    protected Map<String, Map<String, Button>> optionButtons;

    /**
     * Released by clearData, but set to null there only when it is called with true.
     */
    protected MediaPlayer mediaPlayer;

    protected ViewPager viewPager;

    protected ExamConfigHelper configHelper;

    protected RelativeLayout rootLayout;

    protected boolean isSaved;

    protected String paperName;

    protected PaperInfo paperInfo;

    protected Handler handler;

    /**
     * Created by initData through AnswerHelper.create.
     */
    protected AnswerHelper dataManager;

    protected int answerCount;

    protected int totalScore;

    protected int examMinutes;

    protected boolean isFinished;

    protected String audioUrl;

    protected TextView titleView;

    protected ImageView favoriteIcon;

    protected ImageView settingsIcon;

    protected Button submitButton;

    protected ImageButton backButton;

    protected RelativeLayout bottomBar;

    protected TextView progressView;

    protected InputMethodManager inputManager;

    protected ImageView leftIcon;

    protected LoadingDialog loadingDialog;

    protected LoadingDialog confirmDialog;

    protected int pageNo;

    protected int totalPages;

    protected boolean isExpanded;

    protected SeekBar seekBar;

    protected String videoUrl;

    protected ImageView rightIcon;

    protected boolean isReview;

    /**
     * The last value applied by setScreenBrightness, after the lower clamp.
     */
    protected float brightness;

    protected RelativeLayout leftPanel;

    protected RelativeLayout rightPanel;

    protected int pageIndex;

    protected boolean isRefreshing;

    protected boolean isLoading;

    protected int screenMode;

    protected String userNote;

    protected String audioSource;

    protected String shareUrl;

    protected int currentSectionIndex;

    protected String sectionId;

    protected String typeName;

    protected int questionCount;

    protected int doneCount;

    protected int errorCount;

    protected boolean isDownloaded;

    protected int usedTime;

    protected int timeLimit;

    protected int coinCount;

    protected int saveAnswerType;

    protected TypedValue mainContentColor;

    protected TypedValue mainContentBackground;

    protected TypedValue topBgColor;

    protected TypedValue testLetterSize;

    protected TypedValue testNumberBgColor;

    protected TypedValue timesProgressColor;

    protected TypedValue timesCountColor;

    protected TypedValue examTopBgColor;

    protected TypedValue testPointNumberBgColor;

    protected TypedValue pagerNumberColor;

    protected TypedValue pagerCheckRadioColor;

    protected TypedValue pagerCheckRadioBgColor;

    protected TypedValue examHeaderBgColor;

    protected TypedValue answerCorrectColor;

    protected TypedValue answerPromptBgColor;

    protected boolean firstLoad = true;

    protected String pageTag = "";

    protected int currentIndex = 0;

    /**
     * Tested against ExamTypeEnum values by isVipExam, isPaperExam and isPaperOrBattleExam; it
     * stays 0 until a subclass sets it.
     */
    protected int examType = 0;

    protected String currentSection = "";

    protected int elapsedSeconds = 0;

    protected boolean hasSubmitted = false;

    protected int remainSeconds = 0;

    protected int lastQuestionIndex = -2;

    protected boolean autoNext = true;

    protected boolean showAnswer = true;

    /**
     * Compared by exact float equality with three dimension resources in updateFontSizeSelection;
     * the starting 0 matches none of them unless one of those dimensions is 0.
     */
    protected float fontScale = 0.0f;

    protected float downX = 0.0f;

    protected float downY = 0.0f;

    protected float upX = 0.0f;

    protected float upY = 0.0f;

    protected boolean isMocked = false;

    protected int selectedPosition = -1;

    protected int lastPosition = -1;

    protected int correctCount = 0;

    protected int wrongCount = 0;

    protected boolean showAnalysis = true;

    protected int pageSize = 20;

    protected int loadedCount = 0;

    protected boolean isPaused = false;

    protected boolean isVipHistory = false;

    /**
     * Sent unchanged as the isVip extra by startResultActivity.
     */
    protected int vipFlag = -1;

    protected int statisticsFlag = 0;

    /**
     * 亮度调节: the window's brightness, and the system-wide setting too (so the change outlives
     * this screen). Values are kept at 1 or above, so the window never goes fully dark; the window
     * takes a fraction of 255 (128 gives about 0.50).
     */
    void setScreenBrightness(int value) {
        // No upper bound is applied, so callers must keep value at 255 or below; the same clamped
        // value goes to both the window and the system setting.
        if (value <= 1) {
            value = 1;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = Float.valueOf(value / 255.0F);
        getWindow().setAttributes(lp);
        // Writing the system setting needs permission to change system settings; without it the
        // platform throws a SecurityException, after the window brightness has already changed.
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
        brightness = value;
    }

    /** The current theme's value of one attribute, with references followed. */
    protected TypedValue themeValue(int attr) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed to the final value; if the theme lacks
        // the attribute the call returns false and the fresh TypedValue comes back unfilled.
        getTheme().resolveAttribute(attr, value, true);
        return value;
    }

    /**
     * Resolves each theme attribute into a new TypedValue field. It reads the theme that is active
     * when called, so it must run after any setTheme call, and calling it again rebuilds every
     * field with new objects.
     */
    protected void initThemeValues() {

        this.mainContentColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.mainCotentColor, this.mainContentColor, true);

        this.mainContentBackground = new TypedValue();
        getTheme().resolveAttribute(R.attr.mainContentBackgroun, this.mainContentBackground, true);

        this.topBgColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.tv_top_bg_color, this.topBgColor, true);

        this.testLetterSize = new TypedValue();
        getTheme().resolveAttribute(R.attr.tv_test_letter_size, this.testLetterSize, true);

        this.testNumberBgColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.tv_test_number_bg_color, this.testNumberBgColor, true);

        this.timesProgressColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.tv_times_progress_color, this.timesProgressColor, true);

        this.timesCountColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.tv_times_count_color, this.timesCountColor, true);

        this.examTopBgColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.exam_top_bg_color, this.examTopBgColor, true);

        this.testPointNumberBgColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.tv_new_test_point_number_bg_color, this.testPointNumberBgColor, true);

        this.pagerNumberColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.tv_pager_number_color, this.pagerNumberColor, true);

        this.pagerCheckRadioColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.tv_pager_check_radio_color, this.pagerCheckRadioColor, true);

        this.pagerCheckRadioBgColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.tv_pager_check_radio_bg_color, this.pagerCheckRadioBgColor, true);

        this.examHeaderBgColor = new TypedValue();
        // examHeaderBgColor resolves the same attribute as examTopBgColor, so the two fields hold
        // equal values in separate objects.
        getTheme().resolveAttribute(R.attr.exam_top_bg_color, this.examHeaderBgColor, true);

        this.answerCorrectColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.answer_correct_color, this.answerCorrectColor, true);

        this.answerPromptBgColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.tv_answer_prompt_bg_color, this.answerPromptBgColor, true);

        this.messageTypeLineColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.tv_message_type_line_color, this.messageTypeLineColor, true);

        this.practiceCenterColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.tv_practice_center_color, this.practiceCenterColor, true);

        this.messageCourseBgColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.tv_message_course_bg_color, this.messageCourseBgColor, true);

        this.informationBgColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.action_information_bg_color, this.informationBgColor, true);

        this.examBottomBgColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.exam_bottom_bg_color, this.examBottomBgColor, true);

        this.examinationBg = new TypedValue();
        getTheme().resolveAttribute(R.attr.examination_bg, this.examinationBg, true);

        this.numberPromptColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.tv_number_prompt_color, this.numberPromptColor, true);

        this.questionPromptColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.tv_question_prompt_color, this.questionPromptColor, true);

        this.summaryBg = new TypedValue();
        getTheme().resolveAttribute(R.attr.tv_summary_bg, this.summaryBg, true);
    }

    /**
     * 初始化全局变量
     */
    protected void initData() {
        // Each call replaces every collection with a new empty one; assigning the static questions
        // list affects every screen that reads NQ_BaseActivity.questions.
        questionList = new ArrayList<QuestionDetailEntity>();
        answerMap = new HashMap<String, String>();
        wrongIds = new ArrayList<String>();
        rightIds = new ArrayList<String>();
        checkBoxes = new HashMap<String, List<CheckBox>>();
        optionAnswers = new HashMap<String, List<String>>();
        pendingQuestions = new ArrayList<QuestionDetailEntity>();
        questions = new ArrayList<QuestionDetailEntity>();
        optionButtons = new HashMap<String, Map<String, Button>>();
        noteIds = new ArrayList<String>();
        dataManager = AnswerHelper.create();
        // sectionNames comes from a string-array resource and clearData does not touch it.
        sectionNames = getResources().getStringArray(R.array.sectionNameArray);

    }

    /**
     * 启动报告页面
     */
    public void startResultActivity(Activity activity, boolean navigation, int examType, int numberQuestions, boolean term, String exam,
                                    String classId, boolean outlineId, int uniqueId, String crumbs, boolean messageId, String sequence, long answerType, int timeOutDate,
                                    int battleTime, PaperDetailEntity classIds, String paperSign, long userTime, int passRightRate, int rewardsCoin) {
        // Picks the target in order: VIP exam types go to VA07_QuesResultActivity, then the battle
        // type to NQ36_BattleResultsActivity, then exam mode to NQ06_QuesResultActivity, and
        // otherwise NQ32_ExerReportActivity. The VIP test reads the examType field through
        // isVipExam, while the battle test reads the examType parameter, which shadows that field.
        Intent intent;
        if (isVipExam()) {
            intent = new Intent(activity, VA07_QuesResultActivity.class);

        } else if ( examType == ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE ) {

            intent = new Intent(activity, NQ36_BattleResultsActivity.class);

        } else if (navigation) {
            intent = new Intent(activity, NQ06_QuesResultActivity.class);

        } else {
            intent = new Intent(activity, NQ32_ExerReportActivity.class);
        }
        // Extras go under fixed keys whatever the parameter is called: exam goes under chapterId,
        // classId under typeId, crumbs under classId and paperSign under paperId. Every target
        // gets the same full set.
        intent.putExtra("isExamMode", navigation);
        intent.putExtra("examFlag", examType);
        intent.putExtra("totalCount", numberQuestions);
        intent.putExtra("isOffline", term);
        intent.putExtra("chapterId", exam);
        intent.putExtra("typeId", classId);
        intent.putExtra("isRedo", outlineId);
        intent.putExtra("errorType", uniqueId);
        intent.putExtra("classId", crumbs);
        intent.putExtra("paperId", paperSign);
        intent.putExtra("isDownload", messageId);
        intent.putExtra("examLogId", sequence);
        intent.putExtra("remainExamTime", answerType);

        intent.putExtra("totalTime", userTime);
        intent.putExtra("minute", timeOutDate);
        // battleTime, rewardsCoin and passRightRate match the keys NQ36_BattleResultsActivity
        // reads with int defaults, and it formats battleTime as milliseconds.
        intent.putExtra("battleTime", battleTime);
        intent.putExtra("rewardsCoin", rewardsCoin);
        intent.putExtra("passRightRate", passRightRate);
        // isVip carries the vipFlag field, not a parameter.
        intent.putExtra("isVip", vipFlag);
        // With a null paper the extra is left out, so the receiver gets null when it asks for
        // paperDetail.
        if (classIds != null) {
            intent.putExtra("paperDetail", classIds);
        }
        // The launch goes through the activity passed in, so that activity, not necessarily this
        // one, receives the result under this request code.
        activity.startActivityForResult(intent, NQ04_NewExActivity.requestCode);

    }

    /**
     * 启动答题卡
     */
    public void startAnswerSheetActivity(Activity activity, boolean auto, boolean newType, int displayOrder, int oldType, String emojiFlag, int title,
                                         String beforeText, boolean messageTag, int keyMessage, String userSign, boolean lastType, boolean value, boolean b,
                                         boolean term, LinkedList<String> afterText, String array, String timeOutDate, PaperDetailEntity classIds,
                                         long maxUserTime, int timeOut, int passRightRate) {
        // Opens NQ05_AnswerSheetActivity. As in startResultActivity, keys differ from parameter
        // names: array goes under examLogId and timeOutDate under paperId.
        Intent intent = new Intent(activity, NQ05_AnswerSheetActivity.class);
        intent.putExtra("isExamMode", auto);
        intent.putExtra("isReciteQues", newType);
        intent.putExtra("totalCount", displayOrder);
        intent.putExtra("examFlag", oldType);
        intent.putExtra("chapterId", emojiFlag);
        intent.putExtra("currentPosition", title);
        intent.putExtra("typeId", beforeText);
        intent.putExtra("isRedo", messageTag);
        intent.putExtra("errorType", keyMessage);
        intent.putExtra("classId", userSign);
        intent.putExtra("isDownload", lastType);
        intent.putExtra("paperId", timeOutDate);
        intent.putExtra("examLogId", array);
        intent.putExtra("totalTime", maxUserTime);
        intent.putExtra("saveAnswerType", timeOut);
        intent.putExtra("passRightRate", passRightRate);
        // The favourites type never shows analysis, whatever value says; other types pass value
        // through.
        if (oldType == ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE) {
            intent.putExtra("isDisplayAnalyze", false);

        } else {
            intent.putExtra("isDisplayAnalyze", value);
        }
        intent.putExtra("isOffline", b);
        // The right and wrong id list is attached only for the error-question type and only when
        // term is true; LinkedList is Serializable, so putExtra stores it as a serializable extra.
        if (oldType == ExamTypeEnum.ERROREXAMTYPE.TYPEVALUE) {
            if (term) {
                intent.putExtra("rightErrorQues", afterText);
            }

        }
        if (classIds != null) {
            intent.putExtra("paperDetail", classIds);
        }
        activity.startActivityForResult(intent, NQ04_NewExActivity.requestCode);

    }

    /**
     * 清空保存的数据，isVip为true时同时将其置为null
     */
    protected void clearData(boolean isVip) {

        // Each collection is cleared in place, so any other holder of the same object sees it
        // empty; every step is checked for null because initData may not have created the field.
        if (checkBoxes != null)
            checkBoxes.clear();
        if (optionAnswers != null)
            optionAnswers.clear();
        if (questionList != null)
            questionList.clear();
        // A released MediaPlayer cannot be used again, yet the reference stays set unless isVip is
        // true.
        if (mediaPlayer != null)
            mediaPlayer.release();
        if (pendingQuestions != null)
            pendingQuestions.clear();
        if (answerMap != null)
            answerMap.clear();
        if (wrongIds != null)
            wrongIds.clear();
        if (pendingQuestions != null)
            pendingQuestions.clear();
        if (selectedAnswers != null)
            selectedAnswers.clear();
        if (noteIds != null)
            noteIds.clear();
        // questions is static, so this empties the shared list for every screen.
        if (questions != null)
            questions.clear();
        // With true, the references are also dropped, rightIds and viewPager included, which the
        // false path leaves alone; the collections then stay null until initData runs again.
        if (isVip) {
            if (rightIds != null) {
                rightIds.clear();
            }
            this.checkBoxes = null;
            this.questionList = null;
            this.mediaPlayer = null;
            this.rightIds = null;
            this.pendingQuestions = null;
            this.answerMap = null;
            this.wrongIds = null;
            this.optionAnswers = null;
            this.pendingQuestions = null;
            this.selectedAnswers = null;
            this.noteIds = null;
            this.questions = null;
            this.viewPager = null;
        }
    }

    /**
     * 通过网络获取试题
     */
    protected void requestData(String id, String title, final int unique) {
        // The response is handled by RequestDataCallback, which receives this activity along with
        // id, title and unique.
        final NetworkRequest request = new NetworkRequest();
        request.request(1, new RequestDataCallback(this, id, title, unique));

    }

    /**
     * 加载web视频
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void loadWebView(View view, String tips, TextView prompt) {
        // The view must contain a BanDoubleClickWebView with id pager_webview; it is shown and the
        // prompt hidden before the tips text is handed to appState.loadUrl.
        BanDoubleClickWebView webView = (BanDoubleClickWebView) view.findViewById(R.id.pager_webview);
        webView.setVisibility(View.VISIBLE);
        prompt.setVisibility(View.GONE);
        appState.loadUrl(webView, context, tips, 2);
    }

    /**
     *  设置页面，选中项的字体颜色
     */
    protected void updateFontSizeSelection(RadioButton smallButton, RadioButton mediumButton, RadioButton largeButton) {
        // All three buttons are first unchecked and greyed, so at most one ends up highlighted.
        smallButton.setChecked(false);
        mediumButton.setChecked(false);
        largeButton.setChecked(false);

        smallButton.setTextColor(getResources().getColor(R.color.tv_times_left_color));
        mediumButton.setTextColor(getResources().getColor(R.color.tv_times_left_color));
        largeButton.setTextColor(getResources().getColor(R.color.tv_times_left_color));

        // Exact float equality: a fontScale that matches none of the dimensions, such as the
        // starting 0, leaves all three unchecked.
        if (fontScale == getResources().getDimension(R.dimen.tv_font_one_layout)) {
            smallButton.setTextColor((getResources().getColor(android.R.color.white)));
            smallButton.setChecked(true);
        } else if (fontScale == getResources().getDimension(R.dimen.tv_font_two_layout)) {
            mediumButton.setTextColor((getResources().getColor(android.R.color.white)));
            mediumButton.setChecked(true);
        } else if (fontScale == getResources().getDimension(R.dimen.tv_font_three_layout)) {
            largeButton.setTextColor((getResources().getColor(android.R.color.white)));
            largeButton.setChecked(true);
        }

    }

    /**
     * 是否为会员题库的考试类型
     */
    protected boolean isVipExam() {
        // True for the six VIP question types; startResultActivity sends these to the VIP result
        // screen before any other check.
        return examType == ExamTypeEnum.VIPERRORQUES.TYPEVALUE
                || examType == ExamTypeEnum.VIPHISTORYQUES.TYPEVALUE || examType == ExamTypeEnum.VIPQUES.TYPEVALUE
                || examType == ExamTypeEnum.VIPSPOTQUES.TYPEVALUE || examType == ExamTypeEnum.VIPZHENTI.TYPEVALUE
                || examType == ExamTypeEnum.VIPFAVQUES.TYPEVALUE;
    }

    protected boolean isPaperExam() {

        // Mock, special and message papers only; isPaperOrBattleExam adds the battle type.
        return examType == ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE
                || examType == ExamTypeEnum.SPECIALEXAMTYPE.TYPEVALUE
                || examType == ExamTypeEnum.MESSAGEEXAMTYPE.TYPEVALUE;
    }

    protected boolean isPaperOrBattleExam(){
        return examType == ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE
                || examType == ExamTypeEnum.SPECIALEXAMTYPE.TYPEVALUE
                || examType == ExamTypeEnum.MESSAGEEXAMTYPE.TYPEVALUE
                || examType == ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE;
    }

}
