/*
 * Logs in from the personal centre tab, then opens the user's comments (C23) and checks one
 * comment with its reply. It also checks that the reply view opens the related news, and that a
 * failed next page leaves paging where it was.
 */
package com.example.examda.module.consult.activity;

import static com.example.examda.Screens.homeTab;
import static com.example.examda.Screens.network;
import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.waitFor;
import static com.example.examda.module.consult.activity.ConsultScreens.logInOnTheLoginScreen;
import static com.example.examda.module.consult.activity.ConsultScreens.openNext;
import static com.example.examda.module.consult.activity.ConsultScreens.row;
import static com.example.examda.module.consult.activity.ConsultScreens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.examda.AppTest;
import com.example.examda.R;

import org.junit.Test;

/** The user's own comments (C23), from the personal centre. */
public class MyCommentsTest extends AppTest {

    @Test
    public void myCommentsShowTheirRepliesAndOpenTheirNews() throws Exception {
        // The centre's decor view is kept, so its buttons can be found again after the login
        // screen returns.
        View centre = homeTab(R.id.tab_own).getWindow().getDecorView();
        centre.findViewById(R.id.o09_login).performClick();
        logInOnTheLoginScreen("zhangsan", "123456");

        centre.findViewById(R.id.o09_my_comments).performClick();
        final C23_MyComments mine = openNext(C23_MyComments.class);
        // The comments arrive asynchronously; the wait ends once exactly one item is loaded.
        waitFor(() -> mine.items.size() == 1);
        ListView list = mine.findViewById(R.id.c23_list);
        View comment = row(list, 0);
        assertEquals("报名材料需要哪些？", text(comment, R.id.titleView2));
        assertEquals(1, ((LinearLayout) comment.findViewById(R.id.reviewItems)).getChildCount());
        // Each reply is one line: the replier's name, a full-width colon, then the reply text.
        assertEquals("李明：身份证和学历证明。", text(((LinearLayout) comment.findViewById(R.id.reviewItems)).getChildAt(0), R.id.c23_reply_text));

        comment.findViewById(R.id.replyView).performClick();
        Intent news = nextStarted();
        assertEquals(C20_NewsDetails.class.getName(), news.getComponent().getClassName());
        // The news screen gets its id through the "id" extra.
        assertEquals("n2", news.getStringExtra("id"));

        // a next page that fails is asked for again by the next pull
        network(false);
        // With the network off, this load-more request fails; the wait ends once page holds 1, the
        // value it must keep after the failure.
        new MyCommentsRefreshListener(mine).onLoadMore();
        waitFor(() -> mine.page == 1);
    }
}
