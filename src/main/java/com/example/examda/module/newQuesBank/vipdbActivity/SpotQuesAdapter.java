/*
 * List adapter that renders each ExamPaper as a row with a title, progress text and two buttons.
 * SpotQuesCallback fills it with setItems on a first load or refresh and extends it with
 * appendItems when more pages arrive; both methods notify the list so it redraws. Each bound row
 * gets new click listeners tied to its own paper, so a recycled row never keeps handlers for an
 * earlier paper.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.entitys.ExamPaper;

import java.util.ArrayList;
import java.util.List;

class SpotQuesAdapter extends BaseAdapter {

	final VA05_VipSpotQuesActivity activity;
    private List<ExamPaper> items = new ArrayList<ExamPaper>();

	public SpotQuesAdapter(VA05_VipSpotQuesActivity activity) {
		this.activity = activity;
	}

	public void setItems(List<ExamPaper> items) {
		// The given list itself is kept, so later appendItems calls add into the caller's list.
		this.items = items;
		this.notifyDataSetChanged();
	}
	
	public void appendItems(List<ExamPaper> items) {
		this.items.addAll(items);
		this.notifyDataSetChanged();
	}
	
	@Override
    public int getCount() {
        // A null list counts as empty rather than throwing.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.items != null ? this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SpotQuesViewHolder view;
        // Rows are recycled: a new row is inflated and its holder is stored as the tag, and a
        // reused row gets its holder back from that tag.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.l_vip_spot_ques_list_item, null);
            view = new SpotQuesViewHolder(this.activity, convertView);
            convertView.setTag(view);
        }
        else {
        	view = (SpotQuesViewHolder)convertView.getTag();
        }

        final ExamPaper paper =  this.items.get(position);
        if (paper != null) {
            view.titleView.setText(paper.getTitle());
            // The format string receives the total as text and the completed count.
            String title = String.format(this.activity.getString(R.string.exam_info_info), paper.getTotal() + "", paper.getCompleted());
            view.infoView.setText(title);
            view.infoView.setVisibility(View.VISIBLE);
            view.extraView.setVisibility(View.GONE);
            view.arrowView.setImageResource(R.drawable.ic_bank_arrow_gray);
            
            view.startView.setOnClickListener(new SpotQuesItemClickListener(this, paper));
            view.reviewView.setOnClickListener(new SpotQuesStartExamListener(this, paper));
        }
        return convertView;
    }
	

}
