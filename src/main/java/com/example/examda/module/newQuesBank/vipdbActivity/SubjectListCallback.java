/*
 * Loads the VIP chapter list, or for tab 3 the class exam list, and feeds it to the activity's
 * adapter. Each hook branches on the registry's request type: 1 for the initial load, 2 for
 * pull-down refresh and 3 for load more. doRequest moves pageIndex before sending, and onSuccess
 * replaces or appends the data and sets whether paging stays enabled. Errors during refresh or
 * load more cascade down to onFailure, while an initial load shows a full-screen status instead.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.entitys.KnowledgeProgress;
import com.example.examda.view.ToastUtil;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.List;

/**
 * 专业列表请求回调
 */
class SubjectListCallback extends NetworkCallback {
    final VA04_VipSubjectListActivity activity;
    
    SubjectListCallback(VA04_VipSubjectListActivity activity) {
        this.activity = activity;
    }
    @Override
    public Message doRequest() {
        int page = 0;
         // Case 1 resets pageIndex to 1 and falls through to case 2, so both ask for page 1. Case
         // 3 advances pageIndex first and asks for that page, so 2 becomes 3.
         switch(activity.eventRegistry.getRequestType()) {
            case 1: // 初始化
                activity.pageIndex = 1;
                
            case 2: // 下拉刷新
                 page = 1;
                break;
                
            case 3: // 上拉加载
                activity.pageIndex ++;
                page = activity.pageIndex;
                break;
         }
         if (activity.tabId==3) {
             // Tab 3 ignores the computed page. The other tabs send it with a page size of 10, the
             // same size that toPageCount divides by.
             return new ExamRequest().getVipClassExams(activity.context, activity.classId, 1, 0);
         }else {
             return new ExamRequest().getKnowledgePoints(activity.context, activity.classId + "", activity.vipType, page, 10);
         }
         
    }

    @Override
    public void onStart() {
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showLoading();
        }
    }

    @Override
    public void onFinish() {
        activity.listView.onLoad();
    }

    @Override
    public void onNoNetwork(Message msg) {
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(R.drawable.icon_no_network, activity.getString(R.string.network_error), activity.responseListener, true);
        } else {
            // Refresh and load-more errors pass on to onTimeout, then onServerError, then
            // onFailure, so they end in a single toast and, for load more, a page rollback.
            onTimeout(msg);
        }
    }

    @Override
    public void onTimeout(Message msg) {
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(R.drawable.icon_no_network, activity.getString(R.string.network_error), activity.responseListener, true);
        } else {
            onServerError(msg);
        }
    }

    @Override
    public void onServerError(Message msg) {
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(R.drawable.icon_server_error, activity.getString(R.string.server_error), activity.responseListener, true);
        } else {
            onFailure(msg);
        }
    }

    @Override
    public void onFailure(Message msg) {
        // A guest gets a toast and the activity is finished, but the method carries on, so the
        // rollback and the message below still run.
        if (activity.appState.isGuest(activity.context)) {
            ToastUtil.showToast(activity.context, R.string.vip_login_invalid);
            activity.finish();
        }
        
        switch(activity.eventRegistry.getRequestType()) {
        case 3: // 上拉加载
            // Undoes the increment that doRequest made. After a failed load of page 3, pageIndex
            // is 2 again, and the next pull retries page 3.
            activity.pageIndex --;
            break;
        }
        
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(R.drawable.icon_load_failure, activity.getString(R.string.load_failure), activity.responseListener, true);
        } else {
            ToastUtil.showToast(activity.context, (String) msg.obj);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Message msg) {
        PageResult result=null;
        // Tab 3 returns a plain list and the other tabs return a PageResult; only the matching
        // variable is filled and the other stays null.
        if (activity.tabId!=3) {
            result = (PageResult) msg.obj;
        }
        
        List typeList=null;
        if (activity.tabId==3) {
            typeList = (List) msg.obj;
        }

        // An empty or missing result in either shape shows the no-data status, for every request
        // type including load more.
        if( ((activity.tabId!=3) && (result == null ||(result != null && result.getData() == null) || (result != null && result.getData() != null && ((List<KnowledgeProgress>) result.getData()).size() <= 0)))  || ( (activity.tabId==3) && (typeList==null || typeList.size()==0 ) )) {
            activity.showStatus(R.drawable.icon_no_data, activity.getString(R.string.no_data));
        } else {
            switch(activity.eventRegistry.getRequestType()) {
            case 2: // 下拉刷新
                // Refresh resets pageIndex and falls through to case 1, so both hide the loading
                // view and replace the list instead of appending to it.
                activity.pageIndex = 1;
                
            case 1: // 初始化
                activity.hideLoading();
                // 分页加载数据
                if(activity.expandAdapter instanceof SubjectExpandableAdapter){
                	((SubjectExpandableAdapter)activity.expandAdapter).setGroups((List<KnowledgeProgress>) result.getData());
				}else{
					((SubjectExpandAdapter)activity.expandAdapter).setSubjects(typeList);
				}
                break;
                
            case 3: // 上拉加载
            	if(activity.expandAdapter instanceof SubjectExpandableAdapter){
                	((SubjectExpandableAdapter)activity.expandAdapter).appendGroups((List<KnowledgeProgress>) result.getData());
				}else{
					((SubjectExpandAdapter)activity.expandAdapter).appendSubjects(typeList);
				}
                break;
            }
            
            // 设置是否允许上拉加载
            if (activity.tabId!=3) {
                // With 25 items, toPageCount gives 3, so pull-up stays allowed at pageIndex 1 and
                // 2 and is turned off at 3.
                activity.listView.setPullLoadEnable(activity.pageIndex  < toPageCount(result.getTotal()));
            }else {
                activity.listView.setPullLoadEnable(false);
            }

        }
    }
    
    /**
     * 将List集合大小转化为页面大小
     */
    private int toPageCount(int size) {
        // Ceiling division by the page size 10: 30 gives 3, 31 gives 4 and 0 gives 0.
        return size % 10 == 0 ? size / 10 : size / 10 + 1;
    }

}
