/*
 * Lists mock exam papers for one class or chapter and fetches the listening audio their questions
 * need, one section at a time. onCreate reads the launch extras, registers a receiver for the
 * download service's success and failure broadcasts, builds the list and filter tabs, loads the
 * section ids already downloaded, and then requests the paper list. For the section at the head of
 * the queue, queueAudioDownloads parses the question list held in resJson and either starts
 * DownloadAudioService or, when nothing needs fetching, goes straight to finishPaper.
 * finishCurrentRequest then drops the head of each queue and requests the next section. The
 * receiver registered in initFromIntent is unregistered in onDestroy, so the two calls must stay
 * paired.
 */
package com.example.examda.module.newQuesBank.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.db.DownloadDao;
import com.example.examda.entitys.AnswerRecord;
import com.example.examda.entitys.Areas;
import com.example.examda.data.UserManager;
import com.example.examda.view.dialog.ConfirmDialog2;
import com.example.examda.module.newQuesBank.downcache.AudioDownloadManager;
import com.example.examda.module.newQuesBank.downcache.DownloadAudioService;
import com.example.examda.module.newQuesBank.entitys.AudioDownload;
import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;
import com.example.examda.module.newQuesBank.entitys.ChapterNode;
import com.example.examda.module.newQuesBank.entitys.QuestionEntity;
import com.example.examda.util.TextStyleUtil;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.bravoza.library.view.XListView.XListView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 做模拟试卷 */
@SuppressLint("HandlerLeak")
public class NQ07_MockExamActivity extends BaseActivity{
	/**
	 * Download broadcast receiver; it is created and registered in initFromIntent and unregistered
	 * in onDestroy.
	 */
	private DownloadReceiver xst;
	String TypeId;
	String areaId;
	String ClassId;
	String PaperId;
	String className;
	/** 二级分类的名称 */
	String childName;
	/** 下载试卷所需的积分 (the paper's price) */
	int integral;
	/** 试卷的返回数据 (getPaper) */
	String paperJson;
	/** 试卷的做题模式 ("1" or "2", getPaperByMode) */
	String paperMode;
	/**
	 * Paging state for the paper list: pages of 10, starting at page 1.
	 */
	int pageSize = 10;
	int pageNo = 1;
	int paperType = 0;
	String secondId = "";
	String key = "";
	int Flag = 0;
	PaperListAdapter paperListAdapter;
	int optionPaperCount;
	int paperCount;
	List<Integer> typeNameList;
	List<Areas> areaName;
	/** 一级选项的当前位置 */
	int indexFlag = 0;
	/** 二级选项列表的选中位置 */
	int childIndexFlag = 0;
	int typeFlag = 0;
	int areaFlag;
	PopupWindow pop;
	XListView mPaperListView;
	boolean isDownload = false;

	protected NetworkRequest requestHelper = new NetworkRequest();
	/**
	 * Section ids that need no further download work: those with a stored AnswerRecord for this
	 * class, plus sections that turned out to have no audio to fetch.
	 */
	List<String> examdaSectionIdTreeList = new ArrayList<String>();
	/**
	 * Queue of section ids still to process; the head is the current section, and
	 * finishCurrentRequest removes it and requests the next one.
	 */
	LinkedList<String> examdaSectionIdList = new LinkedList<String>();
	/**
	 * Adapter positions that run parallel to examdaSectionIdList; the head position is the list
	 * row whose download state is set to 100 when its section finishes.
	 */
	LinkedList<Integer> postionList = new LinkedList<Integer>();

	/**
	 * Pending audio downloads. New items go to the front, and finishCurrentRequest removes index 0
	 * when the section had audio (noAudio is 0).
	 */
	LinkedList<AudioDownload> listDownload = new LinkedList<AudioDownload>();
	/**
	 * Paper ids with pending audio, each id added once, kept in the same way as listDownload.
	 */
	LinkedList<String> listPaperIdDownload = new LinkedList<String>();
	List<ChapterNode> groupList;
	/** 是否有下载在进行中 */
	boolean isdownloading = false;
	/** 是在自由模式下进入模拟考试界面,还是在考点模式下进入 */
	boolean spe = false;
	/** 所有试题数 */
	int rowcount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.a26_cnquesbank_mockexam);
		setLeftIcon(R.drawable.n_selector_back_btn);
		initFromIntent();

	}

	/**
	 * 初始化数据的函数
	 */
	private void initFromIntent() {

		// paperType only chooses the title string in initViews; types 3 and all others other than
		// 2 get the same title.
		paperType = getIntent().getIntExtra("paperType", 0);

		paper = false;
		isdownloading = false;
		isDownload = getIntent().getBooleanExtra("isDownload", false);
		spe = getIntent().getBooleanExtra("spe", false);
		secondId = getIntent().getStringExtra("secondId");
		// 注册下载广播接收器
		xst = new DownloadReceiver(this);  
		IntentFilter filter = new IntentFilter();
		filter.addAction(DownloadAudioService.DOWNLOAD_SUCCESS);
		filter.addAction(DownloadAudioService.DOWNLOAD_FAILED);
		registerReceiver(xst, filter);

		initViews();

		// This must run after initViews, because initViews is where ClassId is read from the
		// intent; called earlier, the database query would use a null id.
		initSectionIdList();

		// 获取套题列表
		eventRegistry.request(1, onGetListTaskListener);

	}

	/**
	 * 初始化控件 UI类
	 */
	private void initViews() {
		// 右侧模式按钮
		Button Mode = (Button) findViewById(R.id.btn_right);
		// The right button toggles the mode. Its label is then overwritten to match the isDownload
		// extra: normal_title when true, other_title otherwise.
		setRightButton(new ToggleModeClickListener(this, Mode), R.string.other_title, R.color.tpl2_blue_title);

		Mode.setText(isDownload ? getString(R.string.normal_title) : getString(R.string.other_title));

		// In special mode the class id comes from the objectId extra, and the flag extra is
		// ignored.
		if(spe){
			ClassId = getIntent().getStringExtra("objectId");
			setTitleBar(R.string.chapter_title, R.color.tpl2_blue_name,
					R.color.tpl2_blue_title);
		}else{
			ClassId = getIntent().getStringExtra("classId");
			Flag = getIntent().getIntExtra("flag", 0);
			
			if(paperType == 2){
				setTitleBar(R.string.downloadcheapter_title, R.color.tpl2_blue_name,
						R.color.tpl2_blue_title);
			}else if(paperType == 3){
				setTitleBar(R.string.downloadchapter_title, R.color.tpl2_blue_name,
						R.color.tpl2_blue_title);
			}else{
				setTitleBar(R.string.downloadchapter_title, R.color.tpl2_blue_name,
						R.color.tpl2_blue_title);
			}
			
		}
		mPaperListView = (XListView) findViewById(R.id.lv_paper_list);
		paperListAdapter = new PaperListAdapter(this);
		mPaperListView.setAdapter(paperListAdapter);
		// Load-more stays off until updateList finds that fewer rows are shown than rowcount.
		mPaperListView.setPullLoadEnable(false);
		mPaperListView.setXListViewListener(new RefreshLoadMoreListener(this));
		TextView optionTab0 = (TextView) findViewById(R.id.option0_tab);
		if (optionTab0 != null) {
			optionTab0.setOnClickListener(optionClickListener);
		}
		TextView optionTab1 = (TextView) findViewById(R.id.option1_tab);
		if (optionTab1 != null) {
			optionTab1.setOnClickListener(optionClickListener);
		}
		TextView optionTab2 = (TextView) findViewById(R.id.option2_tab);
		if (optionTab2 != null) {
			optionTab2.setOnClickListener(optionClickListener);
		}
		
		// Special mode hides the filter bar, so the three option tabs cannot be used.
		if(spe){
			findViewById(R.id.specail_window).setVisibility(View.GONE);
		}
	}

	/**
	 * 顶部弹出条件选择框
	 * 
	 * @param theTabOption
	 * @param v
	 */
	void showSortPopup(View v, int theTabOption) {
		// 获取屏幕宽高
		Display display = getWindowManager().getDefaultDisplay();
		// 初始化布局文件
		LayoutInflater mLayoutInflater = LayoutInflater.from(this);
		// Builds the filter popup: it is as wide as the screen, drops down below the tab that was
		// tapped, and its content depends on theTabOption (0 = chapter groups with a child list, 1
		// = types, 2 = areas).
		ViewGroup topOPtionView = (ViewGroup) mLayoutInflater.inflate(
				R.layout.a3_options_three_layout, null);
		ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(
				display.getWidth(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		topOPtionView.setLayoutParams(mLayoutParams);

		// 设置弹出窗体的属性
		pop = new PopupWindow(this);
		pop.setWidth(display.getWidth());
		pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// The popup is given a background drawable along with outside-touchable, which PopupWindow
		// needs before a touch outside the popup can dismiss it.
		pop.setBackgroundDrawable(new ColorDrawable(
				android.R.color.transparent));
		pop.setContentView(topOPtionView);
		pop.setTouchable(true);
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		pop.showAsDropDown(v);

		LinearLayout layoutTop = (LinearLayout) topOPtionView
				.findViewById(R.id.option_top);
		// Tapping the top area of the popup dismisses it through DismissClickListener.
		layoutTop.setOnClickListener(new DismissClickListener(this));

		if (theTabOption == 0) {
			ListView topListView = (ListView) topOPtionView
					.findViewById(R.id.option_list);
			ListView childList = (ListView) topOPtionView
					.findViewById(R.id.sub_option_list);
			LinearLayout smallLayout = (LinearLayout) topOPtionView
					.findViewById(R.id.second_option_layout);

			if (topListView != null) {

				OptionAdapter optionAdapter = new OptionAdapter(this,
						theTabOption);

				optionAdapter.setGroupList(groupList);

				topListView.setAdapter(optionAdapter);

				// Scrolls the child list to the last chosen second-level item, so reopening the
				// popup shows the earlier choice.
				if ((childIndexFlag >= 0)) {
					childList.setSelection(childIndexFlag);
				}
				optionAdapter.bindSubList(childList, smallLayout);

				optionAdapter.notifyDataSetChanged();
				List<ChapterNode> querSaveTwoLevelList = null;

				// The child list comes from the group at indexFlag; if indexFlag is -1 it falls
				// back to the first group, and if groupList is null the second-level layout is
				// hidden.
				if (indexFlag > -1 && groupList != null
						&& groupList.get(indexFlag) != null) {
					querSaveTwoLevelList = groupList.get(indexFlag)
							.getChildren();
				} else if (groupList != null && groupList.get(0) != null) {
					querSaveTwoLevelList = groupList.get(0).getChildren();

				} else {
					querSaveTwoLevelList = null;
				}

				if (querSaveTwoLevelList != null) {
					if (smallLayout != null) {
						smallLayout.setVisibility(View.VISIBLE);
					}
					SubOptionAdapter twoAdapter = new SubOptionAdapter(
							this, querSaveTwoLevelList);
					childList.setAdapter(twoAdapter);

					twoAdapter.notifyDataSetInvalidated();
				} else {
					if (smallLayout != null) {
						smallLayout.setVisibility(View.GONE);
					}
				}

			}

		} else if (theTabOption == 1) {
			ListView topListView = (ListView) topOPtionView
					.findViewById(R.id.option_list);
			if (topListView != null) {
				OptionAdapter optionAdapter = new OptionAdapter(this,
						theTabOption);
				optionAdapter.setTypeList(typeNameList);
				topListView.setAdapter(optionAdapter);
				optionAdapter.notifyDataSetChanged();
			}
		} else {
			ListView topListView = (ListView) topOPtionView
					.findViewById(R.id.option_list);
			if (topListView != null) {
				OptionAdapter optionAdapter = new OptionAdapter(this,
						theTabOption);
				optionAdapter.setAreaList(areaName);
				topListView.setAdapter(optionAdapter);

				optionAdapter.notifyDataSetChanged();
			}
		}
		// The dismiss listener is told which tab opened the popup, so that it can restore that
		// tab's state.
		pop.setOnDismissListener(new PopupDismissListener3(this,
				theTabOption));
		// The message is posted 10 ms later, after the popup has been shown, so PopupHideHandler
		// works on a view that is already laid out.
		Handler handler = new PopupHideHandler(this, topOPtionView);
		Message msg = handler.obtainMessage(1);
		// 延时10毫秒
		handler.sendMessageDelayed(msg, 10);

	}

	/**
	 * 点击三个选项卡的监听器
	 */
	private View.OnClickListener optionClickListener = new TabClickListener(this);

	/**
	 * 获取套题列表的回调
	 */
	NetworkCallback onGetListTaskListener = new MockExamTaskCallback(this);

	/**
	 * Set to 1 when a section had nothing to download. While it is 1, finishCurrentRequest leaves
	 * listDownload and listPaperIdDownload unchanged, because nothing was queued for that section.
	 */
	int noAudio = 0;
	/**
	 * 提交试题网络请求对象
	 */
	NetworkCallback onSubmitQueueTaskListener = new QuestionSubmitCallback(this);

	/**
	 * 试题列表的返回数据
	 */
	String resJson;

	/**
	 * 获取听力资源下载地址，并加入下载队列
	 */
	void queueAudioDownloads(String sectionId) {
		// If resJson cannot be parsed, or has no list.dealList.questionList, queCount stays 0. The
		// section is then handled as having no audio and goes directly to finishPaper.
		JSONObject json = null;
		try {
			json = new JSONObject(resJson);
		} catch (JSONException e) {

		}
		JSONObject json2 = null;
		if (json != null) {
			json2 = json.optJSONObject("list");
		}
		JSONObject dl = null;
		if (json2 != null) {
			dl = json2.optJSONObject("dealList");
		}
		JSONArray questionAlls = null;
		if (dl != null) {
			questionAlls = dl.optJSONArray("questionList");
		}
		QuestionDetailEntity alln = null;

		int queCount = 0;
		if (questionAlls != null) {
			queCount = questionAlls.length();
		}
		JSONObject question = null;
		List<AudioDownload> queueQuestions = new ArrayList<AudioDownload>();

		// Each question is skipped when its entity cannot be built, when its audio is already on
		// disk, or when no download address can be resolved.
		for (int k = 0; k < queCount; k++) {
			question = questionAlls.optJSONObject(k);
			alln = QuestionDetailEntity.fromJson(question, false);
			if (alln == null) {
				continue;
			}

			AudioDownload down = null;

			String audioPath = null;
			if (alln != null && alln.getQuestionArr() != null) {
				audioPath = alln.getQuestionArr().getReturnMaterial();

			}

			String paperId = alln.getPaperId();
			String questionId = alln.getExamId();
			// 查看本地音频文件是否已经存在
			String saveDiret = null;
			saveDiret = UserManager.getInstance(this).getAudioDir();

			// Local audio is stored as <paperId>_<examId>.mp3 in the user's audio folder. For
			// example, paper 12 with question 345 gives 12_345.mp3; if that file exists, nothing
			// is queued for the question.
			File fileDir = new File(saveDiret, paperId + "_" + questionId + ".mp3");
			if (fileDir.exists()) {
			} else {// 本地音频文件不存在，则需要下载
				if (audioPath == null) {
					continue;
				}

				// The address is first taken as an audio URL; if none is found, the same text is
				// parsed as a media URL.
				String netAddress = TextStyleUtil.parseAudioUrl(audioPath);
				if (netAddress == null || netAddress.equals("")) {
					netAddress = TextStyleUtil.parseMediaUrl(audioPath);

				}

				// Relative paths that contain /imgcache are rewritten onto the media host;
				// relative paths without it are kept unchanged.
				if (netAddress != null && netAddress.length() > 0
						&& !netAddress.startsWith("http")) {
					if (netAddress.contains("/imgcache")) {
						netAddress = TextStyleUtil.formatText(netAddress, "/imgcache/",
								"http://media.example/");
					}
				}

				if (netAddress == null || netAddress.length() == 0) {
					continue;
				}
				// 构建下载音频对象
				down = new AudioDownload();
				down.setCurrentProgress(0);
				down.setProgressCount(0);
				down.setPaperId(alln.getPaperId());
				down.setExamId(alln.getExamId());
				down.setDownlocalUrl(null);
				down.setSelected(false);
				down.setNetAddress(netAddress);
				down.setPercentage("");
				// New downloads start at progress 0 with download state 4; the download service
				// takes them from the database record inserted below.
				down.setDownloadState(4);
				// The database row is inserted only when listDownload does not already contain an
				// equal item, so a repeated question does not get a second row.
				if (!listDownload.contains(down)) {
					listDownload.addFirst(down);
					// 向数据库插入一个音频文件下载对象
					AudioDownloadManager.getInstance(context).insert(down);
				}

				if (!listPaperIdDownload.contains(alln.getPaperId()))
					listPaperIdDownload.addFirst(alln.getPaperId());
				queueQuestions.add(down);
			}

		}
		// Empty queue: the section is recorded as done and finished at once. Otherwise the service
		// is started with servicetype 999, and the receiver's broadcasts continue the flow.
		if (queueQuestions.size() == 0) {// 如果没有需要下载的
			examdaSectionIdTreeList.add(sectionId);
			noAudio = 1;
			finishPaper();
		} else {
			// 启动下载
			Intent downService = new Intent(context,
					DownloadAudioService.class);
			downService.putExtra("servicetype", 999);
			startService(downService);
		}
	}
	
	
	/**
	 * 刷新listview中的数据
	 * 
	 * @param queueEntities
	 */
	void updateList(List<QuestionEntity> queueEntities) {

		// New rows are appended to the existing ones. Load-more stays enabled only while fewer
		// rows are shown than rowcount: with rowcount 25, pages of 10 give 10 and 20 (enabled),
		// then 25 (disabled).
		paperListAdapter.addData(queueEntities);
		paperListAdapter.notifyDataSetChanged();

		if (paperListAdapter.getCount() < rowcount) {
			mPaperListView.setPullLoadEnable(true);
		} else {
			mPaperListView.setPullLoadEnable(false);
		}
	}

	/**
	 * 初始化下载章节id清单
	 */
	private void initSectionIdList() {

		// The section ids of this class that have download records fill examdaSectionIdTreeList;
		// an empty or null result leaves it empty.
		DownloadDao dao = DownloadDao.getInstance(context);
		List<AnswerRecord> dfList = dao.queryByClassId(
				ClassId + "");
		int val = 0;
		if (dfList != null) {
			val = dfList.size();
		}
		if (val > 0) {
			for (AnswerRecord df : dfList) {
				examdaSectionIdTreeList.add(df.getSectionId());
			}
		}
	}

	/**
	 * Expanded state of each option tab, which decides whether its arrow icon shows the pressed or
	 * the normal image.
	 */
	private boolean option0Flag = false;
	private boolean option1Flag = false;
	private boolean option2Flag = false;

	/**
	 * 切换选择状态
	 * 
	 * @param optionId
	 */
	@SuppressLint("NewApi")
	void toggleOption(int optionId) {
		// Each call flips one tab's flag, so calls have to alternate with popup open and close to
		// keep the arrow in step with the popup. Ids other than 0 to 2 do nothing.
		Drawable drawable;
		switch (optionId) {
		case 0:
			option0Flag = !option0Flag;
			TextView optionTypeText = (TextView) findViewById(R.id.option0_tab);
			if (optionTypeText != null) {
				if (option0Flag) {
					drawable = getResources().getDrawable(
							R.drawable.public_expand_header_w_z_press);
				} else {
					drawable = getResources().getDrawable(
							R.drawable.public_expand_header_w_z_normal);
				}

				/// 必须设置图片大小，否则不显示
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				// 设置图片在文字右侧
				optionTypeText.setCompoundDrawables(null, null, drawable, null);
			}
			break;
		case 1:
			option1Flag = !option1Flag;
			TextView optionTypeText1 = (TextView) findViewById(R.id.option1_tab);
			if (optionTypeText1 != null) {
				if (option1Flag) {
					drawable = getResources().getDrawable(
							R.drawable.public_expand_header_w_z_press);
				} else {
					drawable = getResources().getDrawable(
							R.drawable.public_expand_header_w_z_normal);
				}

				/// 必须设置图片大小，否则不显示
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				// 设置图片在文字右侧
				optionTypeText1.setCompoundDrawables(null, null, drawable, null);
			}
			break;
		case 2:
			option2Flag = !option2Flag;
			TextView optionTypeText2 = (TextView) findViewById(R.id.option2_tab);
			if (optionTypeText2 != null) {
				if (option2Flag) {
					drawable = getResources().getDrawable(
							R.drawable.public_expand_header_w_z_press);
				} else {
					drawable = getResources().getDrawable(
							R.drawable.public_expand_header_w_z_normal);
				}

				/// 必须设置图片大小，否则不显示
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				// 设置图片在文字右侧
				optionTypeText2.setCompoundDrawables(null, null, drawable, null);
			}
			break;
		}
	}

	/**
	 * The head paper has all its audio on the device (or has none): outside special mode its
	 * result is asked (request 6), special mode moves on to the next queued paper.
	 */
	final void finishPaper() {
		if (!spe) {
			// 非专项练习，提交试题
			requestHelper.request(6, onSubmitQueueTaskListener);
		} else {
			// 专项练习中，结束当前请求
			finishCurrentRequest();
		}
	}

	/**
	 * The next queued paper: special mode fetches it directly (request 1); otherwise a logged-in
	 * user submits the integral first (request 5), and anyone else gets a dialog whose click
	 * (confirmListener) submits it.
	 */
	final void startNextPaper(View.OnClickListener confirmListener) {
		if (spe) {
			requestHelper.request(1, onSubmitQueueTaskListener);
		} else if (UserManager.getInstance(context).isLoggedIn()) { // 登录后上传做题积分
			requestHelper.request(5, onSubmitQueueTaskListener);
		} else {
			ConfirmDialog2.show(context, confirmListener, integral);
		}
	}

	/**
	 * 当有下载任务全部完成时，获取下一个可用的任务进行下载
	 */
	final void finishCurrentRequest() {

		// Each queue loses its head entry only when it is not empty, so an extra call cannot throw
		// on an empty list.
		if (examdaSectionIdList.size() > 0) {
			examdaSectionIdList.remove(0);
		}
		// The finished section's row is marked with state 100 and redrawn, and its position is
		// then taken off postionList.
		if (paperListAdapter != null && postionList.size() > 0) {
			// 设置当前下载章节的听力进度为100
			QuestionEntity querSave = (QuestionEntity) paperListAdapter
					.getItem(postionList.get(0));
			querSave.setDownloadState(100);
			paperListAdapter.notifyDataSetChanged();
			postionList.remove(0);
		}
		if (noAudio == 0) {
			if (listDownload.size() > 0) {
				listDownload.remove(0);
			}
			if (listPaperIdDownload.size() > 0) {
				listPaperIdDownload.remove(0);
			}
		}
		
		isdownloading = false;
		// The flag is cleared first so that a new request can start, and the next section is
		// requested only while sections are still queued.
		if (examdaSectionIdList.size() > 0) {// 当前用户有设置下载章节，则获取下一个章节，继续下载
			requestHelper.request(1, onSubmitQueueTaskListener);
		}
	}

	@Override
	protected void onResume() {

		// paper is set by other code before this activity returns to the foreground; it triggers a
		// single pull-to-refresh of the list and is then cleared.
		if (paper) {
			paper = false;
			mPaperListView.startRefresh();

		}
		super.onResume();
	}

	boolean paper = false;

	/**
	 * 取消请求并注销下载广播
	 */
	@Override
	protected void onDestroy() {
		// 取消数据库查询，数据下载请求
		requestHelper.cancelAll();
		// Cancels pending requests before unregistering the receiver, so no callback or broadcast
		// reaches a destroyed activity.
		unregisterReceiver(xst);
		super.onDestroy();
	}
	
}
