/*
 * Opens O04_PublicWebActivity with three extras: the login_service_tx string as "title",
 * ApiConfig's serviceHelpHtmlUrl as "url", and the int 0 as "type".
 */
package com.example.examda.module.own.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.api.ApiConfig;

class OpenWebPageClickListener implements View.OnClickListener {
   
   
   final O02_UserRegisterActivity activity;
   
   
   OpenWebPageClickListener(O02_UserRegisterActivity activity) {
      this.activity = activity;
   }
   
   
   @Override
   public void onClick(View v) {
      Intent intent = new Intent(activity.context, O04_PublicWebActivity.class);
      intent.putExtra("title", activity.getString(R.string.login_service_tx));
      intent.putExtra("url", new ApiConfig().serviceHelpHtmlUrl);
      // The receiving activity reads the int 0 under the "type" key and decides what it means.
      intent.putExtra("type", 0);
      activity.startActivity(intent);
   }
   
}
