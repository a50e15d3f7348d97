/*
 * Sends paged exam requests through ExamRequest and the network layer under it to the stub server,
 * and checks how the reply becomes a Message: NetworkCallback outcome in what, server status in
 * arg2, and the parsed PageResult or the error text in obj. It also checks that a URL with nothing
 * listening on it gives NO_NETWORK.
 */
package com.example.examda.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.entitys.PaperRecord;

import com.example.examda.AppTest;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class ExamRequestTest extends AppTest {

    @Test
    public void aPageOfPapersComesBackParsedWithTheServersStatus() {
        Context context = RuntimeEnvironment.getApplication();
        // This requests class "101", page 2, two papers per page. The class has 3 papers, so page
        // 2 holds only the third: 3 − 2 = 1.
        Message msg = new ExamRequest().getPagedClass(context, "101", 2, 2);
        assertEquals(NetworkCallback.SUCCESS, msg.what);
        // A successful reply still carries the server's own status, 10006, in arg2.
        assertEquals(10006, msg.arg2);
        PageResult<?> page = (PageResult<?>) msg.obj;
        assertEquals(3, page.getTotal());
        assertEquals(2, page.getCurrentPage());
        @SuppressWarnings("unchecked")
        List<PaperRecord> papers = (List<PaperRecord>) page.getData();
        assertEquals(1, papers.size());
        assertEquals("p103", papers.get(0).getPaperId());
        assertEquals("一级建造师《建设工程经济》模拟试卷一", papers.get(0).getPaperName());
    }

    @Test
    public void aFailingStatusBringsTheServersText() {
        // An empty class id makes the server refuse the request, so obj holds the server's text
        // instead of a page.
        Message msg = new ExamRequest().getPagedClass(RuntimeEnvironment.getApplication(), "", 1, 10);
        assertEquals(NetworkCallback.FAILURE, msg.what);
        assertEquals(10007, msg.arg2);
        assertEquals("请选择考试分类", msg.obj);
    }

    @Test
    public void noServerIsANetworkError() {
        // a port nothing listens on
        Message msg = new PayResultShopAdapter().createMessage(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:1/api/exam", null);
        // The refused connection maps to NO_NETWORK, with a String in obj and no parsed data.
        assertEquals(NetworkCallback.NO_NETWORK, msg.what);
        assertTrue(msg.obj instanceof String);
    }
}
