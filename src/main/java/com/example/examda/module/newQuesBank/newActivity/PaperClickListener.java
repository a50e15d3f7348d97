/*
 * Handles a tap on a paper row's action button, whose meaning depends on the activity's
 * isSelectMode. Outside select mode it opens the detail screen, adding the activity's flag and
 * reading completion status and mode from the adapter's list at this row's position. In select
 * mode it queues a paper not yet downloaded through PaperListAdapter.selectPaper and asks the
 * event registry for a check: request 1 for special exams and 5 otherwise. Guests are sent to the
 * login screen, and unpaid users must first accept a confirm dialog.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.data.UserManager;
import com.example.examda.module.newQuesBank.activity.NQ08_ExamPaperDetailActivity;
import com.example.examda.module.newQuesBank.downcache.DownloadCacheManager;
import com.example.examda.module.newQuesBank.entitys.QuestionEntity;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog2;

class PaperClickListener implements View.OnClickListener {
	
	PaperClickListener(PaperListAdapter paperListAdapter, int position, QuestionEntity item,
			String paperId, PaperViewHolder paperViewHolder) {

		this.adapter = paperListAdapter;

		this.position = position;
		this.paper = item;
		this.paperId = paperId;
		this.holder = paperViewHolder;
	}

	public void onClick(View arg0) {
		// The price is read by position from the adapter's current list and stored on the activity
		// before any branch, so the confirm dialog below can show it. An out-of-range position
		// gives 0.
		int tempMoney = (adapter.papers != null && position < adapter.papers.size()) ? ((QuestionEntity) adapter.papers
				.get(position)).getPrice() : 0;
		adapter.activity.paperPrice = tempMoney;
		if (!adapter.activity.isSelectMode) {// 点击试卷进行练习
			// 跳到试卷详情
			adapter.activity.isDetailOpened = true;
			Intent detailI = new Intent(adapter.activity.context, NQ08_ExamPaperDetailActivity.class);
			detailI.putExtra("paperId", paper.getPaperId());
			if (adapter.activity.isSpecialExam) {
				detailI.putExtra("examFlag", ExamTypeEnum.SPECIALEXAMTYPE.TYPEVALUE);
			} else {
				detailI.putExtra("examFlag", ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE);
			}

			String classId = adapter.activity.appState.getCurrentClass(adapter.activity.context).getClassId();
			detailI.putExtra("classId", classId);
			detailI.putExtra("flag", adapter.activity.flag);
			detailI.putExtra("completeTF", ((QuestionEntity) adapter.papers.get(position)).getExerciseStatus());
			detailI.putExtra("paperMode", ((QuestionEntity) adapter.papers.get(position)).getPaperMode());
			detailI.putExtra("classifyId", paper.getClassifyId());
			detailI.putExtra("md5", paper.getMd5());
			
			// 已下载的试卷标记为本地缓存
			if (adapter.activity.downloadedIds != null && adapter.activity.downloadedIds.contains(paper.getPaperId())) {
				
				DownloadCacheManager.getInstance(adapter.activity.context).markCached(adapter.activity.context, classId,
						paper.getPaperId());
				detailI.putExtra("isloc", true);
			}

			adapter.activity.startActivity(detailI);

		} else {// 选择试卷考试

			// 只处理尚未下载的试卷
			if (adapter.activity.downloadedIds != null && !adapter.activity.downloadedIds.contains(paperId)) {

				// 未登录时跳转登录页面
				if (adapter.activity.appState.isGuest(adapter.activity.context)) {
					Intent loginI = new Intent(adapter.activity.context,NO01_UserLoginActivity.class);
					adapter.activity.startActivity(loginI);
				} else if (adapter.papers != null && position < adapter.papers.size()
						&& ((QuestionEntity) adapter.papers.get(position)).getDownloadState() == 100) {
					// A row whose download state is 100 gets the duplicate tip instead of being
					// queued again.
					ToastUtil.showToast(adapter.activity.context,
							adapter.activity.getString(R.string.duplicate_exams_tips));
				} else if (adapter.papers == null || position >= adapter.papers.size()
						|| ((QuestionEntity) adapter.papers.get(position)).getDownloadState() <= 0
						|| !adapter.activity.isDownloading) {
					// With no download running, the paper is selected and its check is requested
					// at once.
					if (adapter.papers != null && position < adapter.papers.size() && !adapter.activity.isDownloading) {
						// 专项考试：选中后直接校验
						if (adapter.activity.isSpecialExam) {
							adapter.selectPaper(holder,paperId,position,paper);
							
							adapter.activity.eventRegistry.request(1, adapter.activity.taskCallback);
							
						} else {
							if (UserManager.getInstance(adapter.activity.context).isPaid()) {
								
								adapter.selectPaper(holder,paperId,position,paper);
								adapter.activity.eventRegistry.request(5, adapter.activity.taskCallback);
							} else {
								// 先弹出确认框，确认后再选中
								ConfirmDialog2.show(adapter.activity.context,new SelectPaperAfterDialogListener(this,holder,paperId,position,paper), adapter.activity.paperPrice);

							}
						}
					} else { 
						
						// 专项考试：选中，只有第一份试卷时才开始校验
						if (adapter.activity.isSpecialExam) {
							
							// Reached when isDownloading is set and this row's state is 0 or
							// below, or when the position lies outside the list.
							adapter.selectPaper(holder,paperId,position,paper);
							// The check is requested only when this paper made the queue size
							// exactly 1; papers added behind it send no request.
							if (adapter.activity.downloadingIds.size() == 1) {
								adapter.activity.eventRegistry.request(1, adapter.activity.taskCallback);
							}
							
						} else {
							if (UserManager.getInstance(adapter.activity.context).isPaid()) {
								
								adapter.selectPaper(holder,paperId,position,paper);
								if (adapter.activity.downloadingIds.size() == 1) {
									adapter.activity.eventRegistry.request(5, adapter.activity.taskCallback);
								}
							} else {
								
								// 尚未选中时先弹出确认框
								if (!adapter.activity.downloadingIds.contains(paperId)) {
									// An unpaid user confirms only when the paper is not yet
									// queued; the confirm listener then selects it and sends
									// request 5.
									ConfirmDialog2.show(adapter.activity.context,new SelectPaperAfterConfirmListener(this,holder,paperId,position,paper), adapter.activity.paperPrice);
								} else {
									// A paper already queued is selected again without a dialog or
									// a request.
									adapter.selectPaper(holder,paperId,position,paper);
								}
							}
						}
					}
				}
			} else {
				// Reached for a paper already in downloadedIds, or when downloadedIds is null.
				ToastUtil.showToast(adapter.activity.context, adapter.activity.getString(R.string.duplicate_exams_tips));
			}

		}

	}

	private final QuestionEntity paper;
	private final String paperId;
	private final int position;
	private final PaperViewHolder holder;
	
	final PaperListAdapter adapter;
}
