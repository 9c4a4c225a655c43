/*
 * Tests the launcher splash activity and supplies the shared helpers start and idle. start builds
 * the activity an intent names through its full setup, and idle advances the main looper's virtual
 * clock so that posted delays and animation frames run. The tests check that the map fades from
 * transparent to opaque over about 1.9 s, that the Dashboard opens about 1.1 s later while the
 * splash finishes, and that backing out early starts nothing.
 */
package com.norviro.sanchitshah.countriesandcapitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /** Starts the activity that an intent names, as Android would. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle(long millis) {
        // Runs every main-looper task that falls due within the given milliseconds, moving the
        // clock forward by that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void launcherEntryFadesInTheMapThenOpensDashboard() throws Exception {
        ShadowChoreographer.setPaused(true); // animation frames follow the clock that idle() moves
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        View map = splash.findViewById(R.id.mapImageView);
        assertEquals(0f, map.getAlpha(), 0f);

        for (int tenth = 1; tenth <= 19; tenth++) { // a frame every 100 ms
            idle(100);
            // At 900 ms the fade is part way, so the alpha lies strictly between 0 and 1.
            if (tenth == 9) {
                assertTrue(map.getAlpha() > 0f && map.getAlpha() < 1f);
            }
        }
        assertEquals(1f, map.getAlpha(), 0f);
        // At 1900 ms the fade has ended but the delay has not, so nothing has been started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // 1900 + 1100 = 3000 ms in all before the Dashboard intent appears.
        idle(1100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        System.out.println(splash.getClass().getSimpleName() + " started, then " + start(next).getClass().getSimpleName());
    }

    @Test
    public void backBeforeTheDelayEndsOpensNoDashboard() {
        ShadowChoreographer.setPaused(true);
        ActivityController<LauncherActivity> splash = Robolectric.buildActivity(LauncherActivity.class).setup();
        splash.get().onBackPressed();
        // The splash is destroyed before the clock moves, and the 3000 ms idle matches the full
        // delay of the first test, so any pending start would have fallen due.
        splash.pause().stop().destroy();
        idle(3000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
