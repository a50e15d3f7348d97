/*
 * Makes a tapped tag the selected one: stores its position in guide.selectedTag, redraws the
 * adapter, and loads that tag's help URL from the first class's tag list, the same index path
 * BeginGuideHandler.onSuccess uses.
 */
package com.example.examda.module.consult.activity;

import android.view.View;
import android.widget.AdapterView;

class TagItemClickListener implements AdapterView.OnItemClickListener {
    final C13_BeginGuide guide;

    TagItemClickListener(C13_BeginGuide guide) {
        this.guide = guide;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        guide.selectedTag = position;
        guide.tagAdapter.updateTags(guide.tags, guide.selectedTag);
        guide.webView.loadUrl(guide.classLists.get(0).getClassTagList().get(guide.selectedTag).getHelpUrl());
    }
}
