/*
 * Lists the versions of a course grouped by year, each with its teachers, in an expandable list
 * whose group header stays pinned while scrolling. The versions are fetched for the "myclassid2"
 * extra and handed to ReviewExpandableAdapter, which also receives this activity.
 */
package com.example.examda.module.review.newActivity;

import android.os.Bundle;
import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.custom.PinnedHeaderExpandableListView;
import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.review.api.CourseListRequest;
import com.example.examda.module.review.entitys.TeacherGroup;

import java.util.List;

/**
 * 筛选: the versions of the course by year, with their teachers; a tap returns "myclassid" and
 * "teacherid".
 */
public class NR11_ScreenActivity extends BaseActivity {

    PinnedHeaderExpandableListView listView;
    private ReviewExpandableAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nr11_screen);
        setTitleBar(R.string.course_screen, null, null);
        setLeftIcon(R.drawable.title_back_icon);
        listView = (PinnedHeaderExpandableListView) findViewById(R.id.nr11_list);
        // The header is inflated with the list as parent for its layout params, but it is not
        // attached to the list.
        listView.setHeaderView(getLayoutInflater().inflate(R.layout.item_zyt, listView, false));
        adapter = new ReviewExpandableAdapter(this, this);
        listView.setAdapter(adapter);
        eventRegistry.request(1, new NetworkCallback() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public Message doRequest() {
                // The class id comes from the "myclassid2" extra and is read when the request
                // runs, not when the callback is built.
                return new CourseListRequest().getVersions(context, getIntent().getStringExtra("myclassid2"));
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Message msg) {
                hideLoading();
                // The adapter receives the whole grouped list at once; nothing extra is shown here
                // when it is empty.
                adapter.setData((List<TeacherGroup>) msg.obj);
            }

            @Override
            public void onFailure(Message msg) {
                // A failure shows the status with the message from msg.obj and passes this
                // callback along.
                showStatus(R.drawable.icon_load_failure, (String) msg.obj, this, true);
            }
        });
    }
}
