/*
 * Loads the information screen and lays it out. doRequest asks ApiCallback for data scoped to the
 * current class, area and user. onSuccess clears and refills the activity's five lists from the
 * returned map, then rebuilds the carousel, navigation grid, category rows, course card, special
 * banner and extra tab rows. The request type held by eventRegistry decides the feedback: type 1
 * uses the full-screen loading and status views, and type 2 calls onLoad on the scroll view and
 * reports errors as a toast.
 */
package com.example.examda.activity;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.api.ApiCallback;
import com.example.examda.entitys.NewsItem;
import com.example.examda.entitys.PageResult;
import com.example.examda.data.UserManager;
import com.example.examda.view.ToastUtil;
import com.bravoza.library.handler.ImageLoader;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.Collection;
import java.util.Map;

// request state 1 is the first load, 2 is a pull-to-refresh
class InformationHandler extends NetworkCallback {
	final E12_InformationActivity activity;

	InformationHandler(E12_InformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// Only a first load covers the screen with the loading view; a refresh shows nothing here.
		if (activity.eventRegistry.getRequestType() == 1) {
			activity.showLoading();
		}
	}

	@Override
	public void onFinish() {
		// Only a refresh calls onLoad on the scroll view; a first load leaves it alone.
		if (activity.eventRegistry.getRequestType() == 2) {
			activity.scrollView.onLoad();
		}
	}

	@Override
	public Message doRequest() {
		ApiCallback callback = new ApiCallback();
		// The current class id fills both class parameters, and the numeric area code becomes a
		// string by appending "".
		return callback.requestInformation(activity.context, activity.appState.getCurrentClass(activity.context).getClassId(), activity.appState.getCurrentClass(activity.context).getClassId()
				, activity.appState.getCurrentArea(activity.context).getAreaCode() + "", UserManager.getUserInfo(activity.context).getUserId());
	}

	@Override
	public void onSuccess(Message msg) {
		int i;
		// A null message, or a request type other than 1 or 2, leaves the screen unchanged.
		if (msg != null) {
			switch (activity.eventRegistry.getRequestType()) {
			case 1:
			case 2:
				activity.hideLoading();
				PageResult pr = (PageResult) msg.obj;
				// The map keys differ from the field names: newsList fills questionList, flashList
				// fills latestList, courseList fills studyList, specialList fills examList, and
				// navList fills newsList.
				Map<String, Object> dataMap = (Map<String, Object>) pr.getData();

				// Every list is cleared before it is refilled, so a refresh replaces earlier
				// content instead of adding to it.
				activity.questionList.clear();
				activity.latestList.clear();
				activity.studyList.clear();
				activity.examList.clear();
				activity.newsList.clear();

				activity.questionList.addAll((Collection<NewsItem>) dataMap.get("newsList"));
				activity.latestList.addAll((Collection<NewsItem>) dataMap.get("flashList"));
				activity.studyList.addAll((Collection<NewsItem>) dataMap.get("courseList"));
				activity.examList.addAll((Collection<NewsItem>) dataMap.get("specialList"));
				activity.newsList.addAll((Collection<NewsItem>) dataMap.get("navList"));

				activity.consultCache.init(activity.context, activity.latestList, activity.hotViewPager, activity.bannerContainer, activity.headerLayout, activity.bannerTitle, 0, activity.getSupportFragmentManager());
				// When there are fewer than 8 navigation entries, one extra entry of type 9, not
				// marked new, is added. With 5 entries the grid gets 6; with 8 or more, nothing is
				// added.
				if (activity.newsList.size() < 8) {
					NewsItem letuionItem = new NewsItem();
					letuionItem.setType(9);
					letuionItem.setTitle("网校课程");
					letuionItem.setNew(false);
					activity.newsList.add(letuionItem);
				}
				activity.gridAdapter.notifyDataSetChanged();
				// Both containers are emptied so repeated loads do not stack duplicate rows.
				activity.categoryLayout.removeAllViews();
				activity.tabLayout.removeAllViews();

				// With at least two questions, slots 0 and 1 become question rows and slot 2
				// becomes the course card. Item 0 always gets isHr true; item 1 gets it only when
				// a course card will follow.
				if (activity.questionList.size() >= 2) {
					for (i = 0; i < 3; i++) {
						if (i < 2) {
							boolean isHr = (i == 1) ? (((activity.studyList != null) && (activity.studyList.size() > 0)) ? true : false) : true;
							View v = activity.createItemView(i, isHr);
							activity.categoryLayout.addView(v);
						} else {
							// The course card needs a non-empty studyList. It shows the first
							// course, with the teacher name after a label, and caches the image
							// under the class id.
							if ((activity.studyList != null) && (activity.studyList.size() > 0)) {
								View v = LayoutInflater.from(activity.context).inflate(R.layout.e12_listen_item, null);
								ImageView iv = (ImageView) v.findViewById(R.id.studyImgIV);
								TextView courTV = (TextView) v.findViewById(R.id.courTV);
								TextView techerTV = (TextView) v.findViewById(R.id.techerTV);
								if ((activity.studyList != null) && (activity.studyList.size() > 0)) {
									courTV.setText(activity.studyList.get(0).getCourseName());
									techerTV.setText("主讲人："+activity.studyList.get(0).getTeacherName());
									ImageLoader.getImageLoader().loadImageCache2SD(activity.studyList.get(0).getImageUrl(), activity.studyList.get(0).getClassId(), "/.233/233/CONSULT",
											iv, 8421505, R.drawable.consult_default_image);
									v.setOnClickListener(new CourseClickListener(this));
								}

								activity.categoryLayout.addView(v);
							}
						}
					}
				}

				// The special banner shows the first examList entry; when that list is empty, the
				// banner is hidden together with bannerDiv.
				if (activity.examList.size() > 0) {
					activity.findViewById(R.id.bannerLayout).setVisibility(View.VISIBLE);
					activity.findViewById(R.id.bannerDiv).setVisibility(View.VISIBLE);
					activity.titleView.setText(activity.examList.get(0).getDisplayName());
					if ((activity.examList.get(0).getDisplayName() == null) || (activity.examList.get(0).getDisplayName().equals(""))) {
						activity.titleView.setText(activity.examList.get(0).getTitle());
					}
					activity.subtitleView.setText(activity.examList.get(0).getSummary());
					if ((activity.examList.get(0).getDate() == null) || (activity.examList.get(0).getDate().equals(""))) {
						activity.countView.setVisibility(View.GONE);
					} else {
						// Characters 5 to 9 are shown, so the date needs at least 10 characters;
						// for text in yyyy-MM-dd form this is the month and day.
						activity.countView.setText(activity.examList.get(0).getDate().substring(5, 10));
					}

					// 1、置顶：1 置顶 或是 0  非置顶
					if (activity.examList.get(0).getTopFlag() == 0) {
						activity.footerTextView.setVisibility(View.GONE);

					} else {
						activity.footerTextView.setVisibility(View.VISIBLE);
						activity.footerTextView.setText(activity.getResources().getString(R.string.information_top));
					}

					// 2、是否提额信息：1 是 或是 0  否
					if (activity.examList.get(0).getFeatureFlag() == 0) {
						// With featureFlag 0, visibility is set from topFlag again, which gives
						// the same result as the step above.
						activity.footerTextView.setVisibility(activity.examList.get(0).getTopFlag() == 0 ? View.GONE : View.VISIBLE);
					} else {
						// A set featureFlag overwrites any top label with the feature text, colour
						// and background, so when both flags are 1 the feature text is shown.
						activity.footerTextView.setText(activity.getResources().getString(R.string.information_feature));
						activity.footerTextView.setTextColor(activity.getResources().getColor(R.color.city_selected));
						activity.footerTextView.setBackgroundResource(R.drawable.bg_tag_feature);
						activity.footerTextView.setVisibility(View.VISIBLE);
					}

					// 3、是否有视频：1 有  0 无

					if (activity.examList.get(0).getVideoFlag() == 0) {
						activity.badgeImage.setVisibility(View.GONE);
					} else {
						activity.badgeImage.setVisibility(View.VISIBLE);

					}

					// The banner image is loaded only when picPath is non-empty; otherwise
					// bannerImage keeps whatever it showed before.
					if ((activity.examList.get(0).getPicPath() != null) && (!activity.examList.get(0).getPicPath().equals(""))) {

						ImageLoader.getImageLoader().loadImageCache2SD(activity.examList.get(0).getPicPath(), activity.examList.get(0).getId(), "/.233/233/CONSULT",
								activity.bannerImage, 8421505, R.drawable.consult_default_image);

					}
					activity.findViewById(R.id.bannerLayout).setOnClickListener(new SpecialClickListener(this));
				} else {
					activity.findViewById(R.id.bannerLayout).setVisibility(View.GONE);
					activity.findViewById(R.id.bannerDiv).setVisibility(View.GONE);
				}
				// Questions beyond the first two go to tabLayout, each with isHr true. With 5
				// questions, items 2, 3 and 4 are added; with 2 or fewer, none are.
				if (activity.questionList.size() > 2) {
					for (i = 0; i < activity.questionList.size() - 2; i++) {

						View v = activity.createItemView(i + 2, true);

						activity.tabLayout.addView(v);

					}
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onNoNetwork(Message msg) {
		// On the first load each failure shows a full-screen retry; on a refresh, no-network falls
		// through timeout and server error to failure, which shows a toast.
		if (activity.eventRegistry.getRequestType() == 1) {
			activity.showStatus(R.drawable.icon_no_network, activity.getString(R.string.network_error), activity.requestCallback, true);
		} else {
			onTimeout(msg);
		}

	}

	@Override
	public void onTimeout(Message msg) {
		if (activity.eventRegistry.getRequestType() == 1) {
			activity.showStatus(R.drawable.icon_no_network, activity.getString(R.string.network_error), activity.requestCallback, true);
		} else {
			onServerError(msg);
		}
	}

	@Override
	public void onServerError(Message msg) {
		if (activity.eventRegistry.getRequestType() == 1) {
			activity.showStatus(R.drawable.icon_server_error, activity.getString(R.string.server_error), activity.requestCallback, true);
		} else {
			onFailure(msg);
		}
	}

	@Override
	public void onFailure(Message msg) {
		if (activity.eventRegistry.getRequestType() == 1) {
			activity.showStatus(R.drawable.icon_load_failure, activity.getString(R.string.load_failure), activity.requestCallback, true);
		} else {
			// Every refresh failure ends here and shows msg.obj, which must be a String, as the
			// toast text.
			ToastUtil.showToast(activity.context, (String) msg.obj);
		}
	}
}
