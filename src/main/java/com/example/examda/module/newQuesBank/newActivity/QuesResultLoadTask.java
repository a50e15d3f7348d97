/*
 * Network callback that loads the paper result for the result screen, as request type 1 from the
 * activity's eventRegistry. It shows a loading state on start and a network-error status on
 * failure. On success it hides the loading state and passes the PaperResultEntity to showResult.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.module.newQuesBank.entitys.PaperResultEntity;
import com.bravoza.library.methods.networking.NetworkCallback;

class QuesResultLoadTask extends NetworkCallback {

    /**
     * Instantiates a new ques result load task.
     *
     * @param activity the activity
     */
    QuesResultLoadTask(final NQ06_QuesResultActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see com.bravoza.library.methods.networking.NetworkCallback#onStart()
     */
    @Override
    public void onStart() {
        activity.showLoading();
    }

    /* (non-Javadoc)
     * @see com.bravoza.library.methods.networking.NetworkCallback#onFailure(android.os.Message)
     */
    @Override
    public void onFailure(final Message msg) {
        // This task itself is handed to showStatus together with the error icon and message.
        activity.showStatus(R.drawable.ic_avatar_error, activity.getString(R.string.dialog_network_error), this, true);
    }

    /* (non-Javadoc)
     * @see com.bravoza.library.methods.networking.NetworkCallback#onSuccess(android.os.Message)
     */
    @Override
    public void onSuccess(final Message message) {
        switch (activity.eventRegistry.getRequestType()) {
            case 1:
                // 加载错误回顾
                final PaperResultEntity resultEntity = (PaperResultEntity) message.obj;
                // A null entity leaves the loading state showing and renders nothing.
                if (resultEntity != null) {
                    activity.hideLoading();
                    activity.showResult(resultEntity);
                }
                break;
        }
    }

    /* (non-Javadoc)
     * @see com.bravoza.library.methods.networking.NetworkCallback#doRequest()
     */
    @Override
    public Message doRequest() {
        Message message = null;
        switch (activity.eventRegistry.getRequestType()) {
            case 1:
                // paperId is read from the activity when the request runs; request types other
                // than 1 return null.
                message = new ExamRequestBuilder().loadPaperResult(activity.context, activity.paperId);
                break;
        }
        return message;
    }

    private final NQ06_QuesResultActivity activity;
}
