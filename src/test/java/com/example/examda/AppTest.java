/*
 * Base for the app's screen tests: StubServer.start runs once per test class before any test, and
 * the activity stack is emptied before each test.
 */
package com.example.examda;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A test of the app: the replacement server runs, and each test starts with no open screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void emptyTheActivityStack() throws Exception {
        Screens.emptyTheActivityStack();
    }
}
