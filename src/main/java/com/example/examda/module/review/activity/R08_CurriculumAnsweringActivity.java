/*
 * Shows a paged list of curriculum questions and answers, using the same pattern as the course
 * evaluation screen: listeners and the network callback share this activity's fields. initView
 * issues request 1 to load the first page. For OK results, request code 1 delivers edited text and
 * sends request 4 when editMode is 0 or 5 otherwise. Any other request code sends request 2.
 */
package com.example.examda.module.review.activity;

import android.content.Intent;
import android.os.Bundle;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.entitys.CurriculumItem;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class R08_CurriculumAnsweringActivity extends BaseActivity {
    XListView listView;
    CurriculumAdapter adapter;
    List<CurriculumItem> items;
    LoadingDialog loadingDialog;

    //提问总数
    int totalCount = 0;
    //当前页数
    int pageNumber = 1;

    String keyword = "";
    //编辑模式
    int editMode = 0;
    /**
     * Stays 0 here, because nothing in this class reads an intent extra into it.
     */
    int freeFlag = 0;

    String editContent = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r08_activity_curriculum_answering);
        initView();
    }


    private void initView(){
        listView = (XListView) findViewById(R.id.r08_activity_curriculum_answering_list_lv);
        items = new ArrayList<CurriculumItem>();
        adapter = new CurriculumAdapter(this);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new CurriculumRefreshListener(this));

        listView.setOnItemClickListener(new CurriculumItemClickListener(this));
        // 提问
        findViewById(R.id.r08_activity_curriculum_answering_ask_lv).setOnClickListener(new CurriculumAskClickListener(this));

        eventRegistry.request(1, requestCallback);// 开始加载数据
    }

    /**
     * Created at construction, so it exists before initView issues its first request.
     */
    NetworkCallback requestCallback = new CurriculumAnsweringCallback(this);

    final int getPageCount() {
        // Ceiling division at ten per page: 11 questions give 2 pages.
        return totalCount % 10 == 0 ? totalCount / 10 : totalCount / 10 + 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK; cancelled results trigger no request.
        if (resultCode == -1) {
            if (requestCode == 1) {
                editContent = data.getExtras().getString("edittext");
                if (editMode == 0) {
                	eventRegistry.request(4, requestCallback);
                } else {
                	eventRegistry.request(5, requestCallback);
                }
            } else {
            	// Any non-1 request code that returns OK triggers request 2 without reading
            	// extras.
            	eventRegistry.request(2, requestCallback);
            }
        }
    }

}
