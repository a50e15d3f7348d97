/*
 * Checks that the beginner's guide loads the class's tags and shows the chosen tag's help page in
 * its web view. The activity goes through create, start and resume only. The test reads the tags
 * list and the web view's last loaded url rather than drawn rows.
 */
package com.example.examda.module.consult.activity;

import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.example.examda.AppTest;
import com.example.examda.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The beginner's guide (C13): the tags of the guide and the help page of the chosen one. */
public class GuideBeginnerTest extends AppTest {

    @Test
    public void theGuideShowsItsTagsAndTheChosenTagsPage() throws Exception {
        // not drawn: a tag row's colours are blank in the code (Color.parseColor("")), which throws
        C13_BeginGuide guide = Robolectric.buildActivity(C13_BeginGuide.class, GuideEntries.open("新手指南"))
                .create().start().resume().get();
        waitFor(() -> guide.tags.size() == 3);
        assertEquals("报考条件", guide.tags.get(0).getTagName());
        // Before any tap, the first tag is the one loaded: the tagId joins that tag's id with the
        // class id 101.
        assertTrue(shadowOf(guide.webView).getLastLoadedUrl().endsWith("/page/guideHelp?tagId=t1_101"));

        ((GridView) guide.findViewById(R.id.c13_tags)).performItemClick(null, 2, 2);
        assertEquals(2, guide.selectedTag);
        assertTrue(shadowOf(guide.webView).getLastLoadedUrl().endsWith("/page/guideHelp?tagId=t3_101"));
        assertThrows(RuntimeException.class,
                () -> guide.tagAdapter.getView(0, null, (GridView) guide.findViewById(R.id.c13_tags)));
    }
}
