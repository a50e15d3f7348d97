/*
 * Shows the user's favourite courses in a swipe-menu list. onCreate builds the adapter, the swipe
 * menu and its click handler, then runs courseKey as request 1. courseKey fetches the favourites
 * and fills the adapter, falling back to a blank status when none remain. The same callback can
 * run again as request 2, which refreshes without the loading overlay.
 */
package com.example.examda.module.review.newActivity;

import android.os.Bundle;
import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.swipemenulistview.SwipeMenuListView;
import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.review.api.CourseListRequest;
import com.example.examda.module.review.entitys.CourseInfo;
import com.example.examda.view.dialog.LoadingDialog;

import java.util.List;

/**
 * 我收藏的课程: swipe a course to share it or to take it out of the favourites; a tap opens it.
 */
public class NR08_CourseCollectionActivity extends BaseActivity {

    CourseListAdapter adapter;
    LoadingDialog dialog;
    CartHelper shareHelper;
    /** Loads the list: request 1 the first time, 2 after a delete. */
    final NetworkCallback courseKey = new NetworkCallback() {
        @Override
        public void onStart() {
            if (eventRegistry.getRequestType() == 1) {
                showLoading();
            }
        }

        @Override
        public Message doRequest() {
            return new CourseListRequest().getCollections(context);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(Message msg) {
            hideLoading();
            adapter.setItems((List<CourseInfo>) msg.obj);
            // The status shows only when the loaded list is empty; the adapter is still given the
            // empty list first, so no stale rows stay behind.
            if (adapter.getItems().isEmpty()) {
                showStatus(R.drawable.icon_blank, getString(R.string.nocourse));
            }
        }

        @Override
        public void onFailure(Message msg) {
            showStatus(R.drawable.icon_load_failure, (String) msg.obj, this, true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nr08_coursecollection);
        setTitleBar(R.string.course_collection, null, null);
        setLeftIcon(R.drawable.title_back_icon);
        shareHelper = new CartHelper(this);
        adapter = new CourseListAdapter(this, this);
        SwipeMenuListView list = (SwipeMenuListView) findViewById(R.id.nr08_list);
        // Swipe buttons come from ReviewSwipeMenuCreator and their taps go to
        // ReviewMenuItemClickListener, both built on this activity.
        list.setMenuCreator(new ReviewSwipeMenuCreator(this));
        list.setOnMenuItemClickListener(new ReviewMenuItemClickListener(this));
        list.setAdapter(adapter);
        // The first load runs as type 1 so that onStart shows the loading overlay.
        eventRegistry.request(1, courseKey);
    }
}
