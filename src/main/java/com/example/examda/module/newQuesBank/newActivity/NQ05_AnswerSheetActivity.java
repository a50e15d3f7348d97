/*
 * Shows the answer sheet as a grid of question cells and lets the user submit, reset or go on to a
 * result page. onCreate applies the user's theme and reads the intent extras. It takes the
 * question list from a static field of the exam or practice activity, pads that list up to the
 * total count and fills the grid adapter. The submit and reset buttons share one click listener
 * object, and network submissions run through task objects given this activity. A result page is
 * started for a result, and its answer is passed back to the caller through onActivityResult,
 * which also closes this screen.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.newQuesBank.base.QuesTypeHelper;
import com.example.examda.module.newQuesBank.newBase.AnswerHelper;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity.ExamDtoListBean;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NQ05_AnswerSheetActivity extends BaseActivity {
    /**
     * This is the same list object held by NQ09_NewExamActivity or NQ04_NewExActivity, so padding
     * it here or clearing it in onDestroy changes that list too.
     */
    private List<ExamDtoListBean> examDtoList;
    boolean examMode = false;
    int position;
    int currentPosition = 0;// 检测过程中记录当前题目
    String objectId;

    private int themeIndex = 0;
    TypedValue themeAttrNormal; // 未答题目
    TypedValue themeAttrWrong; // 错误题目
    TypedValue themeAttrRight; // 正确题目
    TypedValue themeAttrSelected; // 已答题目
    TypedValue themeAttrCurrent; // 当前常规顺序
    TypedValue themeAttrBorder; // 边框之类灰线色彩
    TypedValue themeAttrText;
    AnswerHelper checker;

    /**
     * When true, logId is read from the "paperId" extra instead of "examLogId".
     */
    private boolean specialOrMockExam = false;
    /**
     * Set from checker.isVipType(examFlag). It routes results to VA07_QuesResultActivity ahead of
     * the exam-mode check.
     */
    private boolean isSpecialMode = false;
    private String logId;
    private LinearLayout gridContainer;
    private int totalCount; // 总题数

    int examFlag;// 考试类型

    LoadingDialog firstPopup;
    LoadingDialog secondPopup;
    boolean offlineData;// 是否为离线数据
    String md5Code;// 试卷md5
    boolean displayAnalyze;// 是否显示解析
    NQuestionDetailEntity detailEntity;
    List<String> rightErrorQuesList;
    private AnswerSheetGridAdapter answerSheetAdapter;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so the layout and the later resolveAttribute
        // calls use the chosen theme's attributes.
        themeIndex = appState.getThemeIndex(context);
        if (themeIndex == 2) {
            this.setTheme(R.style.ColorfulTheme);
        } else if (themeIndex == 1) {
            this.setTheme(R.style.NightTheme);
        } else {
            this.setTheme(R.style.DefaultTheme);
        }
        setContentView(R.layout.newquesbank3_answersheet);

        TextView titleText = (TextView) findViewById(R.id.new_title_text);
        titleText.setText(getString(R.string.newquesbank_answersheet));

        findViewById(R.id.new_back_btn).setOnClickListener(new AnswerSheetBackClickListener(this));
        ImageButton backImg = (ImageButton) findViewById(R.id.new_back_btn);
        int dp10 = (int) getResources().getDimension(R.dimen.home_main_margin);
        backImg.setPadding(0, dp10, dp10, dp10);

        checker = AnswerHelper.getInstance();

        gridContainer = (LinearLayout) findViewById(R.id.newquesbank3_answersheet_info_container);

        //获取intent信息
        Bundle bundle = getIntent().getExtras();
        int examType = bundle != null ? bundle.getInt("examType") : 0;
        currentPosition = bundle != null ? bundle.getInt("currentPosition") : 0;
        this.examMode = bundle != null ? bundle.getBoolean("isExamMode") : false;

        examFlag = getIntent().getIntExtra("examFlag", 0);// 考试类型
        totalCount = getIntent().getIntExtra("totalCount", 0);
        offlineData = getIntent().getBooleanExtra("isOfflineData", false);
        specialOrMockExam = examFlag == ExamTypeEnum.SPECIALEXAMTYPE.TYPEVALUE || examFlag == ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE ? true : false;
        logId = specialOrMockExam ? getIntent().getStringExtra("paperId") : getIntent().getStringExtra("examLogId");
        isSpecialMode = checker.isVipType(examFlag);
        // The source list is chosen by the "isExamMode" extra: the exam activity's list in exam
        // mode, otherwise the practice activity's list.
        examDtoList = examMode ? NQ09_NewExamActivity.examDtoList : NQ04_NewExActivity.examDtoList;
        md5Code = getIntent().getStringExtra("md5");
        detailEntity = (NQuestionDetailEntity) getIntent().getSerializableExtra("nquestionDetail");
        rightErrorQuesList = (List<String>) getIntent().getSerializableExtra("rightErrorQues");
        displayAnalyze = getIntent().getBooleanExtra("isDisplayAnalyze", false);
        objectId = getIntent().getStringExtra("objectId");

        String quesTypeStr = QuesTypeHelper.getQuesTypeName(context, examType);

        if (examDtoList != null) {
            // Pads the list up to totalCount with unanswered placeholders. For example, with
            // totalCount 10 and 7 loaded questions, difference is 3, so three beans are appended,
            // each with an empty answer, rightOrWrong -1 and examId "1". If difference is zero or
            // negative, nothing is added and the grid shows the list as it is.
            int difference = totalCount - examDtoList.size();
            if (difference > 0) {
                for (int i = 0; i < difference; i++) {
                    ExamDtoListBean examDtoBean = new ExamDtoListBean();
                    examDtoBean.setUserAnswer("");
                    examDtoBean.setRightOrWrong(-1);
                    examDtoBean.setExamId("1");
                    examDtoList.add(examDtoBean);
                }
                this.populateGrid(quesTypeStr, examDtoList, gridContainer);
            } else {
                this.populateGrid(quesTypeStr, examDtoList, gridContainer);
            }
        }

        boolean isNewRecite = getIntent().getBooleanExtra("isReciteQues", false);
        // The submit button is hidden whenever the sheet is opened for analysis or recitation.
        boolean reciteOrAnalyze = displayAnalyze || isNewRecite;

        //提交
        Button submitExamBtn = (Button) findViewById(R.id.newquesbank3_answersheet_commit_exam_btn);
        if (submitExamBtn != null) {
            submitExamBtn.setVisibility(reciteOrAnalyze ? View.GONE : View.VISIBLE);
            // The label depends on the exam type: the delete text for favourites, the send text
            // for battle mode, and the submit text otherwise.
            String btnText = examFlag == ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE ? getString(R.string.delete_no_cap)
                    : examFlag == ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE ? getString(R.string.send)
                    : getString(R.string.newquesbank_comiit_exam);
            submitExamBtn.setText(btnText);
            submitExamBtn.setOnClickListener(clickListener);
        }

        //重置
        Button resetBtn = (Button) findViewById(R.id.newquesbank3_answersheet_reset_btn);
        if (resetBtn != null) {
            resetBtn.setVisibility((examFlag == ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE) ? View.GONE : View.VISIBLE);
            resetBtn.setOnClickListener(clickListener);
        }

        // The mode line is hidden only in exam mode without analysis.
        findViewById(R.id.nq_sheet_mode_line).setVisibility(!examMode || displayAnalyze ? View.VISIBLE : View.GONE);

        // 考试模式与解析模式使用不同的图标
        TypedValue examIconAttr = new TypedValue();
        getTheme().resolveAttribute(R.attr.nq_attr_icon_exam, examIconAttr, true);
        TypedValue analyzeIconAttr = new TypedValue();
        getTheme().resolveAttribute(R.attr.nq_attr_icon_analysis, analyzeIconAttr, true);
        TextView modeText = (TextView) findViewById(R.id.nq_sheet_mode);
        if (modeText != null) {
            modeText.setText(examMode && !displayAnalyze ? getString(R.string.nqn_mode_exam) : getString(R.string.nqn_mode_analysis));
            // setCompoundDrawables draws using the drawable's bounds, so the bounds must be set
            // first or the icon would have zero size.
            Drawable modeIcon = getResources().getDrawable(examMode && !displayAnalyze ? examIconAttr.resourceId : analyzeIconAttr.resourceId);
            modeIcon.setBounds(0, 0, modeIcon.getMinimumWidth(), modeIcon.getMinimumHeight());
            modeText.setCompoundDrawables(modeIcon, null, null, null);
        }

        // These cell and text attributes are resolved after populateGrid has run, so they are
        // still null while populateGrid runs inside onCreate.
        themeAttrNormal = new TypedValue();
        getTheme().resolveAttribute(R.attr.nq_attr_cell_normal, themeAttrNormal, true);
        themeAttrWrong = new TypedValue();
        getTheme().resolveAttribute(R.attr.nq_attr_cell_answered, themeAttrWrong, true);
        themeAttrRight = new TypedValue();
        getTheme().resolveAttribute(R.attr.nq_attr_cell_current, themeAttrRight, true);
        themeAttrSelected = new TypedValue();
        getTheme().resolveAttribute(R.attr.nq_attr_cell_right, themeAttrSelected, true);
        themeAttrCurrent = new TypedValue();
        getTheme().resolveAttribute(R.attr.nq_attr_cell_wrong, themeAttrCurrent, true);
        themeAttrBorder = new TypedValue();
        getTheme().resolveAttribute(R.attr.nq_attr_border_color, themeAttrBorder, true);
        themeAttrText = new TypedValue();
        getTheme().resolveAttribute(R.attr.nq_attr_text_color, themeAttrText, true);
    }// endOf_onCreate

    /**
     * 再次整理提交的答题数据
     */
    final String buildAnswerString() {
        // Builds the submission string from the answered questions. For answered ids 5 and 8 with
        // answers A and BC, it returns "5[-]A[-]-1[-]0[|]8[-]BC[-]-1[-]0" and appends "5,8" to
        // wrongIds. A null or empty list returns "" and leaves wrongIds unchanged.
        String result = "";
        if (examDtoList == null || examDtoList.size() == 0) {
            return result;
        }
        for (ExamDtoListBean examDto : examDtoList) {
            String selection = examDto.getUserAnswer();
            if (checker.isAnswered(context, selection)) {
                result += examDto.getExamId() + "[-]" + selection + "[-]" + "-1[-]0[|]";
                // wrongIds is never reset in this method, so each call adds to whatever earlier
                // calls left in it.
                wrongIds = wrongIds + examDto.getExamId() + ",";
            }
        }

        // Removes only the trailing "[|]" separator, so the string has separators between entries
        // but none at the end.
        if (result.endsWith("[|]")) {
            result = result.substring(0, result.length() - 3);
        }
        if (wrongIds.endsWith(",")) {
            wrongIds = wrongIds.substring(0, wrongIds.length() - 1);
        }
        return result;
    }

    /**
     * 根据考试类别跳转到不同的结果页面
     */
    void startResultActivity(Intent intent) {
        // The order of checks matters: battle mode wins over VIP mode, and VIP mode wins over exam
        // mode. Anything else goes to the practice report.
        if (examFlag == ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE) {
            intent.setClass(context, NQ36_BattleResultsActivity.class);
        } else if (isSpecialMode) {
            intent.setClass(context, VA07_QuesResultActivity.class);
        } else if (examMode && !isSpecialMode) {
            intent.setClass(context, NQ06_QuesResultActivity.class);
        } else {
            intent.setClass(context, NQ32_ExerReportActivity.class);
        }

        intent.putExtra("rulesList", getIntent().getSerializableExtra("rulesList"));
        // All incoming extras are copied after "rulesList" is set, and the puts below then
        // overwrite matching keys. For special or mock exams, "examLogId" and "typeId" therefore
        // carry the paperId.
        intent.putExtras(getIntent().getExtras());
        intent.putExtra("isExamMode", getIntent().getBooleanExtra("isExamMode", false));
        intent.putExtra("typeId", logId);
        intent.putExtra("examLogId", logId);
        intent.putExtra("objectId", objectId);
        intent.putExtra("action", "answersheet");
        intent.putExtra("examFlag", examFlag);
        intent.putExtra("rewardsCoin", getIntent().getIntExtra("rewardsCoin", 0));
        intent.putExtra("passRightRate", getIntent().getIntExtra("passRightRate", 0));

        // NQ04_NewExActivity's request code is reused, so onActivityResult here recognises the
        // reply from any of the four result pages.
        startActivityForResult(intent, NQ04_NewExActivity.answerSheetRequestCode);
    }

    /**
     * 将答题卡的GridView嵌入到LinearLayout中.
     */
    private void populateGrid(String quesTypeStr, List<ExamDtoListBean> quesList, LinearLayout gridContainer) {
        //主要用于适配GridView
        View infoContainer = View.inflate(context, R.layout.newquesbank3_answersheet_info, null);
        GridView infoGrid = (GridView) infoContainer.findViewById(R.id.newquesbank3_answersheet_info_gridview);
        if (infoGrid != null) {
            answerSheetAdapter = new AnswerSheetGridAdapter(this, context, R.layout.newquesbank3_answersheet_info_adapter,
                    0, new ArrayList<ExamDtoListBean>());
            infoGrid.setAdapter(answerSheetAdapter);
            for (ExamDtoListBean question : quesList) {
                answerSheetAdapter.add(question);
            }
            answerSheetAdapter.notifyDataSetChanged();
            gridContainer.addView(infoContainer);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialogs are dismissed and released here so they do not outlive the window.
        if (firstPopup != null) {
            firstPopup.dismiss();
            firstPopup = null;
        }
        if (secondPopup != null) {
            secondPopup.dismiss();
            secondPopup = null;
        }
        if (examDtoList != null) {
            // Clearing also empties the list still referenced by the source activity's static
            // field.
            examDtoList.clear();
            examDtoList = null;
        }
    }

    /**
     * This is a field initializer, so the listener exists before onCreate assigns it to the
     * buttons.
     */
    private View.OnClickListener clickListener = new AnswerSheetClickListener(this);

    /**
     * Sends the given data through AnswerSheetWrongRemoveTask, which receives this activity.
     */
    void submitPaper(String wrongData) {
        NetworkCallback getter = new AnswerSheetWrongRemoveTask(this, wrongData);
        new NetworkRequest().request(1, getter);
    }

    /**
     * Filled only by buildAnswerString as comma-separated exam ids.
     */
    String wrongIds = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies are handled. Any other result leaves this sheet open and skips
        // the super call.
        if (resultCode == RESULT_OK) {
            if (requestCode == NQ04_NewExActivity.answerSheetRequestCode) {
                // The reply picks the activity class the caller should return to. It forwards
                // position (default -1), the analyze and redo flags and the wrong list. This sheet
                // then sets that as its own result and finishes.
                boolean isExamMode = data.getBooleanExtra("isExamMode", false);
                Intent intent2 = new Intent();
                if (isExamMode) {
                    intent2.setClass(context, NQ09_NewExamActivity.class);
                } else {
                    intent2.setClass(context, NQ04_NewExActivity.class);
                }
                intent2.putExtra("position", data.getIntExtra("position", -1));
                intent2.putExtra("isDisplayAnalyze", data.getBooleanExtra("isDisplayAnalyze", false));
                intent2.putExtra("isRedo", data.getBooleanExtra("isRedo", false));
                intent2.putExtra("didWrongList", (Serializable) (List<?>) data.getSerializableExtra("didWrongList"));
                setResult(RESULT_OK, intent2);
                finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * This field initializer builds the callback with this activity before onCreate runs.
     */
    NetworkCallback networkCallback = new AnswerSheetExamTask(this);

    /**
     * Same pattern as submitPaper, but it goes through AnswerSheetSubmitTask with the given
     * params.
     */
    final void submitRecite(String params) {
        NetworkCallback net = new AnswerSheetSubmitTask(this, params);
        new NetworkRequest().request(1, net);
    }


}
