/*
 * Checks that MyApplication's uncaught-exception handler logs the throwable under the
 * MyErrorHandler tag and finishes open activities when a background thread dies.
 */
package com.example.ExceptionUtils;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MyErrorHandlerTest {

    private ActivityController<ManagedActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // The handler is process-wide, so it is cleared to stop it catching failures in later
        // tests.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void uncaughtExceptionIsLoggedAndFinishesTheActivities() throws Exception {
        controller = Robolectric.buildActivity(ManagedActivity.class).setup();
        RuntimeException crash = new RuntimeException("crash");

        Thread thread = new Thread(() -> {
            throw crash;
        });
        thread.start();
        // join waits for the thread to end, so the handler has already run before the assertions.
        thread.join();

        assertSame(crash, ShadowLog.getLogsForTag("MyErrorHandler").get(0).throwable);
        assertTrue(controller.get().isFinishing());
    }
}
