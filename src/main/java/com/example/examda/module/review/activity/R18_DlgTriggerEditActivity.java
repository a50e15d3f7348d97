/*
 * Lists the subject of each chapter node from the "data" extra. Tapping a row returns that node's
 * DCourseId as "dcourseid" with RESULT_OK and closes the screen. Row positions match
 * detail.getData() indexes because the names are built in that order.
 */
package com.example.examda.module.review.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.review.entitys.CourseDetail;
import com.example.examda.module.review.entitys.MyClassNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节: the chapters of the course ("data", a CourseDetail); a tap returns its "dcourseid".
 */
public class R18_DlgTriggerEditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r18_chapters);
        setTitleBar(R.string.course_chapters, null, null);
        setLeftIcon(R.drawable.title_back_icon);
        // final, so the row listener can read the nodes when a row is tapped.
        final CourseDetail detail = (CourseDetail) getIntent().getSerializableExtra("data");
        List<String> names = new ArrayList<String>();
        // Names are added in getData() order, which keeps list position and node index the same.
        for (MyClassNode node : detail.getData()) {
            names.add(node.getSubject());
        }
        ListView list = (ListView) findViewById(R.id.r18_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the third row returns getData().get(2)'s DCourseId.
                setResult(RESULT_OK, new Intent().putExtra("dcourseid", detail.getData().get(position).getDCourseId()));
                // Closing right after setResult hands the chosen id back to the caller. Leaving
                // with Back sets no result.
                finish();
            }
        });
    }
}
