/*
 * Runs the ActivityManager singleton against real activity lifecycles under Robolectric. It checks
 * that finishAll finishes every open activity and that backToRoot keeps only the first managed
 * one. It also checks that a second single-instance activity is refused, that startActivity is
 * handed to the managed activity below it, and that foreground observers hear one transition.
 * Activities are opened through open, which records their controllers so tearDown can destroy them
 * after each test.
 */
package com.example.ExceptionUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityManagerTest {

    /**
     * Every test shares the one process-wide manager, so activities left alive by one test would
     * carry into the next; tearDown guards against that.
     */
    private final ActivityManager manager = ActivityManager.getInstance();
    private final List<ActivityController<? extends BaseActivity>> controllers = new ArrayList<>();

    private <T extends BaseActivity> T open(Class<T> activityClass) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass).setup();
        controllers.add(controller);
        return controller.get();
    }

    @After
    public void tearDown() {
        for (ActivityController<? extends BaseActivity> controller : controllers) {
            // Runs each activity through to destroy, including ones already finishing, so none
            // stays alive into the next test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void finishAllFinishesEveryActivity() {
        ManagedActivity first = open(ManagedActivity.class);
        ManagedActivity second = open(ManagedActivity.class);
        SingleInstanceActivity single = open(SingleInstanceActivity.class);

        manager.finishAll();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertTrue(single.isFinishing());
        assertNull(manager.getCurrActivity());
    }

    @Test
    public void backToRootKeepsOnlyTheFirstManagedActivity() {
        ManagedActivity root = open(ManagedActivity.class);
        ManagedActivity second = open(ManagedActivity.class);
        ManagedActivity third = open(ManagedActivity.class);
        SingleInstanceActivity single = open(SingleInstanceActivity.class);

        manager.backToRoot();

        assertFalse(root.isFinishing());
        assertTrue(second.isFinishing());
        assertTrue(third.isFinishing());
        assertTrue(single.isFinishing());
    }

    @Test
    public void keepsOneSingleInstanceActivityAndStartsFromTheManagedTop() {
        ManagedActivity managed = open(ManagedActivity.class);
        SingleInstanceActivity single = open(SingleInstanceActivity.class);
        assertSame(single, manager.getCurrActivity());

        // Expects create to fail while the first SingleInstanceActivity is still alive.
        assertThrows(RuntimeException.class, () -> Robolectric.buildActivity(SingleInstanceActivity.class).create());

        Intent intent = new Intent(single, ManagedActivity.class);
        // The intent is started from the managed activity beneath the single-instance one, and the
        // single-instance activity's task is moved to the back.
        manager.startActivity(intent);
        assertSame(intent, shadowOf(managed).getNextStartedActivity());
        assertTrue(shadowOf(single).isTaskMovedToBack());
    }

    @Test
    public void observersHearWhenTheAppComesToTheForeground() {
        int[] notified = {0};
        // The one-element array lets the lambda count calls. Opening two activities in a row must
        // still give exactly one foreground notification.
        ActivityManager.ForeGroundObserver observer = () -> notified[0]++;
        manager.addForeGroundObserver(observer);
        try {
            open(ManagedActivity.class);
            open(ManagedActivity.class);
            assertTrue(manager.isForeGround());
            assertEquals(1, notified[0]);
        } finally {
            // Removing the observer in finally keeps it off the shared manager even when an
            // assertion fails.
            manager.removeForeGroundObserver(observer);
        }
    }
}
