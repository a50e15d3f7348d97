/*
 * Shares the result screen. It logs the "exam_f_share" analytics event, builds a share link from
 * reportShareUrl and the "md5" intent extra, and picks a random description and a score-dependent
 * image. It then tags the share source on appState and hands everything to WxShareHelper.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.res.Resources;
import android.view.View;

import com.example.examda.R;
import com.example.examda.api.ApiConfig;
import com.example.examda.wxapi.WxShareHelper;
import com.umeng.analytics.MobclickAgent;

class QuesResultShareClickListener implements View.OnClickListener {

    /**
     * Instantiates a new ques result share click listener.
     *
     * @param activity the activity
     */
    QuesResultShareClickListener(NQ06_QuesResultActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {

        // 友盟统计 分享按钮（做题结果？）
        MobclickAgent.onEvent(activity.context, "exam_f_share");

        final ApiConfig urls = new ApiConfig();
        final String id = activity.getIntent().getStringExtra("md5");
        final String shareUrl = urls.reportShareUrl + "?id=" + id;  // 微信分享链接
        final String wxTitle = activity.getString(R.string.nq_result_share_title);
        final Resources resource = activity.getResources();
        String[] wxMsgArray = resource.getStringArray(R.array.share_wx_msg_array);
        // Math.random() is in [0, 1), so the index stays in 0..length-1; with 4 messages, a draw
        // of 0.6 picks index 2.
        final String wxDes = wxMsgArray[(int) (Math.random() * wxMsgArray.length)];
        String imagePath;
        // Score bands: below 21 gets the come-on image, 21 to 79 the fighting image, and 80 or
        // above the winner image; a score of 50 gets the fighting image.
        if (activity.score < 21) {
            imagePath = urls.shareComeOnImageUrl;
        } else if (activity.score < 80 && activity.score >= 21) {
            imagePath = urls.shareFightingImageUrl;
        } else {
            imagePath = urls.shareWinnerImageUrl;
        }

        activity.appState.shareSourceId = "406";
        activity.appState.shareSourceName = "分享做题结果页";

        final WxShareHelper shareHelper = new WxShareHelper();
        shareHelper.share(activity.context, wxTitle, wxDes, shareUrl, imagePath);
    }

    private final NQ06_QuesResultActivity activity;
}
