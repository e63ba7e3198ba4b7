/*
 * Shows a calendar where choosing a day displays that day and toasts any event stored for it.
 * Buttons add an event for the chosen day or schedule a one-minute alarm whose broadcast toasts
 * that event. Events live in an in-memory map keyed by date strings; onCreate seeds it with two
 * entries, and the date listener and both button handlers share it. A day must be tapped before
 * adding an event or a reminder.
 */
package com.example.mygongjuxiang;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class CalendarActivity extends AppCompatActivity {

    private CalendarView calendarView;
    private TextView selectedDateTextView;
    private EditText eventInputField;
    private Button addEventButton;
    private Button setReminderButton;
    /**
     * Set only by the date-change listener, and null until the user taps a day.
     */
    private String selectedDate;
    /**
     * Keys use the year-month-day form built in the listener, so a seeded key is found only when
     * it matches that form exactly.
     */
    private Map<String, String> eventsMap;
    private AlarmManager alarmManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);

        calendarView = findViewById(R.id.calendar_view);
        selectedDateTextView = findViewById(R.id.selected_date_text);
        eventInputField = findViewById(R.id.event_input);
        addEventButton = findViewById(R.id.add_event_button);
        setReminderButton = findViewById(R.id.set_reminder_button);
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        eventsMap = new HashMap<>();
        eventsMap.put("2024-12-25", "圣诞节");
        eventsMap.put("2024-12-31", "新年除夕");


        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            // CalendarView months are zero-based, hence the +1. Neither month nor day is
            // zero-padded, so month index 0 with day 5 gives a key ending in "-1-5", not "-01-05".
            selectedDate = year + "-" + (month + 1) + "-" + dayOfMonth;
            selectedDateTextView.setText("选择日期：" + selectedDate);


            // Selecting a day announces any event already stored under its key.
            if (eventsMap.containsKey(selectedDate)) {
                String event = eventsMap.get(selectedDate);
                Toast.makeText(CalendarActivity.this, "事件：" + event, Toast.LENGTH_LONG).show();
            }
        });


        addEventButton.setOnClickListener(v -> addEventToDate());


        setReminderButton.setOnClickListener(v -> setEventReminder());


        highlightCurrentDate();
    }


    private void highlightCurrentDate() {
        long currentDate = System.currentTimeMillis();
        // Moves the calendar to the current moment with animation and centering. This does not set
        // selectedDate, so the buttons still require a tap.
        calendarView.setDate(currentDate, true, true);
    }


    private void addEventToDate() {
        if (selectedDate == null) {
            Toast.makeText(this, "请选择日期", Toast.LENGTH_SHORT).show();
            return;
        }
        String event = eventInputField.getText().toString();
        if (!event.isEmpty()) {
            // put replaces any event already stored for that day, so each day holds at most one
            // event.
            eventsMap.put(selectedDate, event);
            Toast.makeText(this, "事件已添加：" + event, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "请输入事件", Toast.LENGTH_SHORT).show();
        }
    }


    private void setEventReminder() {
        // With no day selected, HashMap.get(null) returns null and the handler falls through to
        // the no-event toast.
        String event = eventsMap.get(selectedDate);
        if (event != null) {
            long triggerTime = System.currentTimeMillis() + 60000; // 设置提醒时间为1分钟后
            Intent intent = new Intent(this, ReminderReceiver.class);
            intent.putExtra("event", event);

            // Using the date string's hash as the request code gives each day its own
            // PendingIntent. FLAG_UPDATE_CURRENT makes a second reminder for the same day replace
            // the extra, and setExact with the same PendingIntent replaces the earlier alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, selectedDate.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // RTC_WAKEUP measures triggerTime in wall-clock milliseconds and can wake the device,
            // so the broadcast arrives about 60000 ms after the tap.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
            Toast.makeText(this, "已为事件设置提醒：" + event, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "没有事件可设置提醒", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A static nested class, so the system can create it from the alarm's intent without an
     * activity instance.
     */
    public static class ReminderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the extra that setEventReminder stored under the same "event" key.
            String event = intent.getStringExtra("event");
            Toast.makeText(context, "提醒：" + event, Toast.LENGTH_LONG).show();
        }
    }
}
