/*
 * Click on a question-type button in the chapter filter: it marks the button and records the type
 * name, then resolves the name to an id and requests the chapter data for that id.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

import com.example.examda.module.newQuesBank.newDto.ChapterFilterEntity;

import java.util.List;

/**
 * 题目类型 chosen: the button is marked, the type's id kept and its amounts loaded.
 */
class TypeItemClickListener implements View.OnClickListener {

    private final NQ03_ChapterFilterActivity activity;
    private final int position;
    private final String typeName;
    private final List<ChapterFilterEntity.TypesName> typeList;

    TypeItemClickListener(NQ03_ChapterFilterActivity activity, int position, String typeName,
            List<ChapterFilterEntity.TypesName> typeList) {
        this.activity = activity;
        this.position = position;
        this.typeName = typeName;
        this.typeList = typeList;
    }

    @Override
    public void onClick(View v) {
        activity.setSelection(position, 0);
        activity.typeName = typeName;
        // The order matters: the request below passes activity.selectedTypeId as it stands after
        // resolveTypeId has run with this name and list.
        activity.resolveTypeId(typeName, typeList);
        activity.requestChapters(activity.selectedTypeId);
    }
}
