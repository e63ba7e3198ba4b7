/*
 * Drives the stopwatch screen on Robolectric's main looper, moving virtual time forward with pass
 * so that ticks run exactly when the test says. Covers start, pause, lap and reset, and time kept
 * across pauses between ticks. Also covers a destroyed screen that stops ticking, and a countdown
 * that must end on time even while the stopwatch is toggled.
 */
package com.example.mygongjuxiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StopwatchActivityTest {
    private StopwatchActivity stopwatch;

    @Before
    public void open() {
        stopwatch = Screens.open(Screens.home(), R.id.stopwatch_button);
    }

    private void click(int id) {
        stopwatch.findViewById(id).performClick();
    }

    private static void pass(long millis) {
        // idleFor moves the looper clock forward and runs each message due within that span, so
        // pass(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String time() {
        return ((TextView) stopwatch.findViewById(R.id.time_text_view)).getText().toString();
    }

    private int laps() {
        return ((ListView) stopwatch.findViewById(R.id.lap_history_list)).getAdapter().getCount();
    }

    @Test
    public void runsPausesLapsAndResets() {
        click(R.id.start_stop_button);
        pass(3000);
        assertEquals("00:00:03", time());
        click(R.id.start_stop_button);
        pass(2000);
        // While paused, two more seconds pass and the display stays at three seconds.
        assertEquals("00:00:03", time());
        click(R.id.lap_button);
        assertEquals(1, laps());
        click(R.id.reset_button);
        assertEquals("00:00:00", time());
        // Reset also empties the lap list.
        assertEquals(0, laps());
    }

    @Test
    public void pausesBetweenTicksLoseNoTime() {
        // Two runs of 900 ms each stop short of a whole second, but they total 1800 ms; reaching
        // one second shows the partial time was kept.
        click(R.id.start_stop_button);
        pass(900);
        click(R.id.start_stop_button);
        click(R.id.start_stop_button);
        pass(900);
        click(R.id.start_stop_button);
        click(R.id.start_stop_button);
        // Runs any message already due after the last start, without moving the clock.
        pass(0);
        assertEquals("00:00:01", time());
    }

    @Test
    public void leavingTheScreenStopsItsTicks() {
        // A separate controller lets the test drive pause, stop and destroy, which Screens.open
        // gives no handle for.
        ActivityController<StopwatchActivity> screen = Robolectric.buildActivity(StopwatchActivity.class).setup();
        stopwatch = screen.get();
        click(R.id.start_stop_button);
        pass(1000);
        screen.pause().stop().destroy();
        // Two more seconds pass after destroy and the display still shows one, so no tick ran
        // after the screen was gone.
        pass(2000);
        assertEquals("00:00:01", time());
    }

    /** Counts 3 down; midway, after half a second, presses the given buttons. */
    private void countdownOfThree(int... midway) {
        ((EditText) stopwatch.findViewById(R.id.countdown_input)).setText("3");
        // Starting shows the full count at once.
        click(R.id.countdown_button);
        assertEquals("00:00:03", time());
        pass(500);
        for (int id : midway) {
            click(id);
        }
        // At 2900 ms the display shows 1 and there is no end toast. The last 100 ms reach 3000 ms,
        // where the display hits zero and the end toast appears, so midway clicks must not shift
        // the countdown.
        pass(2400);
        assertEquals("00:00:01", time());
        assertFalse(ShadowToast.showedToast("倒计时结束！"));
        pass(100);
        assertEquals("00:00:00", time());
        assertTrue(ShadowToast.showedToast("倒计时结束！"));
    }

    @Test
    public void countdownShowsNAndEndsNSecondsLater() {
        countdownOfThree();
    }

    @Test
    public void countdownKeepsItsPaceWhileTheStopwatchRunsStopsAndStarts() {
        // The stopwatch runs for 500 ms before the countdown starts and is then stopped and
        // restarted midway through it.
        click(R.id.start_stop_button);
        pass(500);
        countdownOfThree(R.id.start_stop_button, R.id.start_stop_button);
    }

    @Test
    public void countdownWithoutInputAsksForIt() {
        click(R.id.countdown_button);
        assertEquals("请输入倒计时时间", ShadowToast.getTextOfLatestToast());
    }
}
