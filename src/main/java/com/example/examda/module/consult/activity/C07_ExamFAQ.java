/*
 * Lists FAQ entries in an XListView backed by faqList, loaded page by page through one
 * ExamFaqCallback. The first load, a pull-down refresh and a load-more call all go to that
 * callback as requests 1, 2 and 3. Before each call, currentPage is set to the page wanted.
 */
package com.example.examda.module.consult.activity;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.XListView.XListView;
import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.entitys.NewsItem;
import com.example.examda.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试问答: the FAQ of the class of the "classId" extra, with pull to refresh and paging; a row
 * opens its answer.
 */
public class C07_ExamFAQ extends BaseActivity {

    List<NewsItem> faqList = new ArrayList<NewsItem>();
    BaseAdapter faqAdapter;
    XListView listView;
    LoadingDialog loadingDialog;
    /** 总页数, 当前页. */
    int totalPages;
    int currentPage = 1;
    NetworkCallback retryListener = new ExamFaqCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c07_exam_faq);
        setTitleBar(R.string.c07_title, null, null);
        setLeftIcon(Integer.valueOf(R.drawable.icon_back));
        listView = (XListView) findViewById(R.id.c07_list);
        faqAdapter = new FaqAdapter(this);
        listView.setAdapter(faqAdapter);
        listView.setOnItemClickListener(new FaqItemClickListener(this));
        // Load-more is off at the start, so the list offers no next page until it is turned on.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() { // 下拉刷新
                currentPage = 1;
                eventRegistry.request(2, retryListener);
            }

            @Override
            public void onLoadMore() { // 加载更多
                // Raised before request 3, so the callback reads the number of the next page.
                currentPage++;
                eventRegistry.request(3, retryListener);
            }
        });
        eventRegistry.request(1, retryListener);
    }

    /**
     * totalPages starts at 0, so this returns 0 until a value is stored.
     */
    final int getPageCount() {
        return totalPages;
    }
}
