/*
 * Checks the drawing screen, reached through the notebook's switch button. Each check draws one
 * horizontal stroke with touch events, then renders the pad into a bitmap and samples the pixel
 * under the stroke's middle. NATIVE graphics mode makes Canvas and Bitmap really rasterize, so
 * getPixel returns drawn colours. The colour buttons, eraser, undo, redo, clear, save and the
 * return to text mode are each covered.
 */
package com.example.mygongjuxiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingActivityTest {
    private DrawingActivity drawing;
    private View pad;

    @Before
    public void open() {
        // There are two hops: home opens the notebook, and the notebook's switch button starts the
        // drawing screen.
        drawing = Screens.open(Screens.open(Screens.home(), R.id.notebook_button), R.id.switch_to_drawing_mode_button);
        pad = drawing.findViewById(R.id.drawing_view);
    }

    private void click(int id) {
        drawing.findViewById(id).performClick();
    }

    private void stroke() {
        // The stroke runs from (20,40) to (120,40); its midpoint, x 70 at y 40, is the pixel that
        // shown reads.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 120, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 120, 40, 0));
    }

    /** The colour that the pad shows in the middle of the stroke. */
    private int shown() {
        // The bitmap has the pad's own size, so drawing the view into it copies the pad. ARGB_8888
        // keeps exact colours to compare with the Color constants.
        Bitmap bitmap = Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888);
        pad.draw(new Canvas(bitmap));
        return bitmap.getPixel(70, 40);
    }

    @Test
    public void strokesDrawInTheChosenColourAndTheEraserInWhite() {
        click(R.id.color_red);
        stroke();
        assertEquals(Color.RED, shown());
        click(R.id.eraser_button);
        // The eraser stroke covers the red one, so the sampled pixel reads white, as the pad does
        // after undo or clear.
        stroke();
        assertEquals(Color.WHITE, shown());
    }

    @Test
    public void undoRedoAndClearActOnTheStrokes() {
        click(R.id.color_blue);
        stroke();
        click(R.id.undo_button);
        // Undo leaves the pad white at the sample, and redo brings the blue stroke back.
        assertEquals(Color.WHITE, shown());
        click(R.id.redo_button);
        assertEquals(Color.BLUE, shown());
        click(R.id.clear_button);
        assertEquals(Color.WHITE, shown());
    }

    @Test
    public void saveToastsAndTextModeCloses() {
        click(R.id.save_drawing_button);
        assertEquals("手写笔记已保存", ShadowToast.getTextOfLatestToast());
        click(R.id.toggle_to_text_mode_button);
        // The text mode button finishes this activity.
        assertTrue(drawing.isFinishing());
    }
}
