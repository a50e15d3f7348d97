/*
 * Handles a tap on a child chapter row by opening NQ03_ChapterFilterActivity with that chapter's
 * id and the class id to filter by. Taps are ignored while the row shows the placeholder status
 * string, which the adapter sets for chapters with no questions.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newQuesBank.entitys.ChapterEntity;

class ChildChapterClickListener implements android.view.View.OnClickListener {
    ChildChapterClickListener(ChapterExpandableAdapter chapterexpandableadapter, ChildViewHolder childviewholder, ChapterEntity chapterentity) {
        adapter = chapterexpandableadapter;
        holder = childviewholder;
        data = chapterentity;
    }

    public void onClick(View view) {
        if(!holder.statusText.getText().equals("\u6682\u65E0")) {
            String classId;
            // The sub-category id is used unless it is null or "0", the value doRequest stores for
            // an empty sub-category; in those cases the category id is sent instead.
            if(adapter.activity.subCategoryId != null && !adapter.activity.subCategoryId.equals("0"))
                classId = adapter.activity.subCategoryId;
            else
                classId = adapter.activity.categoryId;
            adapter.activity.needsRefresh = true;
            Intent intent = new Intent(adapter.activity.context, com.example.examda.module.newQuesBank.activity.NQ03_ChapterFilterActivity.class);
            intent.putExtra("chapterId", data.getId());
            intent.putExtra("classId", classId);
            adapter.activity.startActivity(intent);
        }
    }

    final ChapterExpandableAdapter adapter;
    private final ChapterEntity data;
    private final ChildViewHolder holder;
}
