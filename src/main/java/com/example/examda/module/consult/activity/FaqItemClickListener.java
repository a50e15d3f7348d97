/*
 * Opens C08_ExamFAQ_Details with the title and url of the tapped FAQ item.
 */
package com.example.examda.module.consult.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FaqItemClickListener implements AdapterView.OnItemClickListener {
     FaqItemClickListener(C07_ExamFAQ faq2) {
		faq =   faq2;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
      long arg3) {
    Intent intent = new Intent(faq.context,
        C08_ExamFAQ_Details.class);
    // Positions are shifted by one: position 0 is ignored, and position 3 reads faqList index 2.
    if (arg2 < 1) {
      return;
    }
    intent
        .putExtra("title", faq.faqList.get(arg2 - 1).getTitle());
    intent.putExtra("url", faq.faqList.get(arg2 - 1).getUrl());
    faq.startActivity(intent);
  }


  final C07_ExamFAQ faq;
}
