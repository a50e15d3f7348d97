/*
 * Expandable-list adapter for the VIP subject list: each group is an ExamHistoryItem, and its
 * children come from getChildren. Group and child rows share one layout and SubjectViewHolder;
 * getGroupView and getChildView differ in styling and in the listeners they bind to the two
 * buttons. Groups bind GroupToggleListener, GroupPurchaseClickListener and
 * ChildReviewClickListener, and children bind SubjectPurchaseClickListener and
 * ChildPaperClickListener. Each data change notifies both this adapter and the activity's adapter
 * field.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.entitys.ExamHistoryItem;

import java.util.ArrayList;
import java.util.List;

class SubjectExpandAdapter extends BaseExpandableListAdapter {

	private List<ExamHistoryItem> subjects = new ArrayList<ExamHistoryItem>();
	final VA04_VipSubjectListActivity activity;
	
	public SubjectExpandAdapter(VA04_VipSubjectListActivity activity) {
		this.activity = activity;
	}
	
	public void setSubjects(List<ExamHistoryItem> subjects) {
		this.subjects = subjects;
        this.notifyDataSetChanged();
        // The activity's adapter is notified as well; GroupToggleListener also refreshes through
        // that same field.
        activity.adapter.notifyDataSetChanged();
	}
	
	public void appendSubjects(List<ExamHistoryItem> subjects) {
		// Adds into whatever list setSubjects last stored, so the caller's list changes too.
		this.subjects.addAll(subjects);
        this.notifyDataSetChanged();
        activity.adapter.notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Expects the group to have a non-null children list and the child index to be in range.
		return this.subjects.get(groupPosition).getChildren().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
        SubjectViewHolder view;
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.l_vip_sub_list_item, null);
            view = new SubjectViewHolder(this, convertView);
            convertView.setTag(view);
        }
        else {
            view = (SubjectViewHolder)convertView.getTag();
        }
        
		// Child rows get a gray background and hide both spacer views, and their text shows the
		// name and question count.
		ExamHistoryItem currentItem = this.subjects.get(groupPosition).getChildren().get(childPosition);
		if (currentItem != null) {
			convertView.setBackgroundColor(this.activity.getResources().getColor(R.color.gray_e6));
			view.titleView.setText(currentItem.getName());
			view.countView.setText(this.activity.getString(R.string.exercises_number) + ":" + currentItem.getQuestionCount());
			view.bottomSpaceView.setVisibility(View.GONE);
			view.topSpaceView.setVisibility(View.GONE);
			
			// On a child, the practice button opens the purchase dialog, and the purchase button
			// requests points directly, using the paper id when one is set.
			view.practiceButton.setOnClickListener(new SubjectPurchaseClickListener(this, currentItem));
				
			view.purchaseButton.setOnClickListener(new ChildPaperClickListener(this, currentItem));
		}
		
		return convertView;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
        SubjectViewHolder view;
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.l_vip_sub_list_item, null);
            view = new SubjectViewHolder(this, convertView);
            convertView.setTag(view);
        }
        else {
            view = (SubjectViewHolder)convertView.getTag();
        }
        
		ExamHistoryItem currentItem = this.subjects.get(groupPosition);
		if (currentItem != null) {
			convertView.setBackgroundColor(android.R.color.white);
			view.expandIndicatorView.setVisibility(View.INVISIBLE);
			view.dividerView.setVisibility(View.INVISIBLE);
			if (isExpanded) {
				view.icon.setImageResource(R.drawable.ic_bank_subject_expanded);
			}
			else {
				view.icon.setImageResource(R.drawable.ic_bank_subject_collapsed);
			}
			view.titleView.setText(currentItem.getName());
			view.countView.setText(this.activity.getString(R.string.exercises_number) + ":" + currentItem.getQuestionCount());
			// The first group has no top spacer. A bottom spacer shows under an expanded group or
			// under the last group; for example, with 3 collapsed groups only position 2 gets one.
			view.topSpaceView.setVisibility(groupPosition == 0 ? View.GONE : View.VISIBLE);
			view.bottomSpaceView.setVisibility(isExpanded || groupPosition == (this.subjects.size() - 1) ? View.VISIBLE : View.GONE);
			
			// isExpanded is captured at bind time, so the listener collapses a group that was
			// expanded when bound and expands one that was collapsed.
			view.clickArea.setOnClickListener(new GroupToggleListener(this, isExpanded, groupPosition));
				
			view.practiceButton.setOnClickListener(new GroupPurchaseClickListener(this, currentItem));
				
			view.purchaseButton.setOnClickListener(new ChildReviewClickListener(this, currentItem));
		}
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null list, a null group or a null children list counts as zero children.
		return (this.subjects != null && this.subjects.get(groupPosition) != null && this.subjects.get(groupPosition).getChildren() != null) ?
				this.subjects.get(groupPosition).getChildren().size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.subjects != null ? this.subjects.get(groupPosition) : null;
	}

	@Override
	public int getGroupCount() {
		return this.subjects != null ? this.subjects.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they change when items move.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
