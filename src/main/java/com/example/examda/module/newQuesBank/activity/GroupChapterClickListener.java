/*
 * Handles a tap on a group chapter row the same way the child listener handles child rows. Unless
 * the status text is the placeholder string, it opens NQ03_ChapterFilterActivity with this
 * chapter's id and the chosen class id.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newQuesBank.entitys.ChapterEntity;

class GroupChapterClickListener implements android.view.View.OnClickListener {
    GroupChapterClickListener(ChapterExpandableAdapter chapterexpandableadapter, GroupViewHolder groupviewholder, ChapterEntity chapterentity) {
        adapter = chapterexpandableadapter;
        holder = groupviewholder;
        data = chapterentity;
    }

    public void onClick(View view) {
        if(!holder.statusText.getText().equals("\u6682\u65E0")) {
            adapter.activity.needsRefresh = true;
            String classId;
            // A sub-category id that is null or "0" falls back to the category id, as in
            // ChildChapterClickListener. needsRefresh is set before this choice, but only on the
            // path that starts the filter screen.
            if(adapter.activity.subCategoryId != null && !adapter.activity.subCategoryId.equals("0"))
                classId = adapter.activity.subCategoryId;
            else
                classId = adapter.activity.categoryId;
            Intent intent = new Intent(adapter.activity.context, com.example.examda.module.newQuesBank.activity.NQ03_ChapterFilterActivity.class);
            intent.putExtra("chapterId", data.getId());
            intent.putExtra("classId", classId);
            adapter.activity.startActivity(intent);
        }
    }

    final ChapterExpandableAdapter adapter;
    private final ChapterEntity data;
    private final GroupViewHolder holder;
}
