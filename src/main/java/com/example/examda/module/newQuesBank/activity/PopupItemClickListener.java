/*
 * Applies a sub-category picked in the filter popup. It stores the position, name and id on the
 * activity, shows the name as the class label, resets year to 0, requests the chapter list (type
 * 2) and closes the popup.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

import com.example.examda.module.newQuesBank.entitys.ChapterNode;

class PopupItemClickListener implements android.view.View.OnClickListener {
    PopupItemClickListener(ChapterListAdapter chapterlistadapter, int i, String s, ChapterNode chapternode) {
        adapter = chapterlistadapter;
        position = i;
        text = s;
        chapter = chapternode;
    }

    public void onClick(View view) {
        adapter.activity.subCategoryPosition = position;
        adapter.activity.subCategoryName = text;
        adapter.activity.subCategoryId = chapter.getId();
        adapter.activity.classNameText.setText(text);
        // Year 0 is sent with the type 2 request, but the year label is not changed here.
        adapter.activity.year = 0;
        adapter.activity.eventRegistry.request(2, adapter.activity.requestCallback);
        adapter.activity.popupWindow.dismiss();
    }

    final ChapterListAdapter adapter;
    private final ChapterNode chapter;
    private final int position;
    private final String text;
}
