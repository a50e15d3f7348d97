/*
 * Drives the request that loads exam class data for C13_BeginGuide and turns each outcome into a
 * screen state. doRequest fetches classes for the "linkid" intent extra. onSuccess replaces the
 * guide's class list, appends the first class's tags to guide.tags, refreshes the tag adapter and
 * loads the selected tag's help page into the web view. For request type 1 each error callback
 * shows a full-screen status with a retry callback; for other types each one defers to the next,
 * from no network through timeout and server error down to a toast.
 */
package com.example.examda.module.consult.activity;

import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;

import com.example.examda.R;
import com.example.examda.api.ApiCallback;
import com.example.examda.entitys.ExamClassList;
import com.example.examda.view.ToastUtil;

import java.util.List;

class BeginGuideHandler extends NetworkCallback {
    final C13_BeginGuide guide;

    BeginGuideHandler(C13_BeginGuide guide) {
        this.guide = guide;
    }

    @Override
    public void onNoNetwork(Message msg) {
        // Only request type 1 shows the loading view in onStart, so only it gets a full-screen
        // status here; other types fall through to onTimeout.
        if (guide.eventRegistry.getRequestType() == 1) {
            guide.showStatus(R.drawable.icon_no_network,
                    guide.getString(R.string.has_work_network),
                    guide.callback, true);
        } else {
            onTimeout(msg);
        }
    }

    @Override
    public void onTimeout(Message msg) {
        if (guide.eventRegistry.getRequestType() == 1) {
            guide.showStatus(R.drawable.icon_no_network, guide.getString(R.string.has_work_network),
                    guide.callback, true);
        } else {
            onServerError(msg);
        }
    }

    @Override
    public void onServerError(Message msg) {
        if (guide.eventRegistry.getRequestType() == 1) {
            guide.showStatus(R.drawable.no_average_teacher, guide.getString(R.string.has_work_net_timeout),
                    guide.callback, true);
        } else {
            onFailure(msg);
        }
    }

    @Override
    public void onFailure(Message msg) {
        if (guide.eventRegistry.getRequestType() == 1) {
            guide.showStatus(R.drawable.icon_server_maintenance, guide.getString(R.string.has_work_server)
                    , guide.callback, true);
        } else {
            // Last step of the fall-through chain for other request types. msg.obj is cast to
            // String, so a non-String object here throws ClassCastException.
            ToastUtil.showToast(guide.context, (String) msg.obj);
        }
    }

    @Override
    public void onSuccess(Message msg) {
        // The old list is cleared and then the field is pointed at the list carried in msg.obj, so
        // the cleared object is dropped rather than refilled.
        guide.classLists.clear();
        guide.classLists = (List<ExamClassList>) msg.obj;
            guide.hideLoading();
            if (guide.classLists.size() > 0) {
                if(guide.classLists.get(0).getClassTagList().size() > 0) {
                    // Tags are appended, not replaced. selectedTag must be a valid index into the
                    // first class's tag list, or the get call two lines down throws.
                    guide.tags.addAll(guide.classLists.get(0).getClassTagList());
                    guide.tagAdapter.updateTags(guide.tags, guide.selectedTag);
                    guide.webView.loadUrl(guide.classLists.get(0).getClassTagList().get(guide.selectedTag).getHelpUrl());
                } else {
                    guide.showStatus(R.drawable.icon_no_data, guide.getString(R.string.has_work_no_data));
                }
            } else {
                guide.showStatus(R.drawable.icon_no_data, guide.getString(R.string.has_work_no_data));
            }
    }

    @Override
    public void onStart() {
        if (guide.eventRegistry.getRequestType() == 1) {
            guide.showLoading();
        }
    }

    @Override
    public Message doRequest() {
        // Returns the Message built by ApiCallback.getExamClasses for the link id from the
        // launching intent.
        return new ApiCallback().getExamClasses(guide.context
                , guide.getIntent().getStringExtra("linkid"));
    }
}
