/*
 * Lays out an AWWatermarkView in a bare activity, sets its text only after the main looper has run
 * that layout, and then draws onto a 1x1 canvas that counts save() calls as tiles. At least one
 * save shows that text arriving late is still drawn. More than 10,000 saves fails the test, so a
 * grid that grows without bound cannot pass.
 */
package com.lanrilor.login.ui;

// The watermark tiles its text over the whole view, also when the text arrives after the view was laid out.

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AWWatermarkViewTest {

    @Test
    public void textSetAfterLayoutIsDrawnInAFiniteGrid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AWWatermarkView view = new AWWatermarkView(activity);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        view.setText("Confidential");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The count lives in an array because the anonymous Canvas below can only capture
        // effectively final locals.
        int[] tiles = {0};
        view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public int save() {
                if (++tiles[0] > 10_000) {
                    throw new AssertionError("more tiles than the view can hold");
                }
                return super.save();
            }
        });
        assertTrue(tiles[0] > 0);
    }
}
