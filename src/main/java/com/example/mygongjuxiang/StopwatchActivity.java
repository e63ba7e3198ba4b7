/*
 * Runs a stopwatch with lap records and a seconds countdown, both driven by one self-rescheduling
 * Runnable on a Handler. Button clicks flip the shared flags running and isCountingDown and set
 * startTime, elapsedTime and countdownTime, and each tick reads these to refresh the single time
 * display. The tick reposts itself while the stopwatch runs, and the countdown reposts only while
 * the stopwatch is stopped, so one chain of ticks serves both. Laps are strings appended to a list
 * shown through LapHistoryAdapter, which is refreshed after each change.
 */
package com.example.mygongjuxiang;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class StopwatchActivity extends AppCompatActivity {
    private TextView timeTextView;
    private Button startStopButton, resetButton, lapButton, countdownButton;
    private EditText countdownInput;
    private ListView lapHistoryList;
    private Handler handler;
    /**
     * startTime is the wall-clock moment the stopwatch would have started had it never paused, and
     * elapsedTime is the milliseconds counted so far, updated on each tick and on pause.
     */
    private long startTime, elapsedTime = 0;
    private boolean running = false;
    private ArrayList<String> lapHistory = new ArrayList<>();
    /**
     * Holds whole seconds left, not milliseconds.
     */
    private long countdownTime = 0;
    private boolean isCountingDown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stopwatch);

        // 初始化控件
        timeTextView = findViewById(R.id.time_text_view);
        startStopButton = findViewById(R.id.start_stop_button);
        resetButton = findViewById(R.id.reset_button);
        lapButton = findViewById(R.id.lap_button);
        countdownButton = findViewById(R.id.countdown_button);
        countdownInput = findViewById(R.id.countdown_input);
        lapHistoryList = findViewById(R.id.lap_history_list);

        // 初始化 Handler
        handler = new Handler();

        // “开始/停止”按钮的点击事件
        startStopButton.setOnClickListener(view -> toggleStopwatch());
        // “重置”按钮的点击事件
        resetButton.setOnClickListener(view -> resetStopwatch());
        // “圈速记录”按钮的点击事件
        lapButton.setOnClickListener(view -> recordLap());
        // “倒计时”按钮的点击事件
        countdownButton.setOnClickListener(view -> startCountdown());

        // 初始化圈速记录列表
        LapHistoryAdapter adapter = new LapHistoryAdapter(this, lapHistory);
        // The adapter wraps this same lapHistory list, so later add and clear calls on the list
        // need only notifyDataSetChanged.
        lapHistoryList.setAdapter(adapter);
    }

    // 启动或停止秒表
    private void toggleStopwatch() {
        // Pausing keeps the time up to now and clears the flag; a pending post runs once more, then
        // stops rescheduling itself.
        if (running) {
            // 如果正在运行，则暂停
            elapsedTime = System.currentTimeMillis() - startTime;
            running = false;
            startStopButton.setText("开始");
            lapButton.setVisibility(View.VISIBLE);
        } else {
            // 如果未运行，则开始秒表
            startTime = System.currentTimeMillis() - elapsedTime;
            running = true;
            startStopButton.setText("停止");
            lapButton.setVisibility(View.VISIBLE);
            // A running countdown's tick chain also ticks the stopwatch; otherwise a tick still
            // pending from before a stop is dropped, so that only one chain runs.
            if (!isCountingDown || countdownTime == 0) {
                handler.removeCallbacks(updateTimeRunnable);
                handler.post(updateTimeRunnable);
            }
        }
    }

    // 重置秒表
    private void resetStopwatch() {
        // Clearing running and countdownTime makes the next pending tick do nothing and not
        // repost, which ends the chain.
        running = false;
        elapsedTime = 0;
        countdownTime = 0;
        isCountingDown = false;
        timeTextView.setText(formatTime(0));
        startStopButton.setText("开始");
        // The lap button stays hidden until the next start makes it visible.
        lapButton.setVisibility(View.GONE);
        lapHistory.clear();
        ((LapHistoryAdapter) lapHistoryList.getAdapter()).notifyDataSetChanged();
    }

    // 记录圈速
    private void recordLap() {
        // elapsedTime is refreshed only on ticks and on pause, so a lap taken while running
        // records the last tick's value, up to a second old.
        String lapTime = formatTime(elapsedTime);
        lapHistory.add(lapTime);
        ((LapHistoryAdapter) lapHistoryList.getAdapter()).notifyDataSetChanged();
        Toast.makeText(this, "圈速: " + lapTime, Toast.LENGTH_SHORT).show();
    }

    // 启动倒计时
    private void startCountdown() {
        String countdownInputText = countdownInput.getText().toString();
        if (!countdownInputText.isEmpty()) {
            // The value is read as whole seconds; zero sets the flag, but the tick never counts
            // down because countdownTime > 0 fails.
            countdownTime = Long.parseLong(countdownInputText);
            isCountingDown = true;
            // N shows now and each tick a second later takes one off, so N ends N seconds from now.
            timeTextView.setText(formatTime(countdownTime * 1000));
            // A pending tick is dropped, so that only one chain runs.
            handler.removeCallbacks(updateTimeRunnable);
            handler.postDelayed(updateTimeRunnable, 1000);
        } else {
            Toast.makeText(this, "请输入倒计时时间", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the pending tick keeps it from updating views after the activity is destroyed.
        handler.removeCallbacks(updateTimeRunnable);
    }

    // 更新时间的 Runnable
    private Runnable updateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // Resuming moved startTime back by the time already counted: paused at 5000 ms and
                // resumed at T gives startTime T-5000, so a tick at T+1000 shows 6000 ms, i.e.
                // 00:00:06.
                elapsedTime = System.currentTimeMillis() - startTime;
                timeTextView.setText(formatTime(elapsedTime));
                handler.postDelayed(this, 1000);
            }

            // When both run, the stopwatch text written above is overwritten here, so the display
            // shows the countdown while it lasts.
            if (isCountingDown && countdownTime > 0) {
                countdownTime--;
                timeTextView.setText(formatTime(countdownTime * 1000));
                // On reaching zero this branch posts nothing more, and the chain goes on only if
                // the stopwatch is running.
                if (countdownTime == 0) {
                    Toast.makeText(StopwatchActivity.this, "倒计时结束！", Toast.LENGTH_SHORT).show();
                    isCountingDown = false;
                } else if (!running) {
                    // 秒表未运行时由倒计时自行安排下一次更新
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    // 格式化时间为 HH:MM:SS 格式
    private String formatTime(long millis) {
        // Example: 3725000 ms is 3725 s, giving seconds 5, minutes 62 % 60 = 2 and hours 1, so
        // "01:02:05"; hours wrap past 24, so 25 hours shows as 01.
        int seconds = (int) (millis / 1000) % 60;
        int minutes = (int) ((millis / (1000 * 60)) % 60);
        int hours = (int) ((millis / (1000 * 60 * 60)) % 24);
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }
}
