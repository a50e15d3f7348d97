/*
 * Runs each load of the exam screen through the NetworkCallback hooks and keeps no state of its
 * own: every value it reads or writes lives on the activity. doRequest builds the request Message
 * for the current task code. onStart either hides the loader or shows a LoadingDialog, and
 * onFinish dismisses that dialog. For paged codes, doRequest raises pageNo, and it is lowered
 * again when the load fails or a later page comes back empty. onSuccess stores the paper and its
 * counts, queues the questions and calls loadMoreQuestions, while onNoNetwork, onTimeout and
 * onServerError pass every code but 1 down the chain to onFailure.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.db.DownloadDao;
import com.example.examda.entitys.PageResult;
import com.example.examda.entitys.CacheEntity;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;
import com.example.examda.module.newQuesBank.entitys.AnswerSheetData;
import com.example.examda.module.newQuesBank.entitys.PaperInfo;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * Network callback for the exam screen. The task code returned by eventRegistry.getRequestType() picks which
 * request is built in doRequest() and how the result is read in onSuccess(); the same code must be used in both.
 */
class ExamRequestHandler extends NetworkCallback {
	/**
	 * Shared with the dialog listeners, which reach the activity's eventRegistry and
	 * networkCallback through this field.
	 */
	final NQ04_NewExActivity activity;

	ExamRequestHandler(NQ04_NewExActivity context) {
		this.activity = context;
	}

	/**
	 * Picks the request by the registry's current code; a code outside 1 to 14 matches no case and
	 * returns null. Codes 2, 4, 6, 8, 9, 11, 12, 13 and 14 each set isLoading and add one to
	 * pageNo before asking, so pageNo counts pages requested; onFailure and the empty-page checks
	 * in onSuccess take that step back.
	 */
	@Override
	public Message doRequest() {
		Message localMessage = null;
		switch (this.activity.eventRegistry.getRequestType()) {
		// Not paged: pageNo is left alone here, and onStart leaves loadingFlag false for code 1,
		// so a failure does not move pageNo either.
		case 1:
			localMessage = new ExamRequest().getLogDetail(this.activity.context,
					this.activity.sourceId, this.activity.completed);
			break;
		case 2:
			this.activity.isLoading = true;
			// pageNo is a double; starting from 0.0, this first call makes it 1.0, the value
			// onSuccess treats as the first page.
			activity.pageNo += 1.0;

			// The last argument to getPaperPage is 7 for the special exam type and 1 for every
			// other type.
			int unit = 1;
			if (activity.examType == ExamTypeEnum.SPECIALEXAMTYPE.TYPEVALUE) {
				unit = 7;
			}
			localMessage = new ExamRequest().getPaperPage(this.activity.context,
					this.activity.sourceId, this.activity.pageNo,
					this.activity.pageSize, this.activity.displayAnalyze,
					this.activity.completed, false, unit);

			break;
		case 3:
			// The completed flag is passed to getClassByDate as the string "1" or "0".
			String useCacheText = activity.completed ? "1" : "0";
			localMessage = new ExamRequest()
					.getClassByDate(this.activity.context, String
							.valueOf(this.activity.sourceId),
							useCacheText);
			break;

		case 4:
			this.activity.isLoading = true;
			activity.pageNo += 1.0;
			// This task asks with a fixed page size of 10 rather than activity.pageSize.
			localMessage = new ExamRequest().getChapterExams(this.activity.context,
					this.activity.sourceId, this.activity.chapterId,
					this.activity.errorExamType, this.activity.pageNo, 10,
					this.activity.completed);
			break;
		case 5:
			// read the downloaded paper from the local database
			this.activity.appState.pagePath = "/.233/233/TIKUEND";

			// Only the first stored row for the paper id is read; a null or empty query result
			// leaves infoTmp null, which ends in the no-data Message below.
			DownloadDao daoTmp = DownloadDao.getInstance(this.activity.context);
			String paperIdTmp = String.valueOf(this.activity.sourceId);
			List<CacheEntity> dbsDownloaded =
					daoTmp.queryByKey(paperIdTmp);
			CacheEntity downloadTmp = null;
			if (dbsDownloaded != null && dbsDownloaded.size() > 0) {
				downloadTmp = dbsDownloaded.get(0);
			}
			String infoTmp = null;
			if (downloadTmp != null) {
				infoTmp = downloadTmp.getData();
			}

			JSONObject objTmp = null;
			if (infoTmp != null) {
				// A parse error is swallowed and leaves objTmp null, so an unreadable record is
				// handled exactly like a missing one.
				try {
					objTmp = new JSONObject(infoTmp);
				} catch (JSONException e) {}
			}

			PageResult pageTmp = new PageResult();
			Object testDataTmp = null;
			if (objTmp != null) {
				// optInt yields 0 for absent keys, so a record without them gives a count, page
				// index and page size of 0 instead of failing.
				pageTmp.setCount(objTmp.optInt("count"));
				pageTmp.setPageIndex(objTmp.optInt("pgIndex"));
				pageTmp.setPageSize(objTmp.optInt("pgSize"));

				JSONObject listTmp = objTmp.optJSONObject("list");
				if (listTmp != null) {
					// When "list" is missing or is not an object, the PageResult is built with a
					// null list.
					testDataTmp = AnswerSheetData.fromJson(listTmp, activity.completed);
				}
			}
			pageTmp.setList(testDataTmp);
			localMessage = new Message();
			// The Message carries one of two fixed what codes, and obj only when the record
			// parsed; this code makes no network call.
			if (objTmp == null) {
				localMessage.what = 151585171;
			} else {
				localMessage.what = 151585172;
				localMessage.obj = pageTmp;
			}

			break;
		case 6:
			this.activity.isLoading = true;
			activity.pageNo += 1.0;
			localMessage = new ExamRequest().getClassPage(this.activity.context,
					String.valueOf(this.activity.classId),
					this.activity.pageNo, this.activity.pageSize);
			break;
		case 7:
			localMessage = new ExamRequest().getExamType(this.activity.context,
					this.activity.intentExamId, this.activity.eType);
			break;
		case 8:
			// sourceType is set to 1 before the request and stays 1 for later requests.
			this.activity.sourceType = 1;
			activity.pageNo += 1.0;
			this.activity.isLoading = true;

			// For the VIP error-question type with classyType 1, the chapter id replaces sourceId.
			// This changes the activity's state for every later request, not just this one.
			if (activity.examType == ExamTypeEnum.VIPERRORQUES.TYPEVALUE) {
				if (activity.classyType == 1) {
					activity.sourceId = activity.chapterId;
				}
				// fromType becomes 8 for VIP error questions and 7 for VIP questions; for any
				// other exam type it keeps whatever value it already held.
				activity.fromType = 8;
			} else if (activity.examType == ExamTypeEnum.VIPQUES.TYPEVALUE) {
				activity.fromType = 7;
			}
			// vipRedo is sent along, so once the retry button on the 20001 dialog sets it, later
			// requests of this task carry it as well.
			localMessage = new ExamRequest().getPracticeList(this.activity.context,
					this.activity.sourceId, this.activity.vipType,
					this.activity.fromType, this.activity.intentExamType,
					this.activity.vipCount, this.activity.sourceType,
					this.activity.vipRedo, this.activity.pageNo,
					this.activity.pageSize);

			break;
		case 9:
			activity.pageNo += 1.0;
			// fromType is forced to 7 here, replacing any 8 left by code 8; the 0 is a fixed
			// argument to getTypeList.
			activity.fromType = 7;
			this.activity.isLoading = true;
			localMessage = new ExamRequest().getTypeList(this.activity.context,
					this.activity.classId, this.activity.sourceId,
					this.activity.fromType, 0, this.activity.pageNo,
					this.activity.pageSize);
			break;
		case 10:
			// No pageNo change or isLoading here, although onSuccess for this code still clears
			// isLoading and compares pageNo with 1.0.
			localMessage = new ExamRequest().getChapterPractice(this.activity.context,
					this.activity.sourceId, this.activity.chapterId,
					this.activity.randomFlag, this.activity.errorRedoFlag,
					this.activity.continueFlag);
			break;
		case 11:
			activity.pageNo += 1.0;
			this.activity.isLoading = true;
			localMessage = new ExamRequest().getLogPage(this.activity.context,
					this.activity.sourceId, this.activity.pageNo,
					this.activity.pageSize, this.activity.completed);
			break;
		case 12:
			activity.pageNo += 1.0;
			this.activity.isLoading = true;
			localMessage = new ExamRequest().getRedoList(this.activity.context,
					this.activity.sourceId, this.activity.paperId,
					this.activity.vipRedo, this.activity.pageNo,
					this.activity.pageSize);
			break;
		case 13:
			activity.pageNo += 1.0;
			this.activity.isLoading = true;
			// Besides the page number and size, this request carries pageOffset and vipFlag from
			// the activity.
			localMessage = new ExamRequest().getExamPage(this.activity.context,
					this.activity.sourceId, this.activity.intentExamType,
					this.activity.pageOffset, this.activity.vipFlag,
					this.activity.pageNo, this.activity.pageSize);
			break;
		case 14:
			activity.pageNo += 1.0;
			this.activity.isLoading = true;
			localMessage = new ExamRequest().getChapterPage(this.activity.context,
					this.activity.sourceId, this.activity.chapterId,
					this.activity.pageNo, this.activity.pageSize);
			break;
		}

		// Null when the code matched no case.
		return localMessage;
	}

	/**
	 * Handles a reply marked as failed, keyed on arg2; onNoNetwork, onTimeout and onServerError
	 * also end here for every code but 1.
	 */
	@Override
	public void onFailure(Message paramMessage) {
		// loadingFlag is true only for the paged codes, so this undoes doRequest's increment: a
		// failed third page takes pageNo from 3.0 back to 2.0. The rollback happens before the
		// arg2 checks, so the pageNo test further down sees the lowered value.
		if (this.activity.loadingFlag)
			this.activity.pageNo -= 1.0;
		// arg2 10001 opens the login screen. 20001 shows a confirm dialog whose form depends on
		// vipRedo. 10007 shows another confirm dialog. Any other code shows a toast if a page
		// was already counted, and otherwise shows the error status and reruns the same task.
		if (paramMessage.arg2 == 10001) {
			this.activity.startActivity(new Intent(this.activity.context,
					NO01_UserLoginActivity.class));
		} else if (paramMessage.arg2 == 20001) {
			// When vipRedo is already true, the message text comes from resources and the only
			// button runs RetryCancelListener; otherwise the server's text in obj is shown with
			// retry and cancel buttons.
			if (this.activity.vipRedo) {
				ConfirmDialog.show(this.activity.context, this.activity
						.getString(R.string.vip_exam_limit), this.activity
						.getString(R.string.vip_exam_limit_hint), this.activity
						.getString(R.string.dialog_btn_ok), new RetryCancelListener(this));
			} else {
				// obj must be non-null on this path, since its toString() becomes the dialog
				// message.
				ConfirmDialog.show(this.activity.context, R.string.vip_exam_limit,
						paramMessage.obj.toString(), R.string.vip_exam_retry, R.string.vip_exam_cancel,
						new ConfirmRetryListener(this), new RetryCancelListener(this));
			}
		} else if (paramMessage.arg2 == 10007) {
			// The retry here uses RetryClickListener, which reruns the task without setting
			// vipRedo.
			ConfirmDialog.show(this.activity.context, R.string.vip_exam_limit, this.activity
					.getString(R.string.nqf_request_retry), R.string.vip_exam_retry, R.string.vip_exam_cancel,
					new RetryClickListener(this), new RetryCancelListener(
							this));
		} else {
			// After the rollback, a pageNo above 0 means pages were already loaded, so only a
			// toast shows. For example, a failed first page goes from 1.0 to 0.0 and gets the full
			// failure status instead. For non-paged codes pageNo is not rolled back, so whatever
			// value it holds decides.
			if (this.activity.pageNo > 0.0) {
				ToastUtil.showToast(this.activity.context,
						paramMessage.obj.toString());
			} else {
				// The code is read before showStatus and written back after it, so the registry
				// still names this task when the status screen's retry uses networkCallback.
				int unit = this.activity.eventRegistry.getRequestType();

				this.activity.showStatus(Integer.valueOf(R.drawable.icon_load_failure),
						this.activity.getString(R.string.load_failure),
						this.activity.networkCallback, true);

				this.activity.eventRegistry.setRequestType(unit);
			}
		}
	}

	/**
	 * Reads the result for the same code doRequest used. arg2 10009 means an empty result: on the
	 * first page the no-data status is shown and the method returns, while on a later page pageNo
	 * is lowered by one and the branch goes on with whatever data came back. Each branch that
	 * finds a paper sets questionCount and loadedCount, appends its questions to pendingQuestions
	 * when all three objects exist, and calls loadMoreQuestions.
	 */
	@Override
	public void onSuccess(Message paramMessage) {
		int k2;
		int l;

		int arg = paramMessage.arg2;

		k2 = this.activity.eventRegistry.getRequestType();

		switch (k2) {
		case 1:
			// For code 1 the paper sits inside a PageResult and is read through getData().
			PageResult localCache = (PageResult) paramMessage.obj;

			if (arg == 10009)
				if (this.activity.pageNo == 1) {
					this.activity.showStatus(Integer.valueOf(R.drawable.icon_no_data),
							this.activity.getString(R.string.no_data),
							this.activity.networkCallback, false);
					return;
				} else {
					this.activity.pageNo -= 1.0;
				}

			// Any payload that is not a PaperInfo leaves paperInfo and the counts unchanged, and
			// loadMoreQuestions is not called.
			if ((localCache.getData() instanceof PaperInfo)) {
				this.activity.paperInfo = ((PaperInfo) localCache.getData());
				PaperInfo tmpP = this.activity.paperInfo;
				if (tmpP != null) {
					l = this.activity.paperInfo.getTotal();
				} else {
					l = 0;
				}
				// Both counts take the paper's total.
				this.activity.questionCount = this.activity.loadedCount = l;

				// The empty first branch skips the append when the paper, its question list or
				// pendingQuestions is null; loadMoreQuestions runs either way.
				if (this.activity.paperInfo == null 
						|| activity.paperInfo.getQuestions() == null
						|| activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.getQuestions());
				}

				activity.loadMoreQuestions();
			}

			return;
		case 2:
			activity.isLoading = false;

			// Code 2 returns an AnswerSheetData inside the PageResult; paperInfo is taken from it
			// and may end up null.
			PageResult result2 = (PageResult) paramMessage.obj;

			if (arg == 10009)
				if (activity.pageNo == 1) {
					activity.showStatus(Integer.valueOf(R.drawable.icon_no_data),
							activity.getString(R.string.no_data),
							activity.networkCallback, false);
					return;
				} else {
					activity.pageNo -= 1.0;
				}

			if ((result2.getData() instanceof AnswerSheetData)) {
				AnswerSheetData localAnswerSheetData = (AnswerSheetData) result2
						.getData();

				activity.paperInfo = (localAnswerSheetData == null ? null
						: localAnswerSheetData.getPaperInfo());

				// The counts and paperId are updated only when the sheet held a paper, so a null
				// paper keeps the previous values.
				if (activity.paperInfo != null) {
					activity.questionCount = (activity.loadedCount = this.activity.paperInfo
							.getTotal());
					activity.paperId = (this.activity.paperInfo.getPaperId());
				}
				if (activity.paperInfo == null
						|| activity.paperInfo.getQuestions() == null
						|| activity.pendingQuestions == null) {
				} else {
					activity.pendingQuestions
							.addAll(activity.paperInfo
									.getQuestions());
				}

				this.activity.loadMoreQuestions();
			}
			return;
		case 3:
			if (arg == 10009) {
				if (activity.pageNo == 1) {

					activity.showStatus(Integer.valueOf(R.drawable.icon_no_data),
							activity.getString(R.string.no_data),
							activity.networkCallback, false);
					return;
				} else {
					activity.pageNo -= 1.0;
				}
			}

			// Code 3 delivers the PaperInfo directly as obj rather than inside a PageResult.
			if ((paramMessage.obj instanceof PaperInfo)) {
				activity.paperInfo = ((PaperInfo) paramMessage.obj);
				PaperInfo tmpP = this.activity.paperInfo;
				if (tmpP != null) {
					l = this.activity.paperInfo.getTotal();
				} else {
					l = 0;
				}
				this.activity.questionCount = this.activity.loadedCount = l;
				if (this.activity.paperInfo == null
						|| this.activity.paperInfo.getQuestions() == null
						|| this.activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.getQuestions());
				}

				this.activity.loadMoreQuestions();
			}
			return;
		case 4:
			this.activity.isLoading = false;
			if (arg == 10009) {
				if (this.activity.pageNo == 1.0) {
					this.activity
							.showStatus(Integer.valueOf(R.drawable.icon_no_data),
									this.activity
											.getString(R.string.no_data),
									this.activity.networkCallback, false);
					return;
				} else {
					this.activity.pageNo -= 1.0;
				}

			}

			// Code 4 also delivers the PaperInfo directly as obj.
			if ((paramMessage.obj instanceof PaperInfo)) {
				this.activity.paperInfo = ((PaperInfo) paramMessage.obj);
				int k3 = 0;
				if ((this.activity.paperInfo != null)
						&& (this.activity.paperInfo
								.getQuestions() != null)) {
					k3 = this.activity.paperInfo
							.getQuestions().size();
				}

				// The count is the larger of the question list size and the paper's total. For
				// example, 12 questions with a total of 10 gives 12, and 5 questions with a total
				// of 40 gives 40.
				if (k3 > this.activity.paperInfo.getTotal())
					l = k3;
				else l = this.activity.paperInfo.getTotal();
				this.activity.questionCount = (this.activity.loadedCount = l);
				if (this.activity.paperInfo == null
						|| this.activity.paperInfo.getQuestions() == null
						|| this.activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.getQuestions());
				}

				this.activity.loadMoreQuestions();
			}
			return;
		case 5:
			// Code 5 reads the PageResult that doRequest built from the downloaded record.
			PageResult localPageResult = (PageResult) paramMessage.obj;

			if (arg == 10009)
				if (this.activity.pageNo == 1.0) {

					this.activity.showStatus(Integer.valueOf(R.drawable.icon_no_data),
							this.activity.getString(R.string.no_data),
							this.activity.networkCallback, false);
					return;
				} else {
					this.activity.pageNo -= 1.0;
				}
			if ((localPageResult.getData() instanceof AnswerSheetData)) {
				AnswerSheetData localAnswerSheetData = (AnswerSheetData) localPageResult
						.getData();

				this.activity.paperInfo = (localAnswerSheetData == null ? null
						: localAnswerSheetData.getPaperInfo());

				// Only the counts are updated here; unlike code 2, paperId keeps its previous
				// value.
				if (this.activity.paperInfo != null)
					this.activity.loadedCount = (this.activity.questionCount = this.activity.paperInfo.getTotal());

				if (this.activity.paperInfo == null
						|| this.activity.paperInfo.getQuestions() == null
						|| this.activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.getQuestions());
				}

				this.activity.loadMoreQuestions();
			}
			return;
		case 6:
			this.activity.isLoading = false;
			PageResult localPageResult3 = (PageResult) paramMessage.obj;
			if (arg == 10009)
				if (this.activity.pageNo == 1.0) {

					this.activity.showStatus(Integer.valueOf(R.drawable.icon_no_data),
							this.activity.getString(R.string.no_data),
							this.activity.networkCallback, false);
					return;
				} else {
					this.activity.pageNo -= 1.0;
				}
			// Code 6 wraps the PaperInfo in a PageResult whose own total is compared with the
			// paper's total below.
			if ((localPageResult3.getData() instanceof PaperInfo)) {
				this.activity.paperInfo = ((PaperInfo) localPageResult3
						.getData());
				// The total is the larger of paperInfo.getTotal() and the page's b(), e.g. 30 and 25
				// gives 30.
				if (this.activity.paperInfo.getTotal() >= localPageResult3.getTotal())
					l = this.activity.paperInfo.getTotal();
				else l = localPageResult3.getTotal();

				this.activity.questionCount = (this.activity.loadedCount = l);

				this.activity.paperId = (this.activity.paperInfo.getPaperId());

				if (this.activity.paperInfo == null
						|| this.activity.paperInfo.getQuestions() == null
						|| this.activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.getQuestions());
				}

				this.activity.loadMoreQuestions();
			}
			return;
		case 7:
			this.activity.isLoading = false;
			// The outer test already requires pageNo 1.0, so the else that decrements can
			// never run.
			if ((arg == 10009)
					&& (this.activity.pageNo == 1.0))
				if (this.activity.pageNo == 1.0) {

					this.activity.showStatus(Integer.valueOf(R.drawable.icon_no_data),
							this.activity.getString(R.string.no_data),
							this.activity.networkCallback, false);
					return;
				} else {
					this.activity.pageNo -= 1.0;
				}
			// Code 7 delivers the PaperInfo directly as obj; this branch never changes pageNo.
			if ((paramMessage.obj instanceof PaperInfo)) {
				this.activity.paperInfo = ((PaperInfo) paramMessage.obj);
				PaperInfo tmpP = this.activity.paperInfo;
				if (tmpP != null) {
					l = this.activity.paperInfo.getTotal();
				} else {
					l = 0;
				}
				this.activity.questionCount = (this.activity.loadedCount = l);

				if (this.activity.paperInfo == null
						|| this.activity.paperInfo.getQuestions() == null
						|| this.activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.getQuestions());
				}

				this.activity.loadMoreQuestions();
			}
			return;
		case 8:
			this.activity.isLoading = false;
			PageResult result8 = (PageResult) paramMessage.obj;

			if (arg == 10009)
				if (this.activity.pageNo == 1.0) {
					this.activity.showStatus(Integer.valueOf(R.drawable.icon_no_data),
							this.activity.getString(R.string.no_data),
							this.activity.networkCallback, false);
					return;
				} else {
					this.activity.pageNo -= 1.0;
				}

			// Codes 8 to 14 take paperInfo straight from the PageResult's data; a null result or
			// null data clears it.
			if (result8 == null) {
				this.activity.paperInfo = null;
			} else {
				this.activity.paperInfo = (PaperInfo) result8.getData();
			}

			if (this.activity.paperInfo != null) {
				// resetState runs before the new totals are set, so totals always come from this
				// result.
				this.activity.resetState();
				// Here the counts come from the PageResult's total rather than from the paper.
				this.activity.questionCount = (this.activity.loadedCount = result8
						.getTotal());

				this.activity.paperId = (this.activity.paperInfo.getPaperId());

				if (activity.paperInfo == null
						|| activity.paperInfo.getQuestions() == null
						|| activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.getQuestions());
				}

				this.activity.loadMoreQuestions();
			} else {
				// With no paper, obj's text is shown as a toast only past the first page; on page
				// 1 nothing is shown.
				if (this.activity.pageNo > 1.0) {

					ToastUtil.showToast(this.activity.context, paramMessage.obj
							.toString());
				}
			}

			return;
		case 9:
			this.activity.isLoading = false;
			PageResult result9 = (PageResult) paramMessage.obj;

			// Unlike the other branches, a 10009 on a later page does not decrement pageNo.
			if ((arg == 10009)
					&& (this.activity.pageNo == 1.0)) {
				this.activity.showStatus(Integer.valueOf(R.drawable.icon_no_data),
						this.activity.getString(R.string.no_data),
						this.activity.networkCallback, false);
				return;
			}

			// Handled like code 8, except that when no paper came back nothing at all is shown,
			// whatever the page.
			if (result9 == null) {
				this.activity.paperInfo = null;
			} else {
				this.activity.paperInfo = (PaperInfo) result9.getData();
			}

			if (this.activity.paperInfo != null) {
				this.activity.resetState();
				this.activity.questionCount = (this.activity.loadedCount = result9
						.getTotal());

				this.activity.paperId = (this.activity.paperInfo.getPaperId());

				if (activity.paperInfo == null
						|| activity.paperInfo.getQuestions() == null
						|| activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.getQuestions());
				}

				this.activity.loadMoreQuestions();
			}
			return;
		case 10:
			this.activity.isLoading = false;
			PageResult result10 = (PageResult) paramMessage.obj;

			if (arg == 10009)
				if (this.activity.pageNo == 1.0) {
					this.activity.showStatus(Integer.valueOf(R.drawable.icon_no_data),
							this.activity.getString(R.string.no_data),
							this.activity.networkCallback, false);
					return;
				} else {
					this.activity.pageNo -= 1.0;
				}

			// Code 10 follows code 8, without the toast when no paper came back.
			if (result10 == null) {
				this.activity.paperInfo = null;
			} else {
				this.activity.paperInfo = (PaperInfo) result10.getData();
			}

			if (this.activity.paperInfo != null) {
				this.activity.resetState();
				this.activity.questionCount = (this.activity.loadedCount = result10
						.getTotal());

				this.activity.paperId = (this.activity.paperInfo.getPaperId());

				if (activity.paperInfo == null
						|| activity.paperInfo.getQuestions() == null
						|| activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.getQuestions());
				}

				this.activity.loadMoreQuestions();
			}
			return;
		case 11:
			this.activity.isLoading = false;
			PageResult localPageResult2 = (PageResult) paramMessage.obj;

			if (arg == 10009)
				if (this.activity.pageNo == 1.0) {

					this.activity.showStatus(Integer.valueOf(R.drawable.icon_no_data),
							this.activity.getString(R.string.no_data),
							this.activity.networkCallback, false);
					return;
				} else {
					this.activity.pageNo -= 1.0;
				}
			// Code 11 also follows code 8 and also shows no toast when the paper is missing.
			if (localPageResult2 == null) activity.paperInfo = null;
			else activity.paperInfo = ((PaperInfo)localPageResult2.getData());

			if (activity.paperInfo != null) {
				this.activity.resetState();
				this.activity.questionCount = (this.activity.loadedCount = localPageResult2.getTotal());

				this.activity.paperId = (this.activity.paperInfo.getPaperId());

				if (this.activity.paperInfo == null
						|| this.activity.paperInfo.getQuestions() == null
						|| this.activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.getQuestions());
				}

				this.activity.loadMoreQuestions();
			}
			return;
		case 12:
			this.activity.isLoading = false;
			PageResult result1 = (PageResult) paramMessage.obj;

			if (arg == 10009)
				if (this.activity.pageNo == 1.0) {
					this.activity.showStatus(Integer.valueOf(R.drawable.icon_no_data),
							this.activity.getString(R.string.no_data),
							this.activity.networkCallback, false);
					return;
				} else {
					this.activity.pageNo -= 1.0;
				}

			// Code 12 matches code 8, including the toast for a missing paper past page one.
			if (result1 == null) {
				this.activity.paperInfo = null;
			} else {
				this.activity.paperInfo = (PaperInfo) result1.getData();
			}

			if (this.activity.paperInfo != null) {
				this.activity.resetState();
				this.activity.questionCount = (this.activity.loadedCount = result1
						.getTotal());

				this.activity.paperId = (this.activity.paperInfo.getPaperId());

				if (activity.paperInfo == null
						|| activity.paperInfo.getQuestions() == null
						|| activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.getQuestions());
				}

				this.activity.loadMoreQuestions();
			} else {
				if (this.activity.pageNo > 1.0) {

					ToastUtil.showToast(this.activity.context, paramMessage.obj
							.toString());
				}
			}

			return;
		case 13:
		// Codes 13 and 14 share one branch, handled the same way as code 12.
		case 14:
			this.activity.isLoading = false;
			PageResult result = (PageResult) paramMessage.obj;

			if (arg == 10009)
				if (this.activity.pageNo == 1.0) {
					this.activity.showStatus(Integer.valueOf(R.drawable.icon_no_data),
							this.activity.getString(R.string.no_data),
							this.activity.networkCallback, false);
					return;
				} else {
					this.activity.pageNo -= 1.0;
				}
			if (result == null) {
				this.activity.paperInfo = null;
			} else {
				this.activity.paperInfo = ((PaperInfo) result.getData());
			}
			if (this.activity.paperInfo != null) {
				this.activity.resetState();
				this.activity.questionCount = (this.activity.loadedCount = result
						.getTotal());

				this.activity.paperId = (this.activity.paperInfo.getPaperId());

				if (activity.paperInfo == null
						|| activity.paperInfo.getQuestions() == null
						|| activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.getQuestions());
				}

				this.activity.loadMoreQuestions();
			} else {
				if (this.activity.pageNo > 1.0) {

					ToastUtil.showToast(this.activity.context, paramMessage.obj
							.toString());
				}
			}

			return;
		// Codes with no case are ignored.
		default:
		}

	}

	/**
	 * Sets loadingFlag from the task code; onFailure later uses it to decide whether to roll back
	 * pageNo. Paged codes with pageNo above 0 get a LoadingDialog stored in confirmDialog, and
	 * every other case calls hideLoading.
	 */
	@Override
	public void onStart() {
		this.activity.loadingFlag = false;
		switch (this.activity.eventRegistry.getRequestType()) {
		case 2:
		case 4:
		case 6:
		case 8:
		case 9:
		case 11:
		case 12:
		case 13:
		case 14:
			// There is no break, so the paged codes fall into default with loadingFlag true.
			this.activity.loadingFlag = true;
		default:
			// For example, code 2 with pageNo 2.0 creates a LoadingDialog, while code 2 with
			// pageNo 0.0, or code 1 at any page, calls hideLoading instead.
			if ((!this.activity.loadingFlag)
					|| (this.activity.pageNo <= 0.0))
				this.activity.hideLoading();
			else
				this.activity.confirmDialog = new LoadingDialog(
						this.activity.context, R.string.nqn_loading, false);
		}

	}

	@Override
	public void onFinish() {
		// Dismisses the dialog last stored in confirmDialog; nothing is done when none was ever
		// created.
		if (this.activity.confirmDialog != null)
			this.activity.confirmDialog.dismiss();
	}

	/**
	 * Only code 1 gets its own status screen here. Other codes go on to onTimeout, then
	 * onServerError, then onFailure, so a lost connection while paging ends in onFailure's
	 * rollback and dialogs.
	 */
	@Override
	public void onNoNetwork(Message paramMessage) {
		if (this.activity.eventRegistry.getRequestType() == 1) {
			this.activity.showStatus(Integer.valueOf(R.drawable.icon_no_network),
					this.activity.getString(R.string.network_error),
					this.activity.networkCallback, true);
			// Setting the registry back to 1 makes the status screen's retry rerun the detail
			// request.
			this.activity.eventRegistry.setRequestType(1);
		} else {
			onTimeout(paramMessage);
		}
	}

	@Override
	public void onTimeout(Message paramMessage) {
		// Behaves like onNoNetwork for code 1; other codes pass on to onServerError.
		if (this.activity.eventRegistry.getRequestType() == 1) {
			this.activity.showStatus(Integer.valueOf(R.drawable.icon_no_network),
					this.activity.getString(R.string.network_error),
					this.activity.networkCallback, true);
			this.activity.eventRegistry.setRequestType(1);
		} else {
			onServerError(paramMessage);
		}
	}

	@Override
	public void onServerError(Message paramMessage) {
		// Code 1 stops here with the server-error status; every other code is handled by
		// onFailure.
		if (this.activity.eventRegistry.getRequestType() == 1) {
			// This last link uses a different icon than onNoNetwork and onTimeout, but the same retry.
			this.activity.showStatus(Integer.valueOf(R.drawable.icon_server_error),
					this.activity.getString(R.string.load_failure),
					this.activity.networkCallback, true);
			this.activity.eventRegistry.setRequestType(1);
		} else {
			onFailure(paramMessage);
		}
	}
}
