/*
 * Network callback for the VIP question-list screen. For request type 1, doRequest fetches the
 * chapter list for the activity's classId. onSuccess splits that list by public flag into a VIP
 * group and another group, then builds one titled section per non-empty group. It also saves each
 * chapter's pay flag and notes whether any chapter is bought, which then drives the free-access
 * button, the banner and the follow-up user-info and VIP-list requests. onStart shows loading, and
 * onFailure shows an error status wired to the activity's response listener.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.module.newQuesBank.entitys.ClassCourse;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.ArrayList;
import java.util.List;

class VipQuesListHandler extends NetworkCallback {

    final VA01_VipQuesListActivity activity;

    VipQuesListHandler(VA01_VipQuesListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
        activity.showLoading();
    }

	@Override
	public void onFailure(Message msg) {
		activity.showStatus(R.drawable.error_request_image,
                activity.getString(R.string.qsbankrequesterror),
				activity.responseListener, true);
    }

	@Override
	public void onSuccess(Message msg) {
		switch (activity.eventRegistry.getRequestType()) {

		case 1:
			final List<ClassCourse> classCourseList = (List<ClassCourse>) msg.obj;
			// A null or empty list shows the no-data status and cancels request type 1 instead of
			// building sections.
			if (classCourseList == null || classCourseList.size() == 0) {
				activity.showStatus(R.drawable.error_null_image,
                        activity.getString(R.string.qsbanknodata),
                        activity.responseListener, true);
				activity.eventRegistry.cancel(1);

				return;
			}
			activity.hideLoading();

			// 当前有无已购买的章节
			boolean hasOpen = false;
			List<ClassCourse> vipList = new ArrayList<ClassCourse>();
			List<ClassCourse> telList = new ArrayList<ClassCourse>();
			for (ClassCourse classCouse : classCourseList) {
				if (classCouse.getPublicFlag() == 1) {
					vipList.add(classCouse);
				} else {
					telList.add(classCouse);
				}
			}

			// sectionSize is 2 when both groups have items and 1 when only one does; 0 cannot
			// occur here, because each chapter lands in exactly one group and the list is
			// non-empty.
			int sectionSize = vipList.size() > 0 && telList.size() > 0 ? 2
					: vipList.size() > 0 || telList.size() > 0 ? 1 : 0;
			LinearLayout chaptersParentLayout = (LinearLayout) activity.findViewById(
                    R.id.ly_chapter_list);
			chaptersParentLayout.removeAllViews();
			for (int section = 0; section < sectionSize; section++) {
				View chaptersView = View.inflate(activity.context,
                        R.layout.na01_chapter_layout, null);
				TextView chapterTitle = (TextView) chaptersView
						.findViewById(R.id.tv_chapter_title);
				// Titles follow the section index, not the group, so when only the non-VIP group
				// exists, its single section 0 carries the VIP title.
				if (section == 0) {
					chapterTitle.setText(activity.getString(
                            R.string.vip_section));
				} else if (section == 1) {
					chapterTitle.setText(activity.getString(
                            R.string.tel_section));
				}
				LinearLayout chaptersLayout = (LinearLayout) chaptersView
						.findViewById(R.id.ly_chapters_layout);

				// The second branch fills section 1 when both groups exist, and section 0 when
				// only the non-VIP group exists.
				if (section == 0 && vipList.size() > 0) {
					int index = 0;
					for (ClassCourse classCourse : vipList) {
						View currentView = activity.buildChapterView(classCourse);
						// The divider is hidden only on the last chapter of a group; with 3
						// chapters, indices 0 and 1 show it and index 2 hides it.
						currentView.findViewById(R.id.line)
								.setVisibility(
										index == vipList.size() - 1 ? View.GONE
												: View.VISIBLE);
						chaptersLayout.addView(currentView);
						// Once any chapter has payFlag 1, hasOpen stays true through the rest of
						// both groups.
						if (!hasOpen) {
							hasOpen = ( classCourse.getPayFlag() == 1);
						}
						// Each pay flag is stored under the chapter's child id turned into a
						// string key.
						String key = classCourse.getClassChildId() + "";
						activity.appState.savePayFlag(activity.context, key, classCourse.getPayFlag());
						index++;
					}
				} else if (telList.size() > 0
						&& (section == 1 || sectionSize == 1)) {
					int index = 0;
					for (ClassCourse classCourse : telList) {
						View currentView = activity.buildChapterView(classCourse);
						currentView.findViewById(R.id.line)
								.setVisibility(
										index == telList.size() - 1 ? View.GONE
												: View.VISIBLE);
						chaptersLayout.addView(currentView);
						if (!hasOpen) {
							hasOpen = ( classCourse.getPayFlag() == 1);
						}
						String key = classCourse.getClassChildId() + "";
						activity.appState.savePayFlag(activity.context, key, classCourse.getPayFlag());
						index++;
					}
				}
				chaptersParentLayout.addView(chaptersView);
			}

			activity.isRefreshing = hasOpen;

			// Under free access the buy button shows the free-permission text, selectedPosition
			// becomes -1, and the method returns before the banner and follow-up requests.
			if (activity.appState.isFreeAccess(activity.context)) {
				activity.buyButton.setVisibility(View.VISIBLE);
				activity.buyButton.setText(activity.getString(
                        R.string.freeallpermit));
				activity.selectedPosition = -1;
				return;
			}
			// The banner shows only when nothing is bought; user info is requested only when
			// something is, and the VIP list is requested in both cases.
			activity.bannerLayout.setVisibility(hasOpen ? View.GONE : View.VISIBLE);
			if (hasOpen) {
				activity.requestUserInfo();
			}

			activity.requestVipList();

			break;

		default:
			break;
		}
	}

	@Override
	public Message doRequest() {
		// Any request type other than 1 returns null.
		Message msg = null;

		switch (activity.eventRegistry.getRequestType()) {
		case 1:
			msg = new ExamRequest().getChapterCondition(activity.context, activity.classId);

			break;

		default:
			break;
		}

		return msg;
	}

}
