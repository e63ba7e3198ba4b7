/*
 * Menu screen that opens the calculator, calendar, stopwatch and notebook screens and manages
 * consent to a privacy policy. Consent is a boolean in private shared preferences, and while it is
 * false onCreate shows the policy dialog. The dialog's callbacks store agreement, finish this
 * activity on rejection, or open the full policy screen for a result. onActivityResult stores
 * agreement when that screen returns RESULT_OK.
 */
package com.example.mygongjuxiang;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    /**
     * Preferences file and key for the consent flag. storeAgreement writes under the same names
     * that onCreate reads.
     */
    private static final String PREFS_NAME = "app_prefs";
    private static final String AGREED_TO_PRIVACY_POLICY = "agreed_to_privacy_policy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        Button calculatorButton = findViewById(R.id.calculator_button);
        Button calendarButton = findViewById(R.id.calendar_button);
        Button stopwatchButton = findViewById(R.id.stopwatch_button);
        Button notebookButton = findViewById(R.id.notebook_button);
        Button privacyPolicyButton = findViewById(R.id.privacy_policy_button);
        Button exitButton = findViewById(R.id.exit_button);


        SharedPreferences pref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // The default of false makes a first launch with no stored value count as not agreed.
        boolean agreedToPrivacyPolicy = pref.getBoolean(AGREED_TO_PRIVACY_POLICY, false);


        if (!agreedToPrivacyPolicy) {
            // Checked on every onCreate, so the dialog returns on each launch until onAgree or the
            // full policy screen's agree has stored the flag.
            showPrivacyPolicyDialog();
        }


        calculatorButton.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, CalculatorActivity.class);
            startActivity(intent);
        });

        calendarButton.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, CalendarActivity.class);
            startActivity(intent);
        });

        stopwatchButton.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, StopwatchActivity.class);
            startActivity(intent);
        });

        notebookButton.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, NotebookActivity.class);
            startActivity(intent);
        });

        // The button opens the same dialog, with the same callbacks, even after agreement.
        privacyPolicyButton.setOnClickListener(v -> showPrivacyPolicyDialog());

        exitButton.setOnClickListener(v -> {
            finish();
        });
    }

    private void showPrivacyPolicyDialog() {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this, new PrivacyPolicyDialog.OnPrivacyPolicyListener() {
            @Override
            public void onAgree() {
                storeAgreement();
                Toast.makeText(MainActivity.this, "感谢您的同意", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReject() {
                Toast.makeText(MainActivity.this, "您必须同意隐私政策才能继续使用本应用", Toast.LENGTH_LONG).show();
                // Rejecting finishes this menu activity.
                finish();
            }

            @Override
            public void onViewPrivacyPolicy() {
                Intent intent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                // Request code 0 is not checked on return, so any RESULT_OK result counts as
                // agreement.
                startActivityForResult(intent, 0);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The full policy screen reports its agree button as RESULT_OK.
        if (resultCode == RESULT_OK) {
            storeAgreement();
        }
    }

    private void storeAgreement() {
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so a
        // later read in this process sees true.
        SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        editor.putBoolean(AGREED_TO_PRIVACY_POLICY, true);
        editor.apply();
    }
}
