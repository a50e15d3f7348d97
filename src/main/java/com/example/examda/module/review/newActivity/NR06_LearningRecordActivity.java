/*
 * Lists the chapters the user studied and, on a tap, either hands the chosen course back to the
 * caller or opens its details. A network request fills records, and a plain list of text rows is
 * built from it in the same order, so a row's position indexes straight into records. The intent
 * extra "type" chooses between returning a result and starting a new screen.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.review.api.CourseListRequest;
import com.example.examda.module.review.entitys.StudyRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习记录: the chapters the user studied, newest first; a tap opens the course (type 1: returns to
 * the course page that asked).
 */
public class NR06_LearningRecordActivity extends BaseActivity {

    /**
     * Replaced whole on each successful load; the list has no adapter until then, so no tap can
     * reach it while it is empty.
     */
    private List<StudyRecord> records = new ArrayList<StudyRecord>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nr06_learningrecord);
        setTitleBar(R.string.learning_record, null, null);
        setLeftIcon(R.drawable.title_back_icon);
        final ListView list = (ListView) findViewById(R.id.nr06_list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StudyRecord record = records.get(position);
                // With type 1 the caller receives the course id as "myclassid" and the teacher as
                // "0"; otherwise course details open as a bought course (free 0) with that id as
                // "courseId".
                if (getIntent().getIntExtra("type", 0) == 1) {
                    setResult(RESULT_OK, new Intent().putExtra("myclassid", record.getMyClassId())
                            .putExtra("teacherid", "0"));
                } else {
                    startActivity(new Intent(context, NR10_CourseDetailsActivity.class).putExtra("free", 0)
                            .putExtra("courseId", record.getMyClassId()).putExtra("myclassid", "0")
                            .putExtra("teacherid", "0"));
                }
                // Both branches end this screen, so it never stays on the back stack after a
                // choice.
                finish();
            }
        });
        eventRegistry.request(1, new NetworkCallback() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public Message doRequest() {
                return new CourseListRequest().getStudyRecords(context);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Message msg) {
                hideLoading();
                records = (List<StudyRecord>) msg.obj;
                // An empty result shows the no-data status, but the code below still runs and sets
                // an empty adapter.
                if (records.isEmpty()) {
                    showStatus(R.drawable.icon_no_data, getString(R.string.no_data));
                }
                List<String> names = new ArrayList<String>();
                for (StudyRecord r : records) {
                    // Each row reads as the class name, a space and the subject, with the time on
                    // a second line.
                    names.add(r.getMyClassName() + " " + r.getSubject() + "\n" + r.getAddTime());
                }
                list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onFailure(Message msg) {
                showStatus(R.drawable.icon_load_failure, (String) msg.obj, this, true);
            }
        });
    }
}
