/*
 * Shows a paged list of the user's notes, held in items as one map per row. initView sends request
 * 1 and enables both pull-to-refresh and load-more, handled by the refresh listener and the shared
 * callback. Pages hold ten notes. Data change code 2 closes the screen when the user is now a
 * guest.
 */
package com.example.examda.module.review.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.view.ToastUtil;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.XListView.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class R16_MyNotesActivity extends BaseActivity {
	//我的笔记列表
    XListView listView;
    NotesAdapter adapter;
    /**
     * Created at construction, so it is non-null before any callback runs.
     */
    List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    //笔记总数
    int totalCount = 0;
    //当前页数
    int pageNumber = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r16_activity_my_notes);
        setTitleBar(getString(R.string.r16_activity_my_notes), R.color.white, R.color.base_blue_color);
        setLeftIcon(R.drawable.c00_back_button);
        initView();
    }

    @Override
    protected void onDataChanged(Context context, int requestCode) {
        switch (requestCode) {
            case 2:
                // Shows the login-expired toast before closing; non-guest users stay on the
                // screen.
                if(appState.isGuest(this.context)){
                    ToastUtil.showToast(this.context, R.string.login_expired);
                    finish();
                }
                break;
        }
    }

    @SuppressLint({ "NewApi", "InlinedApi" })
    //初始化一些视图
	public void initView(){
		listView = (XListView) findViewById(R.id.r16_activity_my_notes_listview_ll);
		// The request is sent before the listeners are set; its result goes to requestCallback.
		eventRegistry.request(1, requestCallback);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new MyNotesRefreshListener(this));
	}
	
    public NetworkCallback requestCallback = new MyNotesCallback(this);
	
    // 获取页数
    final int getPageCount() {
        // Ceiling division: 0 notes give 0 pages, and 21 give 3.
        return totalCount % 10 == 0 ? totalCount / 10 : totalCount / 10 + 1;
    }
}
