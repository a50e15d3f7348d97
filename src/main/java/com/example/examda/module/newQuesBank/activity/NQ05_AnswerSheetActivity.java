/*
 * Shows the answer-sheet grid for the current practice or exam and lets the user hand in or open
 * the result screen. onCreate reads the mode and ids from the intent and takes the question list
 * straight from the static field of NQ09_NewExamActivity or NQ04_NewExActivity, so padding it here
 * and clearing it in onDestroy change that shared list. It then fills the grid through
 * AnswerSheetGridAdapter, sets button labels and visibility by examFlag, and resolves seven theme
 * values into themeAttr1 to themeAttr7. buildAnswerString packs the answered questions into one
 * string for saveAnswers or submitAnswers. launchResult chooses a result screen and forwards the
 * extras, and onActivityResult relays the result screen's choices back to the question screen and
 * finishes.
 */
package com.example.examda.module.newQuesBank.activity;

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
import com.example.examda.module.newQuesBank.base.AnswerHelper;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;
import com.example.examda.module.newQuesBank.base.QuesTypeHelper;
import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;
import com.example.examda.module.newQuesBank.vipdbActivity.VA07_QuesResultActivity;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 题目的答题卡界面
 * */
public class NQ05_AnswerSheetActivity extends BaseActivity{

	//</ === fields =================================================================================================>
	boolean displayAnalyze;
	int currentPosition = 0;
	boolean examMode = false;
	private int themeMode = 0;
	/**
	 * Resolved at the end of onCreate, after the grid adapter has been created, from
	 * nq_attr_cell_normal, cell_answered, cell_current, cell_right, cell_wrong, border_color and
	 * text_color, in that order.
	 */
	TypedValue themeAttr1;
	TypedValue themeAttr2;
	TypedValue themeAttr3;
	TypedValue themeAttr4;
	TypedValue themeAttr5;
	TypedValue themeAttr6;
	TypedValue themeAttr7;
	/**
	 * Holds paperId for message, special and mock exams and examLogId otherwise; launchResult
	 * sends it under typeId, examLogId and paperId.
	 */
	String examId;
	int pageSize = 1;
	private boolean isPaperExam = false;
	int examFlag;
	boolean vipMode = false;
	List<QuestionDetailEntity> questions;
	int position;
	AnswerHelper answerHelper;
	List<String> rightErrorQues;
	/**
	 * Number of cells the grid must show; the question list is padded up to it.
	 */
	int totalCount;
	boolean isOffline;
	AnswerSheetGridAdapter adapter;
	LinearLayout container;
	
	LoadingDialog loadingDialog;
	LoadingDialog submitDialog;
	// 1 after handing in: the pause request that follows saves the paper as handed in
	int pauseType;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    // The theme must be set before setContentView for the attribute lookups below to use it; 2
	    // is colorful, 1 night, and anything else default.
	    themeMode = appState.getThemeIndex(context);
	    if(themeMode == 2) {
	    	this.setTheme(R.style.Nq05ColorfulTheme);//重新指定主题风格
	    }else if(themeMode == 1){
	    	this.setTheme(R.style.Nq05NightTheme);//重新指定主题风格
	    }else {
	    	this.setTheme(R.style.Nq05DefaultTheme);//重新指定主题风格
	    }
	    
		setContentView(R.layout.nq05_answersheet);
		
		//界面标题
		TextView titleView = (TextView)findViewById(R.id.tv_quesTypeName);
		titleView.setText(this.getString(R.string.nqf_sheet_title));
		
		//返回按钮
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
        //修改返回按钮图片的边距
  		ImageButton imgbag = ((ImageButton)findViewById(R.id.btn_back));

  		//资源中定义的pading大小
  		int padingSize = (int)getResources().getDimension(R.dimen.nqf_size_17);	
        
  		//修改图片的边距
  		imgbag.setPadding(0, padingSize, padingSize, padingSize);
		
		answerHelper = AnswerHelper.create();

		//初始化内容容器
		container = (LinearLayout)findViewById(R.id.sheet_container);
		
		//接收Intent中的参数
		Bundle bundle = getIntent().getExtras();
		// quesType reads the same "examFlag" extra as examFlag below, defaulting to 0 when there
		// are no extras.
		int quesType = bundle != null ? bundle.getInt("examFlag") : 0;
		currentPosition = bundle != null ? bundle.getInt("currentPosition") : 0;
		examMode = bundle != null ? bundle.getBoolean("isExamMode") : false;
		//用来记录做题模式
		examFlag = getIntent().getIntExtra("examFlag",0);
		totalCount = getIntent().getIntExtra("totalCount", 0);
		isOffline = getIntent().getBooleanExtra("isOffline", false);
		
		// Only these three flags count as paper exams, and only they take examId from "paperId".
		isPaperExam = (examFlag == ExamTypeEnum.MESSAGEEXAMTYPE.TYPEVALUE 
				|| examFlag == ExamTypeEnum.SPECIALEXAMTYPE.TYPEVALUE
				|| examFlag == ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE);
		//用来记录做题id
		if(isPaperExam) {
			examId = getIntent().getStringExtra("paperId");
		}else {
			examId = getIntent().getStringExtra("examLogId");
		}
		
		// vipMode decides in launchResult whether the VIP result screen is used.
		vipMode = answerHelper.isVipType(examFlag); 
		
		//获取保存在做题界面的静态题目列表
		questions = this.examMode ? NQ09_NewExamActivity.questions : NQ04_NewExActivity.questions;
		
		// The cast is unchecked; a missing extra gives null.
		rightErrorQues = (List<String>)getIntent().getSerializableExtra("rightErrorQues");
		displayAnalyze = getIntent().getBooleanExtra("isDisplayAnalyze", false);
		
		//题目的类型名称
		String quesName = QuesTypeHelper.getQuesTypeName(context, quesType);
		// With no shared list there is no grid at all.
		if(questions != null ) {
			
			// Example: totalCount 50 and 30 questions gives rt 20, so 20 placeholders with an
			// empty answer, rightOrWrong −1 and examId "1" are added; both branches then build the
			// same sheet.
			int rt = this.totalCount - questions.size();
			if(rt > 0) {
				//用空题目补足到总题数
				for(int i = 0; i < rt; i++) {
					QuestionDetailEntity ques = new QuestionDetailEntity();
					ques.setUserAnswer("");
					ques.setRightOrWrong(-1);
					ques.setExamId("1");
					questions.add(ques);
				}
				addAnswerSheet(quesName, questions, container);
			}else {
				addAnswerSheet(quesName, questions, container);
			}
		}
		
		boolean isReciteQues = getIntent().getBooleanExtra("isReciteQues", false);

		Button btn_collection = (Button)findViewById(R.id.btn_collection);
		if(btn_collection != null){
			// The hand-in button shows when analysis is off or in notes mode, but never for recite
			// questions.
			if((!displayAnalyze 
					|| examFlag == ExamTypeEnum.QNOTESEXAMTYPE.TYPEVALUE) && !isReciteQues) {
				btn_collection.setVisibility(View.VISIBLE);
			}else {
				btn_collection.setVisibility(View.GONE);
			}
			
			//按做题模式设置按钮文字
			String collectStr;
			// Favorites and notes modes label it as view analysis, battle mode as battle hand-in,
			// and all other modes as hand in.
			if(examFlag == ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE || examFlag == ExamTypeEnum.QNOTESEXAMTYPE.TYPEVALUE) {
				collectStr = getString(R.string.nqf_sheet_view_analysis);
			}else if(examFlag == ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE){
				collectStr = getString(R.string.nqf_battle_hand_in);
			}else {
				collectStr = getString(R.string.nqf_hand_in);
			}
			
			btn_collection.setText(collectStr);
			btn_collection.setOnClickListener(clickListener);
		}
		
		//完成按钮
		Button btn_gocompleted = (Button)findViewById(R.id.btn_gocompleted);
		if(btn_gocompleted != null){
			// Favorites and notes modes hide the finish button.
			if((examFlag == ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE || examFlag == ExamTypeEnum.QNOTESEXAMTYPE.TYPEVALUE)) {
				btn_gocompleted.setVisibility(View.GONE);
			}else {
				btn_gocompleted.setVisibility(View.VISIBLE);
			}
			btn_gocompleted.setOnClickListener(clickListener);
		}
		
		//按钮的容器
		View rootLayout = findViewById(R.id.ll_button_container);
		//非考试模式或者显示解析时显示
		if(!this.examMode || displayAnalyze) {
			// The button bar shows outside exam mode or while analysis is displayed.
			rootLayout.setVisibility(View.VISIBLE);
		}else {
			rootLayout.setVisibility(View.GONE);
		}
		
		//交卷按钮
		TypedValue submitAttr = new TypedValue();
		getTheme().resolveAttribute(R.attr.nq_attr_icon_exam, submitAttr, true);
		
		TypedValue unsubmitAttr = new TypedValue();
		getTheme().resolveAttribute(R.attr.nq_attr_icon_analysis, unsubmitAttr, true);
		
		TextView submit_btn_layout = (TextView)findViewById(R.id.btn_submit);
		if(submit_btn_layout != null) {
			String title;
			// Exam mode without analysis shows the exam label and icon; every other case shows
			// analysis.
			if(this.examMode && !displayAnalyze) {
				title = this.getString(R.string.nqn_mode_exam);
			}else {
				title = this.getString(R.string.nqn_mode_analysis);
			}
			submit_btn_layout.setText(title);
			
			Drawable image = getResources().getDrawable((this.examMode && !displayAnalyze) ? submitAttr.resourceId : unsubmitAttr.resourceId);
			// setCompoundDrawables draws nothing unless bounds are set, so they are set to the
			// drawable's minimum size.
			image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
			
			submit_btn_layout.setCompoundDrawables(image, null, null, null);//设置左边的图片
		}
		
		themeAttr1 = new TypedValue();
		getTheme().resolveAttribute(R.attr.nq_attr_cell_normal, themeAttr1, true);
		
		themeAttr2 = new TypedValue();
		getTheme().resolveAttribute(R.attr.nq_attr_cell_answered, themeAttr2, true);
		
		themeAttr3 = new TypedValue();
		getTheme().resolveAttribute(R.attr.nq_attr_cell_current, themeAttr3, true);
		
		themeAttr4 = new TypedValue();
		getTheme().resolveAttribute(R.attr.nq_attr_cell_right, themeAttr4, true);
		
		themeAttr5 = new TypedValue();
		getTheme().resolveAttribute(R.attr.nq_attr_cell_wrong, themeAttr5, true);

		themeAttr6 = new TypedValue();
		getTheme().resolveAttribute(R.attr.nq_attr_border_color, themeAttr6, true);
		
		themeAttr7 = new TypedValue();
		getTheme().resolveAttribute(R.attr.nq_attr_text_color, themeAttr7, true);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * 按键点击事件
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// finish is called first and the event still goes on to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
     * 答题卡按钮点击事件
     * */
    private View.OnClickListener clickListener = new AnswerSheetClickListener(this);

	/**
	 * 执行字符串拼装
	 * 将有答案的题目的题目ID、用户答案和题目类型拼装成字符串
	 * @return String 拼装好的字符串
	 * */
	final String buildAnswerString() {
		// Each answered question adds "examId[-]answer[-]examType[|]"; for example two answered
		// questions give "12[-]A[-]1[|]13[-]B[-]1[|]", and if none are answered the result is "".
		String qs = "";
		if(questions != null && questions.size() != 0) {
			for(int i = 0 ; i < questions.size(); i++) {
				QuestionDetailEntity ques = questions.get(i);
				//获取用户答案，查看用户答案是否为空
				String answer = ques.getUserAnswer();

				//只拼装有答案的题目
				if(answerHelper.hasAnswer(
						context,
						answer)) {
					answer = ques.getExamId() + "[-]" + answer + "[-]" + ques.getExamType();
					qs = qs + answer + "[|]";
				}
			}
		}
		return qs;
	}
	
	/**
	 * 跳转界面
	 * @param intent 附带参数的意图对象
	 * */
	void launchResult(Intent intent) {
		// The flag sent on: history mode takes the "saveAnswerType" extra, mock, special and
		// message exams become 1, error mode becomes 2, and any other mode keeps examFlag.
		int flag = examFlag;
		

		//给练习答题记录赋值答题标准
		if(examFlag == ExamTypeEnum.EXERCISEHISTORY.TYPEVALUE){
			flag = getIntent().getIntExtra("saveAnswerType", 0);
		}else {
			if(examFlag == ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE 
					|| examFlag == ExamTypeEnum.SPECIALEXAMTYPE.TYPEVALUE 
					|| examFlag == ExamTypeEnum.MESSAGEEXAMTYPE.TYPEVALUE){
				flag = 1;
			}else if(examFlag == ExamTypeEnum.ERROREXAMTYPE.TYPEVALUE){
				flag = 2;
			}

		}
		
		// Battle mode goes to the battle result screen, VIP modes to the VIP result screen, and
		// the rest to NQ06 in exam mode or to the exercise report otherwise.
		if(examFlag == ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE){
			intent.setClass(context, NQ36_BattleResultsActivity.class);
		}else {
			if (vipMode) {
				intent.setClass(context, VA07_QuesResultActivity.class);
			} else {
				if(examMode && !vipMode){
					intent.setClass(context, NQ06_QuesResultActivity.class);
				}else{
					intent.setClass(context, NQ32_ExerReportActivity.class);
				}
			}
		}
		
		intent.putExtra("rulesList", (Serializable)getIntent().getSerializableExtra("rulesList"));
		// All incoming extras are copied before the puts below, so those puts replace incoming
		// values with the same keys, such as examFlag and paperId.
		intent.putExtras(getIntent().getExtras());
    	
		intent.putExtra("typeId", examId);
        intent.putExtra("examLogId", examId);
		intent.putExtra("paperId", examId);
        intent.putExtra("action", "answersheet");
        intent.putExtra("examFlag", flag);
        intent.putExtra("passRightRate", getIntent().getIntExtra("passRightRate", 0));
        // Uses the request code shared with NQ04_NewExActivity, which onActivityResult checks.
        startActivityForResult(intent, NQ04_NewExActivity.requestCode);
	}

	/**
	 * 处理结果界面返回的信息，并传回做题界面
	 * */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//判断是否有数据返回
		if (resultCode == RESULT_OK) {
			if (requestCode == NQ04_NewExActivity.requestCode) {
				// The result decides whether the exam screen or the practice screen is the target
				// of the reply intent.
				boolean isExam = data.getBooleanExtra("isExamMode", false);
				
				Intent intent = new Intent();
				//判断返回到哪个界面
				if (isExam) {
					intent.setClass(context, NQ09_NewExamActivity.class);
				} else {
					intent.setClass(context, NQ04_NewExActivity.class);
				}

				//1、返回开始位置
				intent.putExtra("position", data.getIntExtra("position",-1));
				//2、返回是否显示解析标识
				intent.putExtra("isDisplayAnalyze", data.getBooleanExtra("isDisplayAnalyze", false));
				//3、返回是否重做标识
				intent.putExtra("isRedo", data.getBooleanExtra("isRedo",false));
				intent.putExtra("didWrongList",(Serializable) data.getSerializableExtra("didWrongList"));
				// The reply goes back to whoever opened this sheet, and the sheet then closes.
				this.setResult(RESULT_OK, intent);
				
				//结束
				finish();
			}
			
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 布局GirdView页面
	 * */
	void addAnswerSheet(final String questTypeName,final List<QuestionDetailEntity> questions,LinearLayout linearLayout) {

		// The adapter starts empty and is filled one question at a time, then refreshed once
		// before the view is added to the container.
		View view = View.inflate(context,R.layout.nq05_answersheet_item, null);
		//对GridView显示布局
		GridView mAnsGridView=(GridView)view.findViewById(R.id.answer_grid);
		if(mAnsGridView != null){
			adapter = new AnswerSheetGridAdapter(this ,context,2130903255,0,
					new ArrayList<QuestionDetailEntity>());

			mAnsGridView.setAdapter(adapter);

			//将题目加入适配器
			for (QuestionDetailEntity subQues : questions){
				adapter.add(subQues);
			}

			adapter.notifyDataSetChanged();
			linearLayout.addView(view);
		}
	}
	   
	/**
	 * 保存答题情况
	 * */
	void saveAnswers(String questionAnswerStr){
		// Each call sends a new request under code 1, carrying the packed answer string to
		// AnswerSheetSaveTask.
		new NetworkRequest().request(
    			1,
    			new AnswerSheetSaveTask(this, questionAnswerStr));
	}

	/**
	 * 网络请求回调
	 * */
	NetworkCallback netCallback = new AnswerSheetLoadTask(this);
	 
	/**
	 * 执行请求网络服务提交本次答题所有答案
	 * */
	final void submitAnswers(String questionAnswerStr) {
		// Same request pattern as saveAnswers, but AnswerSheetSubmitTask gets the answer string.
		new NetworkRequest().request(
			1,
			new AnswerSheetSubmitTask(this, questionAnswerStr));
	}

    @Override
	 protected void onDestroy() {
	 	super.onDestroy();
		// Any dialog still showing is dismissed so it does not outlive the activity.
		if(this.loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

		if(this.submitDialog != null) {
			submitDialog.dismiss();
			submitDialog = null;
		}

	 	// Clearing here also empties the static list of the question screen, since both fields
	 	// point to the same list.
	 	if(this.questions != null) {
	 		questions.clear();
	 	}
	 	questions = null;
	}
}
