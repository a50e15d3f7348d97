/*
 * Loads pages of FAQ news for the class id in the activity's intent and feeds them into
 * C07_ExamFAQ's list. Every method branches on eventRegistry's request type: 1 is the first load
 * behind a full-screen mask, 2 is a pull-to-refresh, 3 is load more, and types above 3 also show
 * and dismiss a loading dialog. On type 1, errors show a retry mask. Other types fall through
 * onNoNetwork, onTimeout, onServerError and onFailure and end as a toast.
 */
package com.example.examda.module.consult.activity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.example.examda.api.ApiCallback;
import com.example.examda.entitys.NewsItem;
import com.example.examda.entitys.PageResult;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.List;

class ExamFaqCallback extends NetworkCallback {
     ExamFaqCallback(C07_ExamFAQ faq) {
    this.faq =   faq;
  }

  @Override
  public void onNoNetwork(Message msg) {
    // Type 1 shows a retry mask. Other types pass on to onTimeout and down the chain to a toast in
    // onFailure.
    if(faq.eventRegistry.getRequestType()==1){ //第一次加载直接蒙板显示重新加载
      faq.showStatus(  R.drawable.bravoza_error_404, faq.getString(R.string.bravoza_404),
          faq.retryListener, true);
    }else { //不是第一次加载以提示框显示错误信息
     onTimeout(msg);
    }
  };
  
  @Override
  public void onTimeout(Message msg) {
    if(faq.eventRegistry.getRequestType()==1){ //第一次加载直接蒙板显示重新加载
      faq.showStatus(  R.drawable.bravoza_error_404, faq.getString(R.string.bravoza_404),
          faq.retryListener, true);
    }else { //不是第一次加载以提示框显示错误信息
     onServerError(msg);
    }
  };
  
  @Override
  public void onServerError(Message msg) {
    if(faq.eventRegistry.getRequestType()==1){ //第一次加载直接蒙板显示重新加载
      faq.showStatus( R.drawable.bravoza_error_network,
          faq.getString(R.string.bravoza_net_error_msg), faq.retryListener, true);
    }else { //不是第一次加载以提示框显示错误信息
     onFailure( msg);
    }
  };
  
  @Override
  public void onFailure(Message msg) {
    if(faq.eventRegistry.getRequestType()==1){ //第一次加载直接蒙板显示重新加载
      faq.showStatus( R.drawable.bravoza_error_sign,
          faq.getString(R.string.bravoza_error_server), faq.retryListener, true);
    }else { //不是第一次加载以提示框显示错误信息
      ToastUtil.showToast(faq.context, (String) msg.obj);
    }
  };

  @Override
  public void onSuccess(Message msg) {
    // A null message or a type above 3 changes nothing.
    if (msg == null||!(faq.eventRegistry.getRequestType()<=3)) {
      return;
    }
    PageResult result = (PageResult) msg.obj;
    // Types 1 and 2 replace the list, while type 3 appends the new page to it.
    if (faq.eventRegistry.getRequestType() != 3) {
      faq.faqList.clear();
    }
    faq.faqList.addAll((List<NewsItem>) result.getData());
    switch (faq.eventRegistry.getRequestType()) {
      case 1: //是第一次初始化加载
        faq.hideLoading(); // 蒙板消失
        if (faq.faqList.size() <= 0) { // 结果为空时显示的提示
          faq.showStatus(R.drawable.bravoza_result_empty,
              faq.getString(R.string.bravoza_result_empty));
        } else {
          // Only the first load copies the page counts from the result. An empty first page shows
          // the empty status instead.
          faq.totalPages = result.getTotalPages(); // 总页数
          faq.currentPage = result.getCurrentPage(); // 当前页
          faq.faqAdapter.notifyDataSetChanged();
        }
        break;
      case 2: // 下拉刷新
        faq.hideLoading(); // 蒙板消失
        faq.faqAdapter.notifyDataSetChanged();
        break;
      case 3: // 加载更多
        faq.faqAdapter.notifyDataSetChanged();
        break;
    }
    // Load more stays enabled while currentPage is below getPageCount.
    if (faq.currentPage < faq.getPageCount()) { // 判断底部加载更多是否显示
      faq.listView.setPullLoadEnable(true);
    } else {
      faq.listView.setPullLoadEnable(false);
    }
  };

  @Override
  public void onStart() {
    if(faq.eventRegistry.getRequestType()==1) { // 第一次加载显示蒙板
      faq.showLoading();
    } 
    // The dialog created here for types above 3 is the one onFinish dismisses, so both calls
    // depend on the same type.
    if(faq.eventRegistry.getRequestType()>3) { // 显示加载对话框
      faq.loadingDialog = new LoadingDialog(faq.context, R.string.dialog_loding_text, true);
    }
  };

  @Override
  public void onFinish() {
    // Every type except 1 stops the list's refresh or load-more animation.
    if(faq.eventRegistry.getRequestType()!=1) { // 停止列表加载的动画
      faq.listView.onLoad();
    }
    if(faq.eventRegistry.getRequestType()>3){ // 销毁加载对话框
      faq.loadingDialog.dismiss();
    }
  };

  @Override
  public Message doRequest() {
    // Requests page currentPage, ten items per page, for the intent's classId.
    return new ApiCallback().getNewsList(faq.context, faq.getIntent().getStringExtra(
        "classId"), "0", "0", faq.currentPage, 10);
  }

	final C07_ExamFAQ faq;
}
