/*
 * Screen shown after a third-party login to complete account info. It inflates its layout, sets
 * the title bar, and routes the bind-account and skip-bind buttons to one
 * CompleteInfoClickListener. requestCallback (a CompleteInfoCallback) and loadingDialog are
 * package-visible, so package classes holding this activity can reach them.
 */
package com.example.examda.module.own.newActivity;

import android.os.Bundle;
import android.view.View;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * 描述：第三方登录成功以后--完善信息
 */
public class NO03_CompleteInfoActivity extends BaseActivity {
   
   
   LoadingDialog loadingDialog;
   
   
   // The listener for button click actions.
   private View.OnClickListener clickListener = new CompleteInfoClickListener(this);
   
   
   NetworkCallback requestCallback = new CompleteInfoCallback(this);
   
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.no03_thirdpartieslogin);
      initViews();
   }
   
   
   /**
    * Init views.
    */
   private void initViews() {
      // Title bar.
      setTitleBar(R.string.complete_info_title, R.color.title_bar_background, R.color.title_bar_text);
      setLeftIcon(R.drawable.title_back_icon);
      
      // Items.
      findViewById(R.id.btn_bind_account).setOnClickListener(clickListener);
      // Both buttons share one listener, so it must tell them apart by the clicked view.
      findViewById(R.id.btn_skip_bind).setOnClickListener(clickListener);
   }
}
