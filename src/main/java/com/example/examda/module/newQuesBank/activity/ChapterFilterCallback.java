/*
 * Loads the chapter's filter once the screen opens and builds its two button rows. The class and
 * chapter come from the intent extras, and type 0 is sent, so the reply holds the type list plus
 * the amounts of the first type. Type names are collected in reply order and handed with the type
 * entities to populateTypeButtons, then the amount row is cleared and rebuilt from getChapterIds.
 * Later type choices reload only the amounts, through ChapterLoadCallback.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Message;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.module.newQuesBank.newDto.ChapterFilterEntity;
import com.example.examda.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节筛选条件 of the chapter (classId, chapterId extras): its question types become the type
 * buttons, and the amounts of the first type (type 0, as asked) the amount buttons.
 */
class ChapterFilterCallback extends NetworkCallback {

    private final NQ03_ChapterFilterActivity activity;

    ChapterFilterCallback(NQ03_ChapterFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public Message doRequest() {
        // The extras are read on each request, so a retry sends the same chapter.
        return new ExamRequestBuilder().getChapterFilter(activity.context, activity.getIntent().getStringExtra("classId"),
                activity.getIntent().getStringExtra("chapterId"), 0);
    }

    @Override
    public void onSuccess(Message msg) {
        activity.hideLoading();
        ChapterFilterEntity entity = (ChapterFilterEntity) msg.obj;
        // A reply without types hides the loading view and builds no buttons.
        if (entity == null || entity.getTypes() == null) {
            return;
        }
        List<String> names = new ArrayList<String>();
        for (ChapterFilterEntity.TypesName type : entity.getTypes()) {
            names.add(type.getTypeName());
        }
        // Names and entities go in the same order, so button i matches type i.
        activity.populateTypeButtons(names, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1),
                entity.getTypes());
        // This reply was asked with type 0, the first type's: it holds that type's amounts.
        ((LinearLayout) activity.findViewById(R.id.lLayout3)).removeAllViews();
        // Each button gets an equal share of the row width (width 0, weight 1).
        activity.populateNumberButtons(entity.getChapterIds(),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public void onFailure(Message msg) {
        activity.hideLoading();
        // The status view receives this callback along with the message.
        activity.showStatus(R.drawable.icon_load_failure, String.valueOf(msg.obj), this, true);
    }
}
