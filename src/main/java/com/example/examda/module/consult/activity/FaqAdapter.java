/*
 * Adapts C07_ExamFAQ.faqList to the FAQ list. Each item gets one bravoza_main_faq_item row showing
 * its title and summary.
 */
package com.example.examda.module.consult.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.examda.R;

@SuppressLint("InlinedApi")
class FaqAdapter extends BaseAdapter {
    FaqAdapter(C07_ExamFAQ faq) {
      this.faq = faq;
    }

    @Override
    public int getCount() {
      return faq.faqList.size();
    }

    @Override
    public long getItemId(int arg0) {
      return arg0;
    }

    @Override
    public Object getItem(int arg0) {
      return faq.faqList.get(arg0);
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
      FaqViewHolder holder;
      // A row is inflated and given a FaqViewHolder only when no view is offered for reuse.
      // Otherwise the holder comes back from the view's tag, so each row keeps one holder.
      if (arg1 == null) {
        arg1 = faq.context.getLayoutInflater().inflate(
            R.layout.bravoza_main_faq_item, null);
        holder = new FaqViewHolder(this, arg1);
        arg1.setTag(holder);
      } else {
        holder = (FaqViewHolder) arg1.getTag();
      }
      holder.titleView.setText(faq.faqList.get(arg0).getTitle());
      holder.subtitleView.setText((faq.faqList.get(arg0)).getSummary());
     
      return arg1;
    }
 
    final C07_ExamFAQ faq;
  }
