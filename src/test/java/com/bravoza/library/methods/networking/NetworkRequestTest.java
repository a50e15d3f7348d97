/*
 * Checks NetworkRequest against a recording callback: which slots run, in what order and on which
 * thread, for each result code, for a null result, for work that throws, and after cancelAll.
 * Robolectric holds posts to the UI thread's queue until the test idles the main looper, so each
 * test pumps that queue itself while the pool's worker threads run for real.
 */
package com.bravoza.library.methods.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkRequestTest {

    /** Records each slot with whether it ran on the UI thread. */
    static class Recorder extends NetworkCallback {
        /**
         * Written from the worker and the UI threads and read by the polling loop, so both log and
         * runUntilFinished lock the list.
         */
        final List<String> calls = new ArrayList<>();
        final Integer what;

        Recorder(Integer what) {
            this.what = what;
        }

        private void log(String slot) {
            synchronized (calls) {
                calls.add(slot + (Looper.myLooper() == Looper.getMainLooper() ? "@ui" : "@worker"));
            }
        }

        @Override
        public Message doRequest() {
            log("request");
            // A null code makes doRequest return no message, the case in which no result slot
            // should run.
            if (what == null) {
                return null;
            }
            Message m = new Message();
            m.what = what;
            return m;
        }

        @Override
        public void onStart() {
            log("start");
        }

        @Override
        public void onFinish() {
            log("finish");
        }

        @Override
        public void onSuccess(Message msg) {
            log("success");
        }

        @Override
        public void onFailure(Message msg) {
            log("failure");
        }

        @Override
        public void onTimeout(Message msg) {
            log("timeout");
        }
    }

    /** Runs the UI thread's queue until the callback has finished. */
    static void runUntilFinished(Recorder r) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds in all; on timeout it simply returns, and
        // the assertions that follow fail.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (r.calls) {
                // Stops at finish@ui, which every expected list holds after the worker's request
                // slot.
                if (r.calls.contains("finish@ui")) {
                    return;
                }
            }
            Thread.sleep(10);
        }
    }

    @Test
    public void runsTheSlotsInOrderOnTheirThreads() throws Exception {
        NetworkRequest request = new NetworkRequest();
        Recorder r = new Recorder(NetworkCallback.SUCCESS);
        // The test thread is the main looper's thread, so request runs onStart at once and submits
        // the work; only the answer waits for idle.
        request.request(4, r);
        runUntilFinished(r);
        assertEquals(List.of("start@ui", "request@worker", "finish@ui", "success@ui"), r.calls);
        assertEquals(4, request.getRequestType());
    }

    @Test
    public void choosesOneResultSlotByTheCode() throws Exception {
        Object[][] cases = {
                {NetworkCallback.FAILURE, "failure@ui"},
                {NetworkCallback.TIMEOUT, "timeout@ui"},
                // without an override the other error slots fall through to the failure slot
                {NetworkCallback.NO_NETWORK, "failure@ui"},
                {NetworkCallback.SERVER_ERROR, "failure@ui"},
        };
        for (Object[] c : cases) {
            Recorder r = new Recorder((Integer) c[0]);
            new NetworkRequest().request(1, r);
            runUntilFinished(r);
            assertEquals(List.of("start@ui", "request@worker", "finish@ui", c[1]), r.calls);
        }
        Recorder none = new Recorder(null);
        new NetworkRequest().request(1, none);
        runUntilFinished(none);
        assertEquals(List.of("start@ui", "request@worker", "finish@ui"), none.calls);
        // a request whose own work throws (a reply it cannot read) ends as a server error
        Recorder broken = new Recorder(NetworkCallback.SUCCESS) {
            @Override
            public Message doRequest() {
                // Logs request@worker before throwing. NetworkRequest turns the RuntimeException
                // into a SERVER_ERROR message, which reaches the failure slot as in the case
                // above.
                super.doRequest();
                throw new NumberFormatException("unreadable reply");
            }
        };
        new NetworkRequest().request(1, broken);
        runUntilFinished(broken);
        assertEquals(List.of("start@ui", "request@worker", "finish@ui", "failure@ui"), broken.calls);
    }

    @Test
    public void aCancelledRequestHandsNothingOn() throws Exception {
        NetworkRequest request = new NetworkRequest();
        Recorder r = new Recorder(NetworkCallback.SUCCESS);
        request.request(2, r);
        // Runs before the main queue is idled, so whether or not the worker has finished, its
        // posted answer finds no entry for type 2 in the running map and returns without
        // dispatching.
        request.cancelAll();
        // Twenty rounds of 10 ms give the worker time to post and the queue time to run that post.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(r.calls.contains("start@ui"));
        assertFalse(r.calls.contains("finish@ui"));
    }
}
