/*
 * Lists the user's comments, with an edit mode for selecting and deleting them. The adapter owns
 * the selection state. The select-all and delete buttons reflect it through updateDeleteState,
 * which also refreshes the select-all label. Pressing back leaves edit mode before it leaves the
 * screen. Request 1 loads the list through the shared callback.
 */
package com.example.examda.module.review.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.XListView.XListView;

/**
 * 我的评论页面
 */

public class R17_MyCommentsActivity extends BaseActivity {

    XListView listView;
    CommentsAdapter adapter;
    /**
     * The back key and updateEditMode read this flag to decide whether the edit bar shows.
     */
    boolean isEditing;
    LoadingDialog loadingDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r17_activity_my_comments);
        setTitleBar(getString(R.string.r17_activity_my_comments), R.color.white, R.color.base_blue_color);
        setLeftIcon(R.drawable.c00_back_button);
        initView();
    }

    @Override
    protected void onDataChanged(Context context, int requestCode) {
        switch (requestCode) {
            case 2:
                if(appState.isGuest(this.context)){
                    ToastUtil.showToast(this.context, R.string.login_expired);
                    finish();
                }
                break;
        }
    }

    @SuppressLint("NewApi")
    private void initView() {

        listView = (XListView) findViewById(R.id.r17_activity_my_comments_list_lv);
        adapter = new CommentsAdapter(this, context);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new MyCommentsRefreshListener(this));

        findViewById(R.id.r17_activity_my_comments_select_all_button).setOnClickListener(new MyCommentsSelectAllClickListener(this));

        findViewById(R.id.r17_activity_my_comments_delete_button).setOnClickListener(new MyCommentsDeleteClickListener(this));

        // The screen starts outside edit mode, with the bar hidden, before the first load.
        isEditing = false;
        updateEditMode();
        eventRegistry.request(1, requestCallback);
    }

    NetworkCallback requestCallback = new MyCommentsCallback(this);

    // 根据是否选中来改变按钮状态
    private void updateSelectButton() {
        Button button = (Button) findViewById(R.id.r17_activity_my_comments_select_all_button);

        // The label flips to unselect-all only when the adapter reports that every comment is
        // selected.
        if (adapter.isAllSelected()) {
            button.setText(R.string.r17_activity_my_comments_unselected_all);
        } else {
            button.setText(R.string.r17_activity_my_comments_select_all);
        }
    }

    final void updateDeleteState() {
        Button button = (Button) findViewById(R.id.r17_activity_my_comments_delete_button);

        if (adapter.hasSelected()) {
            button.setClickable(true);
            // Alpha 255 is fully opaque, while 100 dims the background to show the button cannot
            // be pressed.
            button.getBackground().setAlpha(255);
        } else {
            button.setClickable(false);
            button.getBackground().setAlpha(100);
        }

        // Keeps the select-all label in step whenever the delete state changes.
        updateSelectButton();
    }

    @Override
    public void onBackPressed() {

        // The first back press only leaves edit mode, and a second one closes the screen.
        if (isEditing) {
            isEditing = false;
            updateEditMode();
        } else {
            super.onBackPressed();
        }
    }

    final void updateEditMode() {

        View editModeView = findViewById(R.id.r17_activity_my_comments_edit_mode_bar_ll);

        // Entering edit mode only shows the bar here; the adapter's own edit mode is switched off
        // only when leaving.
        if (isEditing) {
            editModeView.setVisibility(View.VISIBLE);
        } else {
            editModeView.setVisibility(View.GONE);
            adapter.setEditMode(false);
        }
    }
}
