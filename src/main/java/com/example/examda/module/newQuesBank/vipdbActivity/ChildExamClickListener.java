/*
 * Handles clicks on a child row's action view: guests are sent to the login screen, and every
 * other user opens the chapter's detail through the activity's openDetail.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newQuesBank.entitys.KnowledgeProgress;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

class ChildExamClickListener implements View.OnClickListener {

    private final KnowledgeProgress item;

    final SubjectExpandableAdapter adapter;

    ChildExamClickListener(final SubjectExpandableAdapter adapter, final KnowledgeProgress item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The guest check runs at click time, so a login made after the row was bound takes effect
        // at once; the return keeps a guest from also reaching openDetail.
        if (adapter.activity.appState.isGuest(adapter.activity.context)) {
            // 登录页
            adapter.activity.startActivity(new Intent(adapter.activity.context, NO01_UserLoginActivity.class));
            return;
        }
        adapter.activity.openDetail(item);
    }

}
