/*
 * Shares the question report. It builds a link from the configured share URL with the report md5
 * and user id as query parameters. It then fills a randomly picked content template with the
 * current class name and records a share source id and name on appState. Last, it hands title,
 * content, link and image URL to WxShareHelper.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

import com.example.examda.R;
import com.example.examda.api.ApiConfig;
import com.example.examda.wxapi.WxShareHelper;

class QuesResultShareListener implements View.OnClickListener{
    final VA07_QuesResultActivity activity;

    QuesResultShareListener(VA07_QuesResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String userId = activity.appState.getUser(activity.context).getUserId();
        String url = new ApiConfig().shareReportUrl + "?md5=" + activity.reportMd5 + "&userId=" + userId;
        String title = activity.getString(R.string.share_quest_report_title);
        String[] contents = activity.getResources().getStringArray(R.array.share_quest_report_contents);
        // Math.random is in [0, 1), so the index stays within 0 to length minus 1; e.g. 4
        // templates and 0.9 give 3.
        int index = (int) (contents.length * Math.random());
        // The chosen template's format specifier receives the current class name.
        String content = String.format(contents[index], activity.appState.getCurrentClass(activity.context).getClassCname());
        String imgUrl = new ApiConfig().vipShareImageUrl;
        // The source id and name are stored on the shared appState before the share call starts.
        activity.appState.shareSourceId = "406";
        activity.appState.shareSourceName = "分享做题结果页";
        WxShareHelper wxShareHelper = new WxShareHelper();
        wxShareHelper.share(activity.context, title, content, url, imgUrl);
    }

}
