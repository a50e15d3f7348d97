package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.os.Message;

import com.example.examda.api.ExamRequest;
import com.example.examda.db.DownloadDao;
import com.example.examda.entitys.DownloadRecord;
import com.example.examda.entitys.PageResult;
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
 * Network callback for the exam screen. The task code returned by requestTask.a() picks which
 * request is built in a() and how the result is read in b(); the same code must be used in both.
 */
class ExamRequestHandler extends NetworkCallback {
	final NQ04_NewExActivity activity;

	ExamRequestHandler(NQ04_NewExActivity context) {
		this.activity = context;
	}

	@Override
	public Message a() {
		Message localMessage = null;
		switch (this.activity.requestTask.a()) {
		case 1:
			localMessage = new ExamRequest().a(this.activity.context,
					this.activity.paperId, this.activity.useCache);
			break;
		case 2:
			this.activity.requesting = true;
			activity.requestCount += 1.0;

			// unit is 1 for most exam types and 7 for the special exam type.
			int unit = 1;
			if (activity.examType == ExamTypeEnum.SPECIALEXAMTYPE.TYPEVALUE) {
				unit = 7;
			}
			localMessage = new ExamRequest().a(this.activity.context,
					this.activity.paperId, this.activity.requestCount,
					this.activity.pageSize, this.activity.categoryId,
					this.activity.useCache, false, unit);

			break;
		case 3:
			// The cache flag is sent as text, "1" for true and "0" for false.
			String useCacheText = activity.useCache ? "1" : "0";
			localMessage = new ExamRequest()
					.b(this.activity.context, String
							.valueOf(this.activity.paperId),
							useCacheText);
			break;

		case 4:
			this.activity.requesting = true;
			activity.requestCount += 1.0;
			localMessage = new ExamRequest().a(this.activity.context,
					this.activity.paperId, this.activity.chapterId,
					this.activity.pageIndex, this.activity.requestCount, 10,
					this.activity.useCache);
			break;
		case 5:
			// read the downloaded paper from the local database
			this.activity.userSession.apiPath = "/.233/233/TIKUEND";

			DownloadDao daoTmp = DownloadDao.a(this.activity.context);
			String paperIdTmp = String.valueOf(this.activity.paperId);
			List<DownloadRecord> dbsDownloaded =
					daoTmp.e(paperIdTmp);
			DownloadRecord downloadTmp = null;
			// Only the first download record for the paper is used; an empty or null list gives no
			// data.
			if (dbsDownloaded != null && dbsDownloaded.size() > 0) {
				downloadTmp = dbsDownloaded.get(0);
			}
			String infoTmp = null;
			if (downloadTmp != null) {
				infoTmp = downloadTmp.b();
			}

			JSONObject objTmp = null;
			if (infoTmp != null) {
				// Stored text that does not parse as JSON leaves objTmp null, and the branch then
				// reports failure through what 151585171.
				try {
					objTmp = new JSONObject(infoTmp);
				} catch (JSONException e) {}
			}

			PageResult pageTmp = new PageResult();
			Object testDataTmp = null;
			if (objTmp != null) {
				// Missing keys read as 0 through optInt, so the page counts default to zero rather
				// than failing.
				pageTmp.c(objTmp.optInt("count"));
				pageTmp.a(objTmp.optInt("pgIndex"));
				pageTmp.b(objTmp.optInt("pgSize"));

				JSONObject listTmp = objTmp.optJSONObject("list");
				if (listTmp != null) {
					testDataTmp = AnswerSheetData.a(listTmp, activity.useCache);
				}
			}
			pageTmp.a(testDataTmp);
			localMessage = new Message();
			// Success and failure are told apart only by what; on failure obj stays null.
			if (objTmp == null) {
				localMessage.what = 151585171;
			} else {
				localMessage.what = 151585172;
				localMessage.obj = pageTmp;
			}

			break;
		case 6:
			this.activity.requesting = true;
			activity.requestCount += 1.0;
			localMessage = new ExamRequest().a(this.activity.context,
					String.valueOf(this.activity.classId),
					this.activity.requestCount, this.activity.pageSize);
			break;
		case 7:
			localMessage = new ExamRequest().b(this.activity.context,
					this.activity.dateKey, this.activity.dateValue);
			break;
		case 8:
			this.activity.sourceType = 1;
			activity.requestCount += 1.0;
			this.activity.requesting = true;

			// For the VIP error-question type with switchFlag 1, the chapter id replaces paperId.
			// This changes the activity's state for every later request, not just this one.
			if (activity.examType == ExamTypeEnum.VIPERRORQUES.TYPEVALUE) {
				if (activity.switchFlag == 1) {
					activity.paperId = activity.chapterId;
				}
				activity.typeValue = 8;
			} else if (activity.examType == ExamTypeEnum.VIPQUES.TYPEVALUE) {
				activity.typeValue = 7;
			}
			localMessage = new ExamRequest().a(this.activity.context,
					this.activity.paperId, this.activity.paperKey,
					this.activity.typeValue, this.activity.orderValue,
					this.activity.sortType, this.activity.sourceType,
					this.activity.retryFlag, this.activity.requestCount,
					this.activity.pageSize);

			break;
		case 9:
			activity.requestCount += 1.0;
			activity.typeValue = 7;
			this.activity.requesting = true;
			localMessage = new ExamRequest().a(this.activity.context,
					this.activity.classId, this.activity.paperId,
					this.activity.typeValue, 0, this.activity.requestCount,
					this.activity.pageSize);
			break;
		case 10:
			localMessage = new ExamRequest().a(this.activity.context,
					this.activity.paperId, this.activity.chapterId,
					this.activity.randomFlag, this.activity.errorRedoFlag,
					this.activity.continueFlag);
			break;
		case 11:
			activity.requestCount += 1.0;
			this.activity.requesting = true;
			localMessage = new ExamRequest().a(this.activity.context,
					this.activity.paperId, this.activity.requestCount,
					this.activity.pageSize, this.activity.useCache);
			break;
		case 12:
			activity.requestCount += 1.0;
			this.activity.requesting = true;
			localMessage = new ExamRequest().a(this.activity.context,
					this.activity.paperId, this.activity.chapterList,
					this.activity.retryFlag, this.activity.requestCount,
					this.activity.pageSize);
			break;
		case 13:
			activity.requestCount += 1.0;
			this.activity.requesting = true;
			localMessage = new ExamRequest().a(this.activity.context,
					this.activity.paperId, this.activity.orderValue,
					this.activity.chapterNo, this.activity.orderType,
					this.activity.requestCount, this.activity.pageSize);
			break;
		case 14:
			activity.requestCount += 1.0;
			this.activity.requesting = true;
			localMessage = new ExamRequest().a(this.activity.context,
					this.activity.paperId, this.activity.chapterId,
					this.activity.requestCount, this.activity.pageSize);
			break;
		}

		return localMessage;
	}

	@Override
	public void a(Message paramMessage) {
		if (this.activity.loadingFlag)
			this.activity.requestCount -= 1.0;
		// arg2 10001 opens the login screen. 20001 shows a confirm dialog whose form depends on
		// retryFlag. 10007 shows another confirm dialog. Any other code shows a toast if a page
		// was already counted, and otherwise shows the error status and reruns the same task.
		if (paramMessage.arg2 == 10001) {
			this.activity.startActivity(new Intent(this.activity.context,
					NO01_UserLoginActivity.class));
		} else if (paramMessage.arg2 == 20001) {
			if (this.activity.retryFlag) {
				ConfirmDialog.show(this.activity.context, this.activity
						.getString(2131232120), this.activity
						.getString(2131232123), this.activity
						.getString(2131230895), new NoticeConfirmListener(this));
			} else {
				ConfirmDialog.show(this.activity.context, 2131232120,
						paramMessage.obj.toString(), 2131232118, 2131232119,
						new ConfirmRetryListener(this), new RetryCancelListener(this));
			}
		} else if (paramMessage.arg2 == 10007) {
			ConfirmDialog.show(this.activity.context, 2131232120, this.activity
					.getString(2131232121), 2131232118, 2131232119,
					new RetryClickListener(this), new AllClassesParser(
							this));
		} else {
			// obj.toString() assumes the failure message carries an object; a null obj would throw
			// here.
			if (this.activity.requestCount > 0.0) {
				ToastUtil.showToast(this.activity.context,
						paramMessage.obj.toString());
			} else {
				// The task code is read before showStatus and passed back afterwards, so the same
				// request is queued again.
				int unit = this.activity.requestTask.a();

				this.activity.showStatus(Integer.valueOf(2130837535),
						this.activity.getString(2131230901),
						this.activity.networkCallback, true);

				this.activity.requestTask.a(unit);
			}
		}
	}

	@Override
	public void b(Message paramMessage) {
		int k2;
		int l;

		int arg = paramMessage.arg2;

		k2 = this.activity.requestTask.a();

		switch (k2) {
		case 1:
			PageResult localCache = (PageResult) paramMessage.obj;

			// The if has no braces, so the nested if/else is its whole body; the code below it
			// always runs unless the first page returned.
			if (arg == 10009)
				if (this.activity.requestCount == 1) {
					this.activity.showStatus(Integer.valueOf(2130837572),
							this.activity.getString(2131230908),
							this.activity.networkCallback, false);
					return;
				} else {
					this.activity.requestCount -= 1.0;
				}

			if ((localCache.c() instanceof PaperInfo)) {
				this.activity.paperInfo = ((PaperInfo) localCache.c());
				PaperInfo tmpP = this.activity.paperInfo;
				if (tmpP != null) {
					l = this.activity.paperInfo.b();
				} else {
					l = 0;
				}
				this.activity.totalQuestions = this.activity.loadedQuestions = l;

				if (this.activity.paperInfo == null 
						|| activity.paperInfo.a() == null
						|| activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.a());
				}

				activity.loadMoreQuestions();
			}

			return;
		case 2:
			activity.requesting = false;

			PageResult result2 = (PageResult) paramMessage.obj;

			if (arg == 10009)
				if (activity.requestCount == 1) {
					activity.showStatus(Integer.valueOf(2130837572),
							activity.getString(2131230908),
							activity.networkCallback, false);
					return;
				} else {
					activity.requestCount -= 1.0;
				}

			if ((result2.c() instanceof AnswerSheetData)) {
				AnswerSheetData localAnswerSheetData = (AnswerSheetData) result2
						.c();

				activity.paperInfo = (localAnswerSheetData == null ? null
						: localAnswerSheetData.a());

				// No null check here: a null AnswerSheetData or paperInfo throws on b(), even
				// though the check below it tests for null.
				activity.totalQuestions = (activity.loadedQuestions = this.activity.paperInfo
						.b());
				activity.extraCode = (this.activity.paperInfo.c());
				if (activity.paperInfo == null
						|| activity.paperInfo.a() == null
						|| activity.pendingQuestions == null) {
				} else {
					activity.pendingQuestions
							.addAll(activity.paperInfo
									.a());
				}

				this.activity.loadMoreQuestions();
			}
			return;
		case 3:
			if (arg == 10009) {
				if (activity.requestCount == 1) {

					activity.showStatus(Integer.valueOf(2130837572),
							activity.getString(2131230908),
							activity.networkCallback, false);
					return;
				} else {
					activity.requestCount -= 1.0;
				}
			}

			if ((paramMessage.obj instanceof PaperInfo)) {
				activity.paperInfo = ((PaperInfo) paramMessage.obj);
				PaperInfo tmpP = this.activity.paperInfo;
				if (tmpP != null) {
					l = this.activity.paperInfo.b();
				} else {
					l = 0;
				}
				this.activity.totalQuestions = this.activity.loadedQuestions = l;
				if (this.activity.paperInfo == null
						|| this.activity.paperInfo.a() == null
						|| this.activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.a());
				}

				this.activity.loadMoreQuestions();
			}
			return;
		case 4:
			this.activity.requesting = false;
			if (arg == 10009) {
				if (this.activity.requestCount == 1.0) {
					this.activity
							.showStatus(Integer.valueOf(2130837572),
									this.activity
											.getString(2131230908),
									this.activity.networkCallback, false);
					return;
				} else {
					this.activity.requestCount -= 1.0;
				}

			}

			if ((paramMessage.obj instanceof PaperInfo)) {
				this.activity.paperInfo = ((PaperInfo) paramMessage.obj);
				int k3 = 0;
				if ((this.activity.paperInfo != null)
						&& (this.activity.paperInfo
								.e() != null)) {
					k3 = this.activity.paperInfo
							.e().size();
				}

				// The total is the larger of the list size and the reported count, e.g. 12 items
				// with a count of 10 gives 12.
				if (k3 > this.activity.paperInfo.b())
					l = k3;
				else l = this.activity.paperInfo.b();
				this.activity.totalQuestions = (this.activity.loadedQuestions = l);
				if (this.activity.paperInfo == null
						|| this.activity.paperInfo.a() == null
						|| this.activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.a());
				}

				this.activity.loadMoreQuestions();
			}
			return;
		case 5:
			PageResult localPageResult = (PageResult) paramMessage.obj;

			if (arg == 10009)
				if (this.activity.requestCount == 1.0) {

					this.activity.showStatus(Integer.valueOf(2130837572),
							this.activity.getString(2131230908),
							this.activity.networkCallback, false);
					return;
				} else {
					this.activity.requestCount -= 1.0;
				}
			if ((localPageResult.c() instanceof AnswerSheetData)) {
				AnswerSheetData localAnswerSheetData = (AnswerSheetData) localPageResult
						.c();

				this.activity.paperInfo = (localAnswerSheetData == null ? null
						: localAnswerSheetData.a());

				this.activity.loadedQuestions = (this.activity.totalQuestions = this.activity.paperInfo.b());

				if (this.activity.paperInfo == null
						|| this.activity.paperInfo.a() == null
						|| this.activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.a());
				}

				this.activity.loadMoreQuestions();
			}
			return;
		case 6:
			this.activity.requesting = false;
			PageResult localPageResult3 = (PageResult) paramMessage.obj;
			if (arg == 10009)
				if (this.activity.requestCount == 1.0) {

					this.activity.showStatus(Integer.valueOf(2130837572),
							this.activity.getString(2131230908),
							this.activity.networkCallback, false);
					return;
				} else {
					this.activity.requestCount -= 1.0;
				}
			if ((localPageResult3.c() instanceof PaperInfo)) {
				this.activity.paperInfo = ((PaperInfo) localPageResult3
						.c());
				// The total is the larger of paperInfo.b() and the page's b(), e.g. 30 and 25
				// gives 30.
				if (this.activity.paperInfo.b() >= localPageResult3.b())
					l = this.activity.paperInfo.b();
				else l = localPageResult3.b();

				this.activity.totalQuestions = (this.activity.loadedQuestions = l);

				this.activity.extraCode = (this.activity.paperInfo.c());

				if (this.activity.paperInfo == null
						|| this.activity.paperInfo.a() == null
						|| this.activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.a());
				}

				this.activity.loadMoreQuestions();
			}
			return;
		case 7:
			this.activity.requesting = false;
			// The outer test already requires requestCount 1.0, so the else that decrements can
			// never run.
			if ((arg == 10009)
					&& (this.activity.requestCount == 1.0))
				if (this.activity.requestCount == 1.0) {

					this.activity.showStatus(Integer.valueOf(2130837572),
							this.activity.getString(2131230908),
							this.activity.networkCallback, false);
					return;
				} else {
					this.activity.requestCount -= 1.0;
				}
			if ((paramMessage.obj instanceof PaperInfo)) {
				this.activity.paperInfo = ((PaperInfo) paramMessage.obj);
				PaperInfo tmpP = this.activity.paperInfo;
				if (tmpP != null) {
					l = this.activity.paperInfo.b();
				} else {
					l = 0;
				}
				this.activity.totalQuestions = (this.activity.loadedQuestions = l);

				if (this.activity.paperInfo == null
						|| this.activity.paperInfo.a() == null
						|| this.activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.a());
				}

				this.activity.loadMoreQuestions();
			}
			return;
		case 8:
			this.activity.requesting = false;
			PageResult result8 = (PageResult) paramMessage.obj;

			if (arg == 10009)
				if (this.activity.requestCount == 1.0) {
					this.activity.showStatus(Integer.valueOf(2130837572),
							this.activity.getString(2131230908),
							this.activity.networkCallback, false);
					return;
				} else {
					this.activity.requestCount -= 1.0;
				}

			if (result8 == null) {
				this.activity.paperInfo = null;
			} else {
				this.activity.paperInfo = (PaperInfo) result8.c();
			}

			if (this.activity.paperInfo != null) {
				// resetPages runs before the new totals are set, so totals always come from this
				// result.
				this.activity.resetPages();
				this.activity.totalQuestions = (this.activity.loadedQuestions = result8
						.b());

				this.activity.extraCode = (this.activity.paperInfo.c());

				if (activity.paperInfo == null
						|| activity.paperInfo.a() == null
						|| activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.a());
				}

				this.activity.loadMoreQuestions();
			} else {
				// With no data, a toast is shown only after the first page; on page one nothing is
				// shown.
				if (this.activity.requestCount > 1.0) {

					ToastUtil.showToast(this.activity.context, paramMessage.obj
							.toString());
				}
			}

			return;
		case 9:
			this.activity.requesting = false;
			PageResult result9 = (PageResult) paramMessage.obj;

			// Unlike the other branches, a 10009 on a later page does not decrement requestCount.
			if ((arg == 10009)
					&& (this.activity.requestCount == 1.0)) {
				this.activity.showStatus(Integer.valueOf(2130837572),
						this.activity.getString(2131230908),
						this.activity.networkCallback, false);
				return;
			}

			if (result9 == null) {
				this.activity.paperInfo = null;
			} else {
				this.activity.paperInfo = (PaperInfo) result9.c();
			}

			if (this.activity.paperInfo != null) {
				this.activity.resetPages();
				this.activity.totalQuestions = (this.activity.loadedQuestions = result9
						.b());

				this.activity.extraCode = (this.activity.paperInfo.c());

				if (activity.paperInfo == null
						|| activity.paperInfo.a() == null
						|| activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.a());
				}

				this.activity.loadMoreQuestions();
			}
			return;
		case 10:
			this.activity.requesting = false;
			PageResult result10 = (PageResult) paramMessage.obj;

			if (arg == 10009)
				if (this.activity.requestCount == 1.0) {
					this.activity.showStatus(Integer.valueOf(2130837572),
							this.activity.getString(2131230908),
							this.activity.networkCallback, false);
					return;
				} else {
					this.activity.requestCount -= 1.0;
				}

			if (result10 == null) {
				this.activity.paperInfo = null;
			} else {
				this.activity.paperInfo = (PaperInfo) result10.c();
			}

			if (this.activity.paperInfo != null) {
				this.activity.resetPages();
				this.activity.totalQuestions = (this.activity.loadedQuestions = result10
						.b());

				this.activity.extraCode = (this.activity.paperInfo.c());

				if (activity.paperInfo == null
						|| activity.paperInfo.a() == null
						|| activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.a());
				}

				this.activity.loadMoreQuestions();
			}
			return;
		case 11:
			this.activity.requesting = false;
			PageResult localPageResult2 = (PageResult) paramMessage.obj;

			if (arg == 10009)
				if (this.activity.requestCount == 1.0) {

					this.activity.showStatus(Integer.valueOf(2130837572),
							this.activity.getString(2131230908),
							this.activity.networkCallback, false);
					return;
				} else {
					this.activity.requestCount -= 1.0;
				}
			if (localPageResult2 == null) activity.paperInfo = null;
			else activity.paperInfo = ((PaperInfo)localPageResult2.c());

			if (activity.paperInfo != null) {
				this.activity.resetPages();
				this.activity.totalQuestions = (this.activity.loadedQuestions = localPageResult2.b());

				this.activity.extraCode = (this.activity.paperInfo.c());

				if (this.activity.paperInfo == null
						|| this.activity.paperInfo.a() == null
						|| this.activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.a());
				}

				this.activity.loadMoreQuestions();
			}
			return;
		case 12:
			this.activity.requesting = false;
			PageResult result1 = (PageResult) paramMessage.obj;

			if (arg == 10009)
				if (this.activity.requestCount == 1.0) {
					this.activity.showStatus(Integer.valueOf(2130837572),
							this.activity.getString(2131230908),
							this.activity.networkCallback, false);
					return;
				} else {
					this.activity.requestCount -= 1.0;
				}

			if (result1 == null) {
				this.activity.paperInfo = null;
			} else {
				this.activity.paperInfo = (PaperInfo) result1.c();
			}

			if (this.activity.paperInfo != null) {
				this.activity.resetPages();
				this.activity.totalQuestions = (this.activity.loadedQuestions = result1
						.b());

				this.activity.extraCode = (this.activity.paperInfo.c());

				if (activity.paperInfo == null
						|| activity.paperInfo.a() == null
						|| activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.a());
				}

				this.activity.loadMoreQuestions();
			} else {
				if (this.activity.requestCount > 1.0) {

					ToastUtil.showToast(this.activity.context, paramMessage.obj
							.toString());
				}
			}

			return;
		case 13:
		case 14:
			this.activity.requesting = false;
			PageResult result = (PageResult) paramMessage.obj;

			if (arg == 10009)
				if (this.activity.requestCount == 1.0) {
					this.activity.showStatus(Integer.valueOf(2130837572),
							this.activity.getString(2131230908),
							this.activity.networkCallback, false);
					return;
				} else {
					this.activity.requestCount -= 1.0;
				}
			if (result == null) {
				this.activity.paperInfo = null;
			} else {
				this.activity.paperInfo = ((PaperInfo) result.c());
			}
			if (this.activity.paperInfo != null) {
				this.activity.resetPages();
				this.activity.totalQuestions = (this.activity.loadedQuestions = result
						.b());

				this.activity.extraCode = (this.activity.paperInfo.c());

				if (activity.paperInfo == null
						|| activity.paperInfo.a() == null
						|| activity.pendingQuestions == null) {
				} else {
					this.activity.pendingQuestions
							.addAll(this.activity.paperInfo
									.a());
				}

				this.activity.loadMoreQuestions();
			} else {
				if (this.activity.requestCount > 1.0) {

					ToastUtil.showToast(this.activity.context, paramMessage.obj
							.toString());
				}
			}

			return;
		default:
		}

	}

	@Override
	public void c() {
		this.activity.loadingFlag = false;
		switch (this.activity.requestTask.a()) {
		case 2:
		case 4:
		case 6:
		case 8:
		case 9:
		case 11:
		case 12:
			// This case falls through on purpose into default, which chooses between the dialog
			// and hiding the progress.
			this.activity.loadingFlag = true;
		default:
			if ((!this.activity.loadingFlag)
					|| (this.activity.requestCount <= 0.0))
				this.activity.hideProgress();
			else
				this.activity.confirmDialog = new LoadingDialog(
						this.activity.context, 2131230883, false);
		}

	}

	@Override
	public void d() {
		// Dismisses the loading dialog if one was created.
		if (this.activity.confirmDialog != null)
			this.activity.confirmDialog.c();
	}

	@Override
	public void d(Message paramMessage) {
		if (this.activity.requestTask.a() == 1) {
			this.activity.showStatus(Integer.valueOf(2130837597),
					this.activity.getString(2131230900),
					this.activity.networkCallback, true);
			this.activity.requestTask.a(1);
		} else {
			e(paramMessage);
		}
	}

	@Override
	public void e(Message paramMessage) {
		if (this.activity.requestTask.a() == 1) {
			this.activity.showStatus(Integer.valueOf(2130837597),
					this.activity.getString(2131230900),
					this.activity.networkCallback, true);
			this.activity.requestTask.a(1);
		} else {
			f(paramMessage);
		}
	}

	@Override
	public void f(Message paramMessage) {
		if (this.activity.requestTask.a() == 1) {
			// This last link uses a different icon than d and e, but the same retry.
			this.activity.showStatus(Integer.valueOf(2130837594),
					this.activity.getString(2131230901),
					this.activity.networkCallback, true);
			this.activity.requestTask.a(1);
		} else {
			a(paramMessage);
		}
	}
}
