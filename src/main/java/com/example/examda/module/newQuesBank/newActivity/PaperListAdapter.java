/*
 * Supplies the rows of the mock-exam paper list from the QuestionEntity list given to setPapers.
 * Each row shows the title, a type icon, the question count, size and exercise status. Its state
 * icon comes from the activity's downloadingIds and downloadedIds and is visible only in select
 * mode. The row's two buttons get an OpenPaperDetailListener and a PaperClickListener, and
 * selectPaper is the shared step those listeners use to queue a paper in the activity's download
 * state.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.entitys.QuestionEntity;
import com.example.examda.util.TextStyleUtil;

import java.util.List;

class PaperListAdapter extends BaseAdapter {

	List<QuestionEntity> papers;

	public PaperListAdapter(NQ07_MockExamActivity nQ07_MockExamActivity) {

		this.activity = nQ07_MockExamActivity;

	}

	public void setPapers(List<QuestionEntity> papers) {
		this.papers = papers;
	}

	public List<QuestionEntity> getPapers() {
		return papers;
	}

	public int getCount() {
		int count = (papers != null) ? papers.size() : 0;
		return count;
	}

	public Object getItem(int position) {
		Object item = null;
		item = papers.get(position);
		return item;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		PaperViewHolder holder = null;
		
		// 尝试重用View
		if (convertView == null) {
			
			// 加载条目布局
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.item_examinating, null);
			
			// The holder is stored as the tag, so findViewById runs only when a row is first
			// inflated.
			holder = new PaperViewHolder(this, convertView);
			convertView.setTag(holder);
			
		} else {
			
			holder = (PaperViewHolder) convertView.getTag();
		}

		QuestionEntity item = null;
		item = (papers != null) ? papers.get(position) : null;

		if (item != null) {

			final String paperId = item.getPaperId();
			// A type icon shows in special-exam mode, or when the picture, audio or text flag
			// equals 1. In that case the title gets three leading tabs.
			boolean pic = activity.isSpecialExam ? true : (item.getPictureFlag() == 1) ? true
					: ((item.getAudioFlag() == 1) ? true
							: (item.getTextFlag() == 1) ? true
									: false);

			String name = pic ? "\t\t\t" + item.getPaperName() : item.getPaperName();

			holder.titleView.setText(name);

			// Picture wins over audio and audio over text. A paper with no flag set still gets the
			// text icon, but it stays hidden because pic is false.
			int resId = activity.isSpecialExam ? R.drawable.qt_picture
					: item.getPictureFlag() == 1 ? R.drawable.qt_picture
							: item.getAudioFlag() == 1 ? R.drawable.qt_audio
									: item.getTextFlag() == 1 ? R.drawable.qt_text
											: R.drawable.qt_text;

			holder.typeIcon
					.setVisibility(pic ? View.VISIBLE : View.GONE);
			holder.typeIcon.setImageDrawable(activity.getResources()
					.getDrawable(resId));

			holder.countView.setText(new StringBuilder().append(item.getQuestionCount())
					.append(activity.getString(R.string.title_subject_number))
					.toString());

			String size = TextStyleUtil.formatSize(item.getFileSize());
			holder.sizeView.setText(new StringBuilder("").append(size)
					.toString());

			holder.stateIcon.setVisibility(activity.isSelectMode ? View.VISIBLE
					: View.GONE);
			holder.detailButton.setOnClickListener(new OpenPaperDetailListener(
					this, item));
			// 判断是否做完
			if (item.getExerciseStatus() == 1) {
				holder.statusView
						.setText(activity.getString(R.string.paper_status_done));
			} else if (item.getExerciseStatus() == -2) {
				holder.statusView
						.setText(activity.getString(R.string.paper_status_stop));
			} else {
				holder.statusView
						.setText(activity.getString(R.string.paper_status_undo));
			}

			holder.actionButton
					.setOnClickListener(new PaperClickListener(this, position,
							item, paperId, holder));

			// 根据下载状态设置图标
			if (activity.downloadingIds.contains(paperId)) {
				// 设置为下载状态
				if (0 == item.getDownloadState()
						|| 1 == item
								.getDownloadState()) {
					// A queued paper shows the static down arrow while its download state is 0 or
					// 1; any other state shows the frame animation, started here.
					holder.stateIcon.setImageDrawable(activity.getResources()
							.getDrawable(R.drawable.arrow_down));
				} else {
					Drawable drawable = activity.getResources().getDrawable(
							R.drawable.frame_animation);
					holder.stateIcon.setImageDrawable(drawable);

					if (drawable instanceof AnimationDrawable) {
						((AnimationDrawable) drawable).start();
					}
				}

			} else if (activity.downloadedIds.contains(paperId)) {

				// 下载完成，停止动画
				Drawable drawable = holder.stateIcon
						.getDrawable();
				// A recycled or re-bound icon may still hold a running animation, so it is stopped
				// before the finished arrow replaces it.
				if (drawable instanceof AnimationDrawable) {
					((AnimationDrawable) drawable).stop();
				}

				holder.stateIcon.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.arrow_finish));
			} else {

				holder.stateIcon.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.arrow));
			}

		}
		return convertView;
	}
	
	final NQ07_MockExamActivity activity;

	/**
	 * Sets the paper at position to state 1, shows the down arrow, and adds the paper to
	 * downloadingIds, downloadingPapers and downloadingPositions, each only if absent. Calling it
	 * twice for one paper leaves a single entry in each.
	 */
	final void selectPaper(PaperViewHolder holder, final String paperId, int position, QuestionEntity item) {
		papers.get(position).setDownloadState(1);
		// 显示下载图标
		holder.stateIcon.setImageResource(R.drawable.arrow_down);

		if (!activity.downloadingIds.contains(paperId)) {
			activity.downloadingIds.add(paperId);
		}

		if (!activity.downloadingPapers.containsKey(paperId)) {
			activity.downloadingPapers.put(paperId, item);
		}

		if (!activity.downloadingPositions.contains(position)) {
			activity.downloadingPositions.add(position);
		}
	}
}
