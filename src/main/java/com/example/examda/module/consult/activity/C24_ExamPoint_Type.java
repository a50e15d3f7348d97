/*
 * Lets the user pick one type from the "items" string list, with the "selectedIndex" entry marked
 * (it defaults to 0 when the extra is missing). A tap hands the tapped position back as
 * "selectedIndex" with RESULT_OK and closes the screen. The adapter reads items and selectedIndex
 * from this activity.
 */
package com.example.examda.module.consult.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;

import java.util.List;

/**
 * 选择类型: the types of the "items" extra with the one of "selectedIndex" marked; a tap returns
 * the picked index as "selectedIndex".
 */
public class C24_ExamPoint_Type extends BaseActivity {

    List<String> items;
    int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c24_exampoint);
        setTitleBar(R.string.c24_title, null, null);
        setLeftIcon(Integer.valueOf(R.drawable.icon_back));
        // This can be null if the caller sent no "items" extra. The adapter reads the list through
        // the activity.
        items = getIntent().getStringArrayListExtra("items");
        selectedIndex = getIntent().getIntExtra("selectedIndex", 0);
        final ExamPointTypeAdapter adapter = new ExamPointTypeAdapter(this);
        ListView listView = (ListView) findViewById(R.id.c24_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index and the adapter are updated before finish, so the new mark is drawn
                // while the screen closes.
                selectedIndex = position;
                adapter.notifyDataSetChanged();
                // The result holds only the index. The caller has to map it back to its own list.
                setResult(RESULT_OK, new Intent().putExtra("selectedIndex", position));
                finish();
            }
        });
    }
}
