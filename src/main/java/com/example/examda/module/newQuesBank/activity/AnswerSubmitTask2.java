/*
 * Submits the cached answers for the current paper and, when the reply reports questions, asks the
 * activity to load the paper restricted to the answered ones. doRequest hands paperId and the
 * answer type to DownloadCacheHelper.submitAnswers. onStart and onFinish manage the activity's
 * shared rightDialog. onSuccess builds two joined strings and passes them to requestPaperByIds.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.downcache.DownloadCacheHelper;
import com.example.examda.module.newQuesBank.newBase.AnswerHelper;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.List;

class AnswerSubmitTask2 extends NetworkCallback{
	final NQ08_ExamPaperDetailActivity activity;
	private final String answerType;

	AnswerSubmitTask2(NQ08_ExamPaperDetailActivity paramNQ08_ExamPaperDetailActivity, String paramString){
		this.activity = paramNQ08_ExamPaperDetailActivity;
		this.answerType = paramString;
	}

	@Override
	public void onStart(){
		// Any dialog left from an earlier request is dismissed before rightDialog is replaced, so
		// the old one is not left open without a reference.
		if(this.activity.rightDialog != null)
			this.activity.rightDialog.dismiss();
		this.activity.rightDialog = new LoadingDialog(this.activity.context, R.string.exam_submitting, false);
	}

	@Override
	public void onFinish(){
		if(this.activity.rightDialog != null)
			this.activity.rightDialog.dismiss();
	}

	@Override
	public void onFailure(Message paramMessage){
	}

	@Override
	public void onSuccess(Message paramMessage){
		NQuestionDetailEntity localNQuestionDetailEntity = (NQuestionDetailEntity) paramMessage.obj;
		// Nothing happens for a null entity or a count of zero or less.
		if(localNQuestionDetailEntity != null && localNQuestionDetailEntity.getCount()>0)
    {
        String strID = "";
    List<NQuestionDetailEntity.ExamDtoListBean> listExamdto = localNQuestionDetailEntity.getExamDtoList();
        // A null list counts as empty, so the loop is skipped and both strings stay empty.
        int count = listExamdto!=null?listExamdto.size():0;
        String ids = "";
	    for(int i=0; i<count; i++)
	    {
            NQuestionDetailEntity.ExamDtoListBean examDto = listExamdto.get(i);

            if(new AnswerHelper().isAnswered(this.activity.context, examDto.getUserAnswer()))
            {
                // Each question AnswerHelper reports as answered adds "id[-]answer[-]0[-]0[|]".
                // For ids 5 and 7 with answers A and B, the trimmed results are
                // "5[-]A[-]0[-]0[|]7[-]B[-]0[-]0" and "5,7".
                strID += examDto.getExamId() + "[-]" + examDto.getUserAnswer() + "[-]0[-]0[|]";
                ids += examDto.getExamId() + ",";
            }
        }
            if (strID.endsWith("[|]"))
            {
                strID = strID.substring(0, strID.length() - 3);
            }
            if (ids.endsWith(","))
            {
                ids = ids.substring(0, ids.length() - 1);
            }

            String unused;
            // An empty answer type selects unusedText2, and any other value selects unusedText1.
            if(this.answerType.equals("")){
                unused = this.activity.unusedText2;
            }else{
                unused = this.activity.unusedText1;
            }
			this.activity.requestPaperByIds(unused, strID, ids);
    }
	}

	@Override
	public Message doRequest(){
		return new DownloadCacheHelper().submitAnswers(this.activity.context, this.activity.paperId, this.answerType);
	}
}
