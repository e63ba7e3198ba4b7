package com.example.mygongjuxiang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts screens as the device does: the launcher intent, then the home screen's buttons. */
final class Screens {
    private Screens() {}

    static MainActivity home() {
        Context app = RuntimeEnvironment.getApplication();
        return (MainActivity) start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Clicks the button on the screen and starts the activity that it asked for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, int buttonId) {
        from.findViewById(buttonId).performClick();
        return (T) start(shadowOf(from).getNextStartedActivity());
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
