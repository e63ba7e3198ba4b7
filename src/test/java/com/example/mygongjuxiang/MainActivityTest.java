/*
 * Checks the privacy consent flow and the tool buttons of the home screen. clickDialog answers the
 * consent dialog through ShadowAlertDialog's latest dialog. agreed reads the stored choice back
 * from the app_prefs shared preferences. The full-policy path is followed by hand: the intent the
 * home screen started for a result is launched, its agree button clicked, and the result handed
 * back with receiveResult.
 */
package com.example.mygongjuxiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Fails unless the latest dialog is showing, then clicks the given button. It idles the looper
     * so the click's work is done before the caller checks.
     */
    private static AlertDialog clickDialog(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static boolean agreed() {
        // The default is false, so a preference that was never written counts as not agreed.
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .getBoolean("agreed_to_privacy_policy", false);
    }

    @Test
    public void agreeIsStoredAndTheNextLaunchShowsNoDialog() {
        Screens.home();
        AlertDialog dialog = clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(agreed());
        assertFalse(dialog.isShowing());
        // A second launch after agreeing makes no new dialog; the latest dialog is still the first
        // launch's.
        Screens.home();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rejectClosesTheHomeScreen() {
        MainActivity home = Screens.home();
        // Rejecting finishes the home screen and stores no agreement.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
        assertFalse(agreed());
    }

    @Test
    public void agreeOnTheFullPolicyIsStoredByTheHomeScreen() {
        MainActivity home = Screens.home();
        // The neutral button asks for the full policy through a started-for-result activity
        // instead of deciding.
        clickDialog(DialogInterface.BUTTON_NEUTRAL);
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity policy = Screens.start(asked);
        // The policy text is checked as complete by its closing sentence.
        assertTrue(((TextView) policy.findViewById(R.id.privacy_policy_text)).getText().toString().endsWith("首要任务。"));
        policy.findViewById(R.id.agree_button).performClick();
        assertTrue(policy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(policy).getResultCode());
        // Robolectric does not route the result back by itself, so the test delivers RESULT_OK to
        // the home screen, and only then is the agreement stored.
        shadowOf(home).receiveResult(asked, shadowOf(policy).getResultCode(), null);
        assertTrue(agreed());
    }

    @Test
    public void toolButtonsOpenTheirScreens() {
        MainActivity home = Screens.home();
        // Every open clicks on the same home instance and takes the next started intent in turn.
        assertTrue(Screens.open(home, R.id.calculator_button) instanceof CalculatorActivity);
        assertTrue(Screens.open(home, R.id.calendar_button) instanceof CalendarActivity);
        assertTrue(Screens.open(home, R.id.stopwatch_button) instanceof StopwatchActivity);
        assertTrue(Screens.open(home, R.id.notebook_button) instanceof NotebookActivity);
    }

    @Test
    public void privacyButtonShowsTheDialogAgainAndExitCloses() {
        MainActivity home = Screens.home();
        AlertDialog first = clickDialog(DialogInterface.BUTTON_POSITIVE);
        home.findViewById(R.id.privacy_policy_button).performClick();
        // The privacy button builds a new dialog rather than showing the first again.
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        home.findViewById(R.id.exit_button).performClick();
        assertTrue(home.isFinishing());
    }
}
