/*
 * onStart sets busy and shows either the screen's loading view or a LoadingDialog. doRequest
 * builds the Message for the registry's current request type, and the result reaches onSuccess or
 * the error hooks. The error hooks chain: onNoNetwork falls to onTimeout, then to onServerError,
 * then to onFailure, and each stops early with a full-screen status only for type 1 while pageNo
 * is below 1. The paged types share pageNo, isLoading, paperInfo, pendingQuestions, questionCount
 * and loadedCount on the activity, and each loaded page appends to pendingQuestions before
 * onQuestionsLoaded is called. The dialogs raised in onFailure hand their buttons to small
 * listener classes that either finish the activity or re-send the same request type.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.db.DownloadDao;
import com.example.examda.entitys.CacheEntity;
import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;
import com.example.examda.module.newQuesBank.entitys.AnswerSheetData;
import com.example.examda.module.newQuesBank.entitys.PaperInfo;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * Drives every exam-page request on the activity: builds it in doRequest, then shows or clears
 * the loading dialog and handles each result by the activity's current request type.
 */
class ExamNetworkCallback extends NetworkCallback {
	/**
	 * Set in onStart for the paged question loads (types 1, 2 and 6 to 10), so onFailure can
	 * undo the page increment made in doRequest.
	 */
	private boolean busy = false;
	/**
	 * Activity whose fields every callback reads and writes; the dialog listeners reach it through
	 * this field as parent.activity.
	 */
	final NQ09_NewExamActivity activity;
	
	ExamNetworkCallback(NQ09_NewExamActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		// Types 1, 2 and 6 to 10 each increment pageNo in doRequest; the other types leave it
		// alone.
		busy = (activity.eventRegistry.getRequestType() == 1
				|| activity.eventRegistry.getRequestType() == 2
				|| activity.eventRegistry.getRequestType() == 6
				|| activity.eventRegistry.getRequestType() == 7
				|| activity.eventRegistry.getRequestType() == 8
				|| activity.eventRegistry.getRequestType() == 9
				|| activity.eventRegistry.getRequestType() == 10);
		// onStart runs before doRequest, so pageNo is still 0 for the first page: the screen's
		// own loading view shows then; later pages show a dialog.
		if (activity.pageNo == 0 && busy) {
			activity.showLoading();
		} else if (activity.pageNo >= 1 && busy) {
			if (activity.confirmDialog2 != null) {
				activity.confirmDialog2.dismiss();
			}
			// The old dialog is dismissed before the field is overwritten, so it is not left
			// showing with no reference to it.
			activity.confirmDialog2 = new LoadingDialog(activity.context, R.string.nqn_loading, false);
		} else if (activity.eventRegistry.getRequestType() == 3
				&& (activity.submitState == 1 || activity.submitState == -5)) {
			if (activity.confirmDialog2 != null) {
				activity.confirmDialog2.dismiss();
			}
			// For type 3, only submitState 1 or -5 gets a loading dialog, and it uses its own
			// message; other submit states and types 4 and 5 run with no indicator.
			activity.confirmDialog2 = new LoadingDialog(activity.context, R.string.nqn_loading_exam, false);
		}
	}

	@Override
	public void onFinish() {
		// Cleared to null so the dismiss checks in onStart and onFailure skip a dialog that
		// is already closed.
		if (activity.confirmDialog2 != null) {
			activity.confirmDialog2.dismiss();
			activity.confirmDialog2 = null;
		}
	}

	@Override
	public void onNoNetwork(Message msg) {
		// Only type 1 with pageNo below 1 gets the full-screen no-network status here; everything
		// else falls through onTimeout and onServerError to onFailure.
		if(activity.eventRegistry.getRequestType() == 1&&activity.pageNo <1) {
			activity.showStatus(R.drawable.icon_no_network, activity.getString(R.string.network_error), activity.requestListener, true);
		} else {
			onTimeout(msg);
		}
	}

	@Override
	public void onTimeout(Message msg) {
		// Uses the same check as onNoNetwork; otherwise it hands off to onServerError.
		if(activity.eventRegistry.getRequestType() == 1&&activity.pageNo <1) {
			activity.showStatus(R.drawable.icon_no_network, activity.getString(R.string.network_error), activity.requestListener, true);
		} else {
			onServerError(msg);
		}
	}

	@Override
	public void onServerError(Message msg) {
		// This is the last stop before onFailure: the same type 1 case shows the server-error
		// status instead of the generic failure handling.
		if(activity.eventRegistry.getRequestType() == 1&&activity.pageNo <1) {
			activity.showStatus(R.drawable.icon_server_error, activity.getString(R.string.load_failure), activity.requestListener, true);
		} else {
			onFailure(msg);
		}
	}

	@Override
	public void onFailure(Message msg) {
		// Reset on every failure path, matching the type 3 success branch.
		activity.isSubmitLocked = false;
		// Rolls back the page counter raised in doRequest, so a retry asks for the same page
		// again.
		if (busy) {
			activity.pageNo--;
		}
		if (msg.arg2 == 10001) { // 登录
			activity.startActivity(new Intent(activity.context, NO01_UserLoginActivity.class));
		} else if (msg.arg2 == 20001) {
			// 已确认过须知：只弹单按钮提示，点击后关闭页面
			if (activity.vipRedo) {
				ConfirmDialog.show(activity.context,
						activity.getString(R.string.vip_exam_limit),
						activity.getString(R.string.vip_exam_limit_hint),
						activity.getString(R.string.dialog_btn_ok),
						new NoLoginFinishListener(this));
				// Returns early, so the dismiss at the end of this method is skipped on this path.
				return;
			} else {
				// Before the notice has been confirmed, the server's own text in msg.obj is shown
				// with retry and cancel. Retry sets vipRedo and re-sends, so a second 20001 takes
				// the single-button branch above.
				ConfirmDialog.show(activity.context, R.string.vip_exam_limit, msg.obj.toString(),
						R.string.vip_exam_retry, R.string.vip_exam_cancel,
						new RetryAfterNoticeListener(this),
						new ServerErrorFinishListener(this));
			}
		} else if (msg.arg2 == 10007) {
			// For 10007, the same retry-or-finish choice is offered, but the retry re-sends
			// without touching vipRedo.
			ConfirmDialog.show(activity.context, R.string.vip_exam_limit,
					activity.getString(R.string.nqf_request_retry),
					R.string.vip_exam_retry, R.string.vip_exam_cancel,
					new RetryRequestListener(this),
					new RequestErrorFinishListener(this));
		} else if (busy && activity.pageNo <1&&activity.eventRegistry.getRequestType() != 2) {
			// Reached for a first paged load that failed. The rollback above has already brought
			// pageNo back to 0: for example, type 6 with pageNo 1 becomes 0 and lands here. Type 2
			// is excluded and gets a toast instead.
			int api = activity.eventRegistry.getRequestType();
			activity.showStatus(R.drawable.icon_load_failure, activity.getString(R.string.load_failure), activity.requestListener, true);
			// Written back after showStatus, so the registry still holds the failed request type
			// afterwards.
			activity.eventRegistry.setRequestType(api);
		} else {
			// Any other failure shows msg.obj as a toast; it is cast to String.
			ToastUtil.showToast(activity.context, (String) msg.obj);
			// For type 5 the exam still closes after the toast. This uses part of the submitState
			// split from a type 3 success: 2 or -4 exits with the result, 1 or -5 shows the
			// result, and any other state stays on the page.
			if( activity.eventRegistry.getRequestType() == 5){
				if( activity.submitState == 2||activity.submitState == -4){
					activity.exitWithResult();
				}else if( activity.submitState == 1||activity.submitState == -5) {
					activity.showResult();
				}

			}
		}
		// The field is not nulled here, so a later dismiss check will still see this dialog.
		if (activity.confirmDialog2 != null) {
			activity.confirmDialog2.dismiss();
		}
	}

	@Override
	public void onSuccess(Message msg) {
		PageResult pResult;
		// Each case handles the response of the matching case in doRequest.
		switch (activity.eventRegistry.getRequestType()) {
		case 1:
			activity.isLoading = false;
			pResult = (PageResult) msg.obj;
			// 10009 on the first page shows the empty-data status. On a later page it undoes
			// doRequest's increment: for example, pageNo 3 drops to 2, and the next load raises it
			// back to 3 and asks for that page again.
			if (msg.arg2 == 10009) {
				if(activity.pageNo==1)
					activity.showStatus(R.drawable.icon_no_data, activity.getString(R.string.no_data), activity.requestListener, false);
				else
					activity.pageNo--;
			} else {
				// Only an AnswerSheetData payload is handled; for type 1, any other data leaves
				// the screen as it is.
				if (pResult.getData() instanceof AnswerSheetData) {
					AnswerSheetData sheet = (AnswerSheetData) pResult.getData();
					activity.paperInfo = sheet != null ? sheet.getPaperInfo() : null;
					// questionCount comes from the paper's own total, and loadedCount is set to
					// the same value.
					activity.questionCount = activity.paperInfo != null ? activity.paperInfo.getTotal() : 0;
					activity.loadedCount = activity.questionCount;

					activity.isLoading = false;
					if (activity.paperInfo != null && activity.paperInfo.getQuestions() != null) {
						if (activity.pendingQuestions == null) {
							activity.pendingQuestions = new ArrayList<>();
						}
						// Questions are appended rather than replaced, so each page adds to
						// whatever earlier pages left in pendingQuestions.
						activity.pendingQuestions.addAll(activity.paperInfo.getQuestions());
					}

					// The timer starts only with the first page; later pages only add questions.
					if (activity.pageNo == 1)
						activity.startTimer();
					activity.onQuestionsLoaded();
				}
			}
			break;
		// Type 2 reads the cached paper built in doRequest, so no server call is made.
		case 2:// 本地缓存的试卷
			activity.isLoading = false;
			pResult = (PageResult) msg.obj;
			if (msg.arg2 == 10009) {
				if(activity.pageNo==1)
					activity.showStatus(R.drawable.icon_no_data, activity.getString(R.string.no_data), activity.requestListener, false);
				else
					activity.pageNo--;
			} else {
				if (pResult.getData() instanceof AnswerSheetData){
					AnswerSheetData sheet = (AnswerSheetData) pResult.getData();
					activity.paperInfo = sheet != null ? sheet.getPaperInfo() : null;
					activity.questionCount = activity.paperInfo != null ? activity.paperInfo.getTotal() : 0;
					activity.loadedCount = activity.questionCount;

					if (activity.paperInfo != null && activity.paperInfo.getQuestions() != null) {
						if (activity.pendingQuestions == null) {
							activity.pendingQuestions = new ArrayList<>();
						}
						activity.pendingQuestions.addAll(activity.paperInfo.getQuestions());
					}

					if (activity.pageNo == 1)
						activity.startTimer();
					activity.onQuestionsLoaded();
				}else{
					// Unlike type 1, a payload that is not AnswerSheetData, including null, shows
					// the empty-data status.
					activity.showStatus(R.drawable.icon_no_data, activity.getString(R.string.no_data), activity.requestListener, false);

				}



			}
			break;
		case 3:
			activity.isSubmitLocked = false;
			// 10006 ends the exam, routed by submitState: -1, -4, -3 or 2 exit with the result, 1
			// or -5 show the result screen, and any other state does nothing.
			if (msg.arg2 == 10006) {
				if (activity.submitState == -1 || activity.submitState == -4 || activity.submitState == -3 || activity.submitState == 2) {
					activity.exitWithResult();
				} else if (activity.submitState == 1|| activity.submitState == -5) {
					activity.showResult();
				}
			} else if (msg.arg2 == 10001) { // 登录
				activity.startActivity(new Intent(activity.context, NO01_UserLoginActivity.class));
			}
			break;
		case 4:
			if (msg.arg2 == 10006) {
				ToastUtil.showToast(activity.context, msg.obj.toString());

				// The contains check keeps currentSection from being added to markedIds twice.
				if (!activity.markedIds.contains(activity.currentSection))
					activity.markedIds.add(activity.currentSection);
				if (activity.titleText2 != null) {
					activity.titleText2.setText(activity.getString(R.string.nqn_unfavorite));
					// Explicit bounds are needed because setCompoundDrawables, unlike its
					// WithIntrinsicBounds variant, draws with whatever bounds the drawable already
					// has. The icon goes in the top slot, above the text.
					Drawable drawable = activity.getResources().getDrawable(R.drawable.nqf_fav_on);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					activity.titleText2.setCompoundDrawables(null, drawable, null, null);
				}
			}
			break;
		case 5:
			if (msg.arg2 == 10006) {
				ToastUtil.showToast(activity.context, msg.obj.toString());
				// This mirrors case 4: it removes currentSection and switches the label and icon
				// back to the off state.
				if (activity.markedIds.contains(activity.currentSection))
					activity.markedIds.remove(activity.currentSection);
				if (activity.titleText2 != null) {
					activity.titleText2.setText(activity.getString(R.string.nqn_favorite));
					Drawable drawable = activity.getResources().getDrawable(R.drawable.nqf_fav_off);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					activity.titleText2.setCompoundDrawables(null, drawable, null, null);
				}
			}
			break;
		case 6:
			activity.isLoading = false;
			pResult = (PageResult) msg.obj;
			// The payload is cast to PaperInfo, whereas types 1 and 2 read an AnswerSheetData.
			activity.paperInfo = pResult != null ? (PaperInfo) pResult.getData() : null;
			// Unlike the other paged types, type 6 does not roll pageNo back on 10009 after the
			// first page; that response falls through to the branch below.
			if (msg.arg2 == 10009 && activity.pageNo == 1) {
				activity.showStatus(R.drawable.icon_no_data, activity.getString(R.string.no_data),
						activity.requestListener, false);
			} else if (activity.paperInfo != null) {
				// On the first page the timer starts only when remainingMillis is positive, so an
				// exam with no time left does not start it.
				if (activity.pageNo == 1 && activity.remainingMillis > 0) {
					activity.startTimer();
				}

				if (activity.paperInfo != null && activity.paperInfo.getQuestions() != null) {
					if (activity.pendingQuestions == null) {
						activity.pendingQuestions = new ArrayList<>();
					}
					activity.pendingQuestions.addAll(activity.paperInfo.getQuestions());
				}
				// questionCount takes the larger of the page result's total and the paper's own
				// total; for example, 40 and 35 give 40.
				activity.questionCount = pResult.getTotal() > activity.paperInfo.getTotal() ? pResult.getTotal()
						: activity.paperInfo.getTotal();
				activity.loadedCount = activity.questionCount;
				// paperId is replaced by the id the server returned, and countDown runs on every
				// page, not only the first.
				activity.paperId = activity.paperInfo.getPaperId();
				activity.countDown(activity.rootLayout2);
				activity.onQuestionsLoaded();
			}
			break;
		case 7:
			activity.isLoading = false;
			pResult = (PageResult) msg.obj;
			activity.paperInfo = pResult != null ? (PaperInfo) pResult.getData() : null;
			// Like types 1, 8, 9 and 10, type 7 rolls pageNo back on 10009 after the first page.
			if (msg.arg2 == 10009) {
				if(activity.pageNo==1) {
					activity.showStatus(R.drawable.icon_no_data, activity.getString(R.string.no_data), activity.requestListener, false);
				} else {
					activity.pageNo--;
				}
			} else if (activity.paperInfo != null) {
				if (activity.paperInfo != null && activity.paperInfo.getQuestions() != null) {
					if (activity.pendingQuestions == null) {
						activity.pendingQuestions = new ArrayList<>();
					}
					activity.pendingQuestions.addAll(activity.paperInfo.getQuestions());
				}
				activity.countDown(activity.rootLayout2);

				// 只有第一页（loadStep为1）才启动计时器
				if (activity.pageNo == 1 && activity.remainingMillis > 0) {
					activity.startTimer();
				}
				activity.questionCount = pResult.getTotal() > activity.paperInfo.getTotal() ? pResult.getTotal()
						: activity.paperInfo.getTotal();
				activity.loadedCount = activity.questionCount;
				activity.paperId = activity.paperInfo.getPaperId();

				activity.onQuestionsLoaded();
			}
			break;
		case 8:
			activity.isLoading = false;
			pResult = (PageResult) msg.obj;
			activity.paperInfo = pResult != null ? (PaperInfo) pResult.getData() : null;
			if (msg.arg2 == 10009) {
				if(activity.pageNo==1)
					activity.showStatus(R.drawable.icon_no_data, activity.getString(R.string.no_data), activity.requestListener, false);
				else
					activity.pageNo--;
			} else {
				if (activity.paperInfo != null) {
					if (activity.paperInfo != null && activity.paperInfo.getQuestions() != null) {
						if (activity.pendingQuestions == null) {
							activity.pendingQuestions = new ArrayList<>();
						}
						activity.pendingQuestions.addAll(activity.paperInfo.getQuestions());
					}
					activity.countDown(activity.rootLayout2);

					// Unlike types 6 and 7, the first page starts the timer without checking
					// remainingMillis.
					if (activity.pageNo == 1)
						activity.startTimer();
					activity.questionCount = pResult.getTotal() > activity.paperInfo.getTotal() ? pResult.getTotal()
							: activity.paperInfo.getTotal();
					activity.loadedCount = activity.questionCount;
					activity.paperId = activity.paperInfo.getPaperId();
					activity.onQuestionsLoaded();
				}
			}
            break;
		case 9:
			activity.isLoading = false;
			pResult = (PageResult) msg.obj;
			activity.paperInfo = pResult != null ? (PaperInfo) pResult.getData() : null;
			if (msg.arg2 == 10009) {
				if(activity.pageNo==1)
					activity.showStatus(R.drawable.icon_no_data, activity.getString(R.string.no_data), activity.requestListener, false);
				else
					activity.pageNo--;
			}else{
				if (activity.paperInfo != null) {
					if (activity.paperInfo != null && activity.paperInfo.getQuestions() != null) {
						if (activity.pendingQuestions == null) {
							activity.pendingQuestions = new ArrayList<>();
						}
						activity.pendingQuestions.addAll(activity.paperInfo.getQuestions());
					}

					// Types 9 and 10 run startExamRunnable on the first page instead of
					// startTimer, and neither calls countDown.
					if (activity.pageNo == 1)
						activity.startExamRunnable.run();
					activity.questionCount = pResult.getTotal() > activity.paperInfo.getTotal() ? pResult.getTotal()
							: activity.paperInfo.getTotal();
					activity.loadedCount = activity.questionCount;
					activity.paperId = activity.paperInfo.getPaperId();
					// Type 9 also copies the returned paperId into typeId.
					activity.typeId = activity.paperId;

					activity.onQuestionsLoaded();
				}}
			break;
			case 10:
				activity.isLoading = false;
				pResult = (PageResult) msg.obj;
				activity.paperInfo = pResult != null ? (PaperInfo) pResult.getData() : null;
				if (msg.arg2 == 10009) {
					if(activity.pageNo==1)
						activity.showStatus(R.drawable.icon_no_data, activity.getString(R.string.no_data), activity.requestListener, false);
					else
						activity.pageNo--;
				}else{
					if (activity.paperInfo != null) {
						if (activity.paperInfo != null && activity.paperInfo.getQuestions() != null) {
							if (activity.pendingQuestions == null) {
								activity.pendingQuestions = new ArrayList<>();
							}
							activity.pendingQuestions.addAll(activity.paperInfo.getQuestions());
						}

						if (activity.pageNo == 1)
							activity.startExamRunnable.run();

						activity.questionCount = pResult.getTotal() > activity.paperInfo.getTotal() ? pResult.getTotal()
								: activity.paperInfo.getTotal();
						activity.loadedCount = activity.questionCount;
						activity.paperId = activity.paperInfo.getPaperId();

						activity.onQuestionsLoaded();
					}}

			break;
		}

	}

	@Override
	public Message doRequest() {
		// msg stays null for any request type outside 1 to 10.
		Message msg = null;
		switch (activity.eventRegistry.getRequestType()) {
		case 1: {
			// pageNo is incremented before the call, so the first load asks for page 1; onFailure
			// and a 10009 success undo the increment.
			activity.pageNo++;
			activity.isLoading = true;
			// Special exams send submit type 7; every other exam type sends 1.
			int submitType=activity.examType!=ExamTypeEnum.SPECIALEXAMTYPE.TYPEVALUE?1:7;
			msg = new ExamRequest().getPaperPage(activity.context, activity.paperId, activity.pageNo,
					activity.pageSize, false, activity.isCompleted, false, submitType);
			break;
		}
		case 2:
			activity.pageNo++;
			activity.appState.pagePath=("/.233/233/TIKUEND");
			DownloadDao dao = DownloadDao.getInstance(activity.context);
			// The cache is looked up with paperId as a string key, and only the first match is
			// used.
			List<CacheEntity> cacheList = dao.queryByKey(activity.paperId + "");
			CacheEntity myCache = null;
			if (cacheList != null && cacheList.size() > 0) {
				myCache = cacheList.get(0);
			}
			String json = myCache != null ? myCache.getData() : null;
			JSONObject answer = null;
			if (json != null) {
				try {
					answer = new JSONObject(json);
				} catch (JSONException e) {
					// Unparseable cache data is treated the same as having no cache.
					answer = null;
				}
			}

			PageResult pResult = null;
			if (answer != null) {
				pResult = new PageResult();
				// The cached JSON is rebuilt into a PageResult by hand, from count, pgIndex,
				// pgSize and the list object parsed as AnswerSheetData.
				pResult.setCount(answer.optInt("count"));
				pResult.setPageIndex(answer.optInt("pgIndex"));
				pResult.setPageSize(answer.optInt("pgSize"));
				JSONObject list = answer.optJSONObject("list");
				pResult.setList(list != null ? AnswerSheetData.fromJson(list, activity.isCompleted) : null);
			}
			msg = new Message();
			if (pResult == null) {
				// what takes one of two values depending on whether a PageResult was built, and
				// only the second case carries it in obj.
				msg.what = 151585171;
			} else {
				msg.what = 151585172;
				msg.obj = pResult;
			}

			
			break;
		case 3:
			// Special mode sends setPauseType with submitState; otherwise submitPause also
			// receives a submit type.
			if (activity.isSpecialMode) {
				msg = new ExamRequest().setPauseType(activity.context, activity.paperId, activity.submitState);
			} else {
				String myPager = activity.isPaperOrBattleExam() ? activity.paperId : activity.paperId;
				int originalExamType = activity.examType;
				int submitType;
				// For history exercises, a missing saveAnswerType extra gives submit type 0.
				if (originalExamType == ExamTypeEnum.EXERCISEHISTORY.TYPEVALUE) {
					// 历史练习：从 Intent 读取保存的 saveAnswerType
					submitType = activity.getIntent().getIntExtra("saveAnswerType", 0);
				} else {
					// Paper or battle exams submit as type 1; other exam types send examType
					// itself.
					submitType = activity.isPaperOrBattleExam() ? 1 : originalExamType;
				}
				msg = new ExamRequest().submitPause(activity.context, myPager, activity.submitState, submitType);
			}
			break;
		case 4:
			// In special mode, types 4 and 5 send currentSection to a different request.
			if (activity.isSpecialMode) {
				msg = new ExamRequest().getExamSummary(activity.context, activity.currentSection);
			} else {
				msg = new ExamRequest().getUserDiy(activity.context, activity.currentSection, 1, 0);
			}
			break;
		case 5:
			if (activity.isSpecialMode) {
				msg = new ExamRequest().getExamDetail(activity.context, activity.currentSection);
			} else {
				msg = new ExamRequest().getTypes(activity.context, activity.currentSection, 1);
			}
			break;
		case 6:
			// fromType is forced to 7 before types 6 and 8 build their request.
			activity.fromType=7;
			activity.pageNo++;
			activity.isLoading = true;
			msg = new ExamRequest().getPracticeList(activity.context, activity.typeId, activity.vipType, activity.fromType,
					activity.examTypeCode, activity.vipCount, 2, activity.vipRedo, activity.pageNo, activity.pageSize);
			break;
		case 7:
			activity.pageNo++;
			activity.isLoading = true;
			msg = new ExamRequest().getRedoList(activity.context, activity.typeId, activity.paperId,
					activity.vipRedo, activity.pageNo, activity.pageSize);
			break;
		case 8:
			activity.fromType=7;
			activity.pageNo++;
			activity.isLoading = true;
			msg = new ExamRequest().getTypeList(activity.context, activity.classId, activity.typeId, activity.fromType, 0, activity.pageNo, activity.pageSize);
			break;
		case 9:
			activity.pageNo++;
			activity.isLoading = true;
			msg = new ExamRequest().getDeNumList(activity.context, activity.classId, activity.battleDeNum, activity.pageNo, activity.pageSize);
			break;
			case 10:
				activity.pageNo++;
				activity.isLoading = true;
				msg = new ExamRequest().getLogPage(activity.context, activity.typeId, activity.pageNo,activity.pageSize, activity.isCompleted);
				break;
		}
		return msg;
	}
}
