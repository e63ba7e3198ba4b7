/*
 * Drives the calculator screen through its own buttons, reached from the home screen as a user
 * would reach it, and checks the display text and the latest toast. press clicks key ids in order
 * and shown reads the display. open looks up display once, so every check in a test reads the same
 * EditText.
 */
package com.example.mygongjuxiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {
    private CalculatorActivity calc;
    private EditText display;

    @Before
    public void open() {
        // Screens.open clicks the home screen's calculator button and starts the activity its
        // intent names.
        calc = Screens.open(Screens.home(), R.id.calculator_button);
        display = calc.findViewById(R.id.result_edit_text);
    }

    /**
     * Clicks happen in argument order, so an id list reads as the keys typed.
     */
    private void press(int... ids) {
        for (int id : ids) {
            calc.findViewById(id).performClick();
        }
    }

    private String shown() {
        return display.getText().toString();
    }

    @Test
    public void keysBuildAnExpressionThatEqualsEvaluates() {
        press(R.id.button1, R.id.button_add, R.id.button2, R.id.button_equals);
        assertEquals("3.0", shown());
        press(R.id.button_clear);
        assertEquals("", shown());
        // 5, + and = leave an incomplete expression, so evaluation fails with a toast and the
        // display keeps 5+.
        press(R.id.button5, R.id.button_add, R.id.button_equals);
        assertEquals("计算错误", ShadowToast.getTextOfLatestToast());
        assertEquals("5+", shown());
    }

    @Test
    public void functionsTakeDegreesAndRefuseNonNumbers() {
        // 9, 0 and sin give 1.0 only if 90 is read as degrees; in radians sin 90 is about 0.894.
        press(R.id.button9, R.id.button0, R.id.button_sin);
        assertEquals("1.0", shown());
        // Text set straight into the display skips the keys, so the test can feed a non-number
        // that no key sequence builds.
        display.setText("x");
        press(R.id.button_sqrt);
        assertEquals("请输入有效的数字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void baseButtonsRewriteTheInteger() {
        // Ten is 1010 in binary; next, a value with any fraction part, even .0, is refused rather
        // than truncated.
        press(R.id.button1, R.id.button0, R.id.button_bin);
        assertEquals("1010", shown());
        display.setText("12.0");
        press(R.id.button_hex);
        assertEquals("输入无效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memorySavesRecallsAndClears() {
        // 42 is saved, the display cleared, and recall writes back 42.0.
        press(R.id.button4, R.id.button2, R.id.button_memory_save, R.id.button_clear, R.id.button_memory_recall);
        assertEquals("42.0", shown());
        press(R.id.button_memory_clear, R.id.button_memory_recall);
        // After memory clear, recall shows 0.0 rather than an empty display.
        assertEquals("0.0", shown());
        display.setText("abc");
        press(R.id.button_memory_save);
        assertEquals("请输入有效的数字", ShadowToast.getTextOfLatestToast());
        press(R.id.button_exit);
        assertTrue(calc.isFinishing());
    }
}
