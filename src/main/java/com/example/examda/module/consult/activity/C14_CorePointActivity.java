/*
 * Lists class names for a mode in a plain ListView. loadClasses shows the mode's label, empties
 * classNames and classIds, and runs request 1 on CorePointHandler; showClasses redraws the list
 * once names are in classNames. Tapping the type row opens C24_ExamPoint_Type with the mode labels
 * and the current mode. A confirmed pick there sets the new mode, resets selectedIndex and loads
 * again.
 */
package com.example.examda.module.consult.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.entitys.ExamClassList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 考点精华: the classes of core points under the "parentId" extra, in one of three modes (0 with
 * the area, 1 the classes, 2 the sub-classes of one class with a switch to the next class); the
 * type row opens C24 to pick the mode.
 */
public class C14_CorePointActivity extends BaseActivity {

    NetworkCallback callback = new CorePointHandler(this);
    List<ExamClassList> classList = new ArrayList<ExamClassList>();
    List<String> classNames = new ArrayList<String>();
    List<String> classIds = new ArrayList<String>();
    /** 模式 0/1/2. */
    int mode;
    /** Mode 2: the class whose sub-classes are shown. */
    int selectedIndex;
    String parentId;
    View switchView;
    private ArrayAdapter<String> classAdapter;
    private TextView typeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c14_corepoint);
        setTitleBar(R.string.c14_title, null, null);
        setLeftIcon(Integer.valueOf(R.drawable.icon_back));
        String modeExtra = getIntent().getStringExtra("mode");
        // The "mode" extra is text: without it the mode is 0, and text that is not a number makes
        // parseInt throw.
        mode = modeExtra == null ? 0 : Integer.parseInt(modeExtra);
        parentId = getIntent().getStringExtra("parentId");
        switchView = findViewById(R.id.btn_right);
        // The adapter reads classNames itself, so the rows change by clearing or filling that list
        // and then calling notifyDataSetChanged.
        classAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, classNames);
        ((ListView) findViewById(R.id.c14_list)).setAdapter(classAdapter);
        typeView = (TextView) findViewById(R.id.c14_type);
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, C24_ExamPoint_Type.class);
                intent.putStringArrayListExtra("items",
                        new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.c14_modes))));
                intent.putExtra("selectedIndex", mode);
                startActivityForResult(intent, 1);
            }
        });
        loadClasses();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Keeps the current mode when the result has no "selectedIndex"; selectedIndex goes
            // back to 0, so mode 2 starts again at the first class.
            mode = data.getIntExtra("selectedIndex", mode);
            selectedIndex = 0;
            loadClasses();
        }
    }

    /** 加载分类 of the mode. */
    final void loadClasses() {
        // mode indexes the c14_modes labels directly, so it must lie within that array's bounds,
        // for example 0 to 2 for three labels.
        typeView.setText(getResources().getStringArray(R.array.c14_modes)[mode]);
        classNames.clear();
        classIds.clear();
        classAdapter.notifyDataSetChanged();
        eventRegistry.request(1, callback);
    }

    /** Shows classNames. */
    void showClasses() {
        classAdapter.notifyDataSetChanged();
    }
}
