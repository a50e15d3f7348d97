/*
 * Drives the exam FAQ screen for class 101, from the information tab's entry through its paging
 * footer to the answer screen it starts. The test waits for a first page of ten rows and clicks
 * the footer to load the rest. It checks that the footer is removed once the list is complete. It
 * then taps the first data row, checks the title and answer url the intent carries, and builds the
 * details activity from that intent to see the title shown.
 */
package com.example.examda.module.consult.activity;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.example.examda.AppTest;
import com.example.examda.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The exam FAQ (C07): its pages, and one answer (C08). */
public class FAQGuideTest extends AppTest {

    @Test
    public void theFaqOfAClassComesInPagesAndARowOpensItsAnswer() throws Exception {
        Intent entry = GuideEntries.open("考试问答");
        assertEquals("101", entry.getStringExtra("classId"));
        C07_ExamFAQ faq = Robolectric.buildActivity(C07_ExamFAQ.class, entry).setup().get();
        // faqList fills asynchronously, so the test polls until the first page is in; reaching 12
        // after the next load shows that the second page held only two rows.
        waitFor(() -> faq.faqList.size() == 10);
        // The list's adapter is wrapped in a HeaderViewListAdapter because the list has a header
        // and a footer, and casting it exposes the footer count.
        HeaderViewListAdapter rows = (HeaderViewListAdapter) faq.listView.getAdapter();
        assertEquals(1, rows.getFootersCount());
        // the footer loads the second page, the last: the footer goes
        rows.getView(rows.getCount() - 1, null, faq.listView).performClick();
        waitFor(() -> faq.faqList.size() == 12);
        assertEquals(0, ((HeaderViewListAdapter) faq.listView.getAdapter()).getFootersCount());

        // the first row is under the list's header
        faq.listView.performItemClick(null, 1, 1);
        // nextStarted only returns the intent the row click started, so the details activity is
        // built by hand from it below.
        Intent answer = nextStarted();
        assertEquals(C08_ExamFAQ_Details.class.getName(), answer.getComponent().getClassName());
        assertEquals("一级建造师报考条件是什么？", answer.getStringExtra("title"));
        assertTrue(answer.getStringExtra("url").endsWith("/page/faqAnswer?id=f1"));
        C08_ExamFAQ_Details details = Robolectric.buildActivity(C08_ExamFAQ_Details.class, answer).setup().get();
        assertEquals("一级建造师报考条件是什么？", ((TextView) details.findViewById(R.id.title_text)).getText().toString());
    }
}
