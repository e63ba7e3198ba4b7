/*
 * Exercises the calendar screen. Picking a day shows the date and toasts that day's event, and
 * adding an event needs both a picked date and text. A reminder is scheduled through AlarmManager
 * and shows its toast when fired. pick turns the CalendarView to the month and then taps the day's
 * cell with touch events, so the screen reacts as it would to a finger. The reminder test reads
 * Robolectric's shadow alarm manager and fires the alarm itself.
 */
package com.example.mygongjuxiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {
    private CalendarActivity calendar;

    @Before
    public void open() {
        calendar = Screens.open(Screens.home(), R.id.calendar_button);
    }

    /** Turns the calendar to the month, then taps the day's cell as a finger would. */
    private void pick(int year, int month, int day) {
        CalendarView view = calendar.findViewById(R.id.calendar_view);
        Calendar date = Calendar.getInstance();
        date.set(year, month, day);
        // With animate false and center true, the month holding the date is brought into view
        // without animation.
        view.setDate(date.getTimeInMillis(), false, true);
        // Idling the main looper runs the queued scroll and layout work before the pages are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // The first child of the view's first child is taken as the pager of month pages,
        // following the platform CalendarView layout that Robolectric builds.
        ViewGroup pager = (ViewGroup) ((ViewGroup) view.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Only the page whose left edge equals the pager's scroll offset is on screen, so
            // other cached months are skipped.
            if (page.getLeft() == pager.getScrollX()) {
                Rect cell = new Rect();
                // The page's accessibility provider is asked for the day's bounds with the day of
                // month as virtual view id, and the taps land at their centre.
                page.getAccessibilityNodeProvider().createAccessibilityNodeInfo(day).getBoundsInParent(cell);
                // A down and then an up at the same point make one tap.
                page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cell.centerX(), cell.centerY(), 0));
                page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, cell.centerX(), cell.centerY(), 0));
            }
        }
    }

    private void addEvent(String text) {
        ((EditText) calendar.findViewById(R.id.event_input)).setText(text);
        calendar.findViewById(R.id.add_event_button).performClick();
    }

    @Test
    public void pickingADateShowsItAndItsEvent() {
        // No event was added in this test, yet picking this day both shows the formatted date and
        // toasts an event.
        pick(2024, Calendar.DECEMBER, 25);
        assertEquals("选择日期：2024-12-25", ((TextView) calendar.findViewById(R.id.selected_date_text)).getText().toString());
        assertEquals("事件：圣诞节", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addEventNeedsADateAndTextThenStoresIt() {
        // The add is refused before any day is picked, and after a pick it is refused with empty
        // text.
        addEvent("开会");
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        pick(2025, Calendar.MARCH, 5);
        addEvent("");
        assertEquals("请输入事件", ShadowToast.getTextOfLatestToast());
        addEvent("开会");
        // Moving away and back picks the day again, and the toast then shows the stored event, so
        // it was kept for that date.
        pick(2025, Calendar.APRIL, 1);
        pick(2025, Calendar.MARCH, 5);
        assertEquals("事件：开会", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reminderFiresAMinuteLaterIntoTheReceiver() {
        // With no day picked there is no event, so no reminder is set.
        calendar.findViewById(R.id.set_reminder_button).performClick();
        assertEquals("没有事件可设置提醒", ShadowToast.getTextOfLatestToast());
        pick(2024, Calendar.DECEMBER, 31);
        // now is Robolectric's clock, read just before the click so the alarm's trigger time can
        // be measured from it.
        long now = ShadowSystem.currentTimeMillis();
        calendar.findViewById(R.id.set_reminder_button).performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) calendar.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The trigger must be about 60000 ms after now; the 1000 ms slack covers clock movement
        // between reading now and scheduling.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 60000) < 1000);
        // Firing sends the alarm's intent, and idling the looper lets the receiver run and toast
        // the picked day's event.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提醒：新年除夕", ShadowToast.getTextOfLatestToast());
    }
}
