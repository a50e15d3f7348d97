/*
 * Opens C20_NewsDetails for one child item of a step 3 group when its calendar row is tapped.
 */
package com.example.examda.module.consult.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.entitys.ExamBatch;

import java.util.List;

class CalendarStepThreeClickListener implements View.OnClickListener {
                final CalendarCallback callback;
                private final List list;
		private final int groupIndex;
		private final int itemIndex;

		/**
		 * groupIndex picks the group in list and j the child within it, as passed in by
		 * CalendarCallback.onSuccess.
		 */
		CalendarStepThreeClickListener(CalendarCallback callback, List list,
				int groupIndex, int j) {
			this.callback = callback;
			this.list = list;
			this.groupIndex = groupIndex;
			itemIndex = j;
		}

		@Override
		public void onClick(View v) {
			// The child is looked up in the captured list at tap time, and its id, title, summary
			// and picPath go in as extras. The context comes through the callback's activity.
			Intent detailIntent = new Intent(callback.calendar.context,
    				C20_NewsDetails.class);
    		detailIntent.putExtra("id", ((ExamBatch)((ExamBatch) list.get(groupIndex)).getChildren().get(itemIndex)).getId());
    		detailIntent.putExtra("title", ((ExamBatch)((ExamBatch) list.get(groupIndex)).getChildren().get(itemIndex)).getTitle());
    		detailIntent.putExtra("summary", ((ExamBatch)((ExamBatch) list.get(groupIndex)).getChildren().get(itemIndex)).getSummary());
    		detailIntent.putExtra("picPath",((ExamBatch)((ExamBatch) list.get(groupIndex)).getChildren().get(itemIndex)).getPicPath());
    		callback.calendar.startActivity(detailIntent);
		}
	}
