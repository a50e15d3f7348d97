/*
 * Network callback that loads chapter progress for the learning point screen and builds its UI.
 * doRequest fetches the status list for the activity's class and chapter; onStart shows loading,
 * and onFailure or onSuccess hides it. On success, item 0 fills the header and each later item is
 * inflated as a clickable row. The listeners in this package reach the activity through the
 * activity field.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.module.newQuesBank.entitys.KnowledgeProgress;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识点Handler
 *
 */
class LearningPointHandler extends com.bravoza.library.methods.networking.NetworkCallback {
	
	final VA08_LearningPointActivity activity;
	LearningPointHandler(VA08_LearningPointActivity activity){
		this.activity=activity;
	}

	@Override
	public void onStart()
	{
		activity.showLoading();
	}

	@Override
	public void onFailure(Message msg)
	{
		activity.hideLoading();
		// Error code 10001 shows a confirm dialog asking the user to log in again, instead of a
		// status page. Of its two button actions, one does nothing and the other opens the login
		// screen.
		if (msg.arg2 == 10001)
		{
			ConfirmDialog.show(activity.context, R.string.dialog_prompt_title,
					activity.getString(R.string.ts_vip_student), R.string.again_login, R.string.cancel,
					new EmptyClickListener(this),
					new LoginClickListener(this));
		}
		else
			if (activity.loadState == 1)
			{
				// loadState 1 is set after an empty result, so a failure on a later reload shows
				// the retry status page rather than a toast.
				activity.showStatus(R.drawable.main_data_exception, activity.getString(R.string.data_exception), activity.dataCallback, true);
			}
			else if (msg.arg2 == 10007)
			{
				// Error code 10007 also shows the data exception status page. Any other error only
				// toasts the message text carried in msg.obj.
				activity.showStatus(R.drawable.main_data_exception, activity.getString(R.string.data_exception), activity.dataCallback, true);
			}
			else
			{
				ToastUtil.showToast(activity.context, (String) msg.obj);
			}
	}

	@Override
	public void onSuccess(Message msg)
	{
		activity.hideLoading();

		List<KnowledgeProgress> items = (List<KnowledgeProgress>) msg.obj;
		// A null or empty list shows the no-content status and records loadState 1 before
		// returning, leaving the header and rows untouched.
		if (items == null || items.size() == 0)
		{
			activity.showStatus(R.drawable.main_no_content, activity.getString(R.string.no_content), activity.dataCallback, true);
			activity.loadState = 1;
			return;
		}
		activity.findViewById(R.id.container_root).setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);

		// Item 0 always fills the header, and the rows start at index 1, so a one-item list gives
		// a header and no rows.
		KnowledgeProgress chapter = items.get(0);
		// title
		((TextView) activity.findViewById(R.id.text_title)).setText(chapter.getChapterName());
		// lp
		ProgressBar mProgress = (ProgressBar) activity.findViewById(R.id.lp_chapter);
		mProgress.setMax(chapter.getProblemCount());
		mProgress.setProgress(chapter.getFinishCount());
		// text
		String s2 = String.format(activity.getString(R.string.practice_time_text), chapter.getFinishCount(), chapter.getProblemCount());
		((TextView) activity.findViewById(R.id.text_practice_time)).setText(s2);

		// The forecast detail link is shown only when the launch intent carries isForecast 1.
		int isForecast = activity.getIntent().getIntExtra("isForecast", 0);
		activity.findViewById(R.id.text_forecast_detail).setVisibility(isForecast == 1 ? View.VISIBLE : View.GONE);
		activity.findViewById(R.id.text_forecast_detail).setOnClickListener(new DetailWebClickListener(this, chapter));
		//知点详情页面进入
		Button btn_learning = (Button) activity.findViewById(R.id.btn_learning);
		// The learn button is visible only for classType 1, but it gets its listener in every
		// case.
		btn_learning.setVisibility(activity.classType == 1 ? View.VISIBLE : View.GONE);
		btn_learning.setOnClickListener(new ExamPointDetailClickListener(this, chapter));

		List<KnowledgeProgress> list2 = new ArrayList<KnowledgeProgress>();
		list2.addAll(items);

		// 其余章节
		LinearLayout layout_container = (LinearLayout) activity.findViewById(R.id.layout_container);
		if (layout_container != null)
		{
			layout_container.removeAllViews();
		}
		for (int i = 1; i < list2.size(); i++)
		{
			chapter = list2.get(i);

			View view = View.inflate(activity.context,R.layout.view_chapter,null);
			// icon
			TextView text_icon = (TextView) view.findViewById(R.id.text_icon);
			// title
			TextView text_title = (TextView) view.findViewById(R.id.text_chapter_title);
			// lp
			ProgressBar mProgress2 = (ProgressBar) view.findViewById(R.id.lp_chapter_item);
			// text
			TextView text_practice_time2 = (TextView) view.findViewById(R.id.text_chapter_practice_time);

			// Status 0 shows the unstudied flag, status 2 shows the studied flag, and any other
			// value shows the in-progress flag.
			if (chapter.getStatus() == 0){
				text_icon.setBackgroundResource(R.drawable.review_icon_flag5);
				text_icon.setText(activity.getString(R.string.unstudy));
			}else if (chapter.getStatus() == 2){
				text_icon.setBackgroundResource(R.drawable.review_icon_flag);
				text_icon.setText(activity.getString(R.string.studied));
			}else {
				text_icon.setBackgroundResource(R.drawable.review_icon_flag2);
				text_icon.setText(activity.getString(R.string.studing));
			}
			
			text_title.setText(chapter.getChapterName());
			mProgress2.setMax(chapter.getProblemCount());
			mProgress2.setProgress(chapter.getFinishCount());
			String text2 = String.format(activity.getString(R.string.practice_time_text), chapter.getFinishCount(), chapter.getProblemCount());
			text_practice_time2.setText(text2);
			// 点击事件(进入考点详情)
			view.setOnClickListener(new ChapterItemClickListener(this, chapter));
			layout_container.addView(view);
		}

	}
	@Override
	public Message doRequest()
	{
		// Requests the chapter status for the activity's classId and chapterId; the final argument
		// 1 is passed as given.
		return new ExamRequest().getChapterStatus(activity.context, activity.classId, activity.chapterId, 1);
	}
}
