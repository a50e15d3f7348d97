/*
 * Binds the mock exam screen's paper list and routes taps. The activity owns the download state:
 * the queue lists examdaSectionIdList and postionList, the finished list examdaSectionIdTreeList,
 * and the current price and audio flag. Each row shows one of three states from these. A tap on
 * the state queues the paper, and only the paper entering an empty queue starts the chain. A tap
 * on the row opens the paper's detail, or opens the exam directly when the paper is downloaded and
 * there is no network.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.db.DownloadDao;
import com.example.examda.module.newQuesBank.entitys.PaperDetailEntity;
import com.example.examda.module.newQuesBank.entitys.QuestionEntity;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;
import com.bravoza.library.methods.network.NetworkChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷列表 of NQ07: name, question count and state of each paper. A row opens the paper's detail
 * (NQ08, or offline a downloaded paper in the exam); in download mode (isDownload) its button queues the
 * paper for download, which QuestionSubmitCallback works through one paper at a time.
 */
class PaperListAdapter extends BaseAdapter {

	final NQ07_MockExamActivity activity;
	/**
	 * Replaced by addData, which stores the caller's list reference; later changes to that list
	 * show after notifyDataSetChanged.
	 */
	private List<QuestionEntity> items = new ArrayList<QuestionEntity>();

	PaperListAdapter(NQ07_MockExamActivity activity) {
		this.activity = activity;
	}

	/** 设置列表数据 (the callbacks pass the whole list, the loaded pages). */
	void addData(List<QuestionEntity> data) {
		// A null list is allowed and shows no rows.
		items = data;
	}

	List<QuestionEntity> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 已下载: kept in DownloadDao (initSectionIdList) or just finished. */
	boolean isDownloaded(QuestionEntity item) {
		// A downloadState of 100 marks a download finished in this session. The id list covers
		// papers kept from earlier.
		return item.getDownloadState() == 100 || activity.examdaSectionIdTreeList.contains(item.getPaperId());
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.nq07_paper_item, parent, false);
		}
		final QuestionEntity item = items.get(position);
		((TextView) convertView.findViewById(R.id.nq07_paper_name)).setText(item.getPaperName());
		((TextView) convertView.findViewById(R.id.nq07_paper_count)).setText(
				item.getQuestionCount() + activity.getString(R.string.nq07_question_unit));
		TextView state = (TextView) convertView.findViewById(R.id.nq07_paper_state);
		// Checked in order: downloaded, then queued (shows downloadState in the text, 1 right
		// after queuing), then not downloaded.
		boolean downloaded = isDownloaded(item);
		if (downloaded) {
			state.setText(R.string.nq07_downloaded);
		} else if (activity.examdaSectionIdList.contains(item.getPaperId())) {
			state.setText(activity.getString(R.string.nq07_downloading, item.getDownloadState()));
		} else {
			state.setText(R.string.nq07_download);
		}
		// The download button shows in download mode only; a tap queues the paper once.
		state.setVisibility(activity.isDownload || downloaded ? View.VISIBLE : View.GONE);
		state.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Repeats the row's checks at tap time, so a second tap on an already queued or
				// finished paper adds nothing.
				if (activity.isDownload && !isDownloaded(item) && !activity.examdaSectionIdList.contains(item.getPaperId())) {
					queue(item, position);
				}
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDetail(item);
			}
		});
		return convertView;
	}

	/** Queues the paper; the first one starts the chain (integral, then the paper, then its audio). */
	void queue(QuestionEntity item, int position) {
		// Read before the add: only the paper that enters an empty queue starts the chain. Papers
		// queued while a download runs wait for the chain to reach them.
		boolean idle = activity.examdaSectionIdList.isEmpty();
		activity.examdaSectionIdList.add(item.getPaperId());
		// Kept in step with examdaSectionIdList, so the queued paper's row position can be found
		// by the same index.
		activity.postionList.add(position);
		// Marks the row as queued at once, before any download work starts.
		item.setDownloadState(1);
		notifyDataSetChanged();
		if (!idle) {
			return;
		}
		// Price and audio flag are set only for the paper that starts the chain.
		activity.integral = item.getPrice();
		activity.noAudio = 0;
		activity.startNextPaper(new SubmitRetryClickListener((QuestionSubmitCallback) activity.onSubmitQueueTaskListener));
	}

	/**
	 * 跳到试卷详情 (NQ08); a downloaded paper with no network opens at once in the exam (NQ09), which
	 * reads the pages DownloadDao kept. The list reloads when the user comes back (NQ07.paper).
	 */
	void openDetail(QuestionEntity item) {
		// Set before leaving, so the activity reloads the list when the user comes back.
		activity.paper = true;
		// A downloaded paper still opens the online detail screen when the network is up; only
		// offline does it go straight to the exam.
		boolean local = isDownloaded(item) && !new NetworkChecker().isConnected(activity.context);
		Intent intent = new Intent(activity.context, local ? NQ09_NewExamActivity.class : NQ08_ExamPaperDetailActivity.class);
		intent.putExtra("paperId", item.getPaperId());
		intent.putExtra("paperMode", item.getPaperMode());
		intent.putExtra("completeTF", item.getExerciseStatus());
		intent.putExtra("classId", activity.ClassId);
		intent.putExtra("md5", item.getMd5());
		// Special-exam mode when the activity's spe flag is set, otherwise mock exam.
		intent.putExtra("examFlag", activity.spe ? ExamTypeEnum.SPECIALEXAMTYPE.TYPEVALUE
				: ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE);
		// Both extras carry the same value, true only for the offline path.
		intent.putExtra("isloc", local);
		intent.putExtra("isDownload", local);
		if (local) {
			// the paper's kept detail, which the exam hands to its report (name, full score, time)
			intent.putExtra("paperDetail", PaperDetailEntity.fromReply(DownloadDao.getInstance(activity.context).queryPaper(item.getPaperId())));
		}
		activity.startActivity(intent);
	}
}
