/*
 * Watches the accelerometer for a shake and, when one is detected, captures the current activity's
 * screen to a PNG on external storage and opens FeedbackActivity with that file's path.
 * getInstance creates one shared manager from the first context passed. enable or enableWithEmail
 * registers the manager as a sensor listener, and disable removes it. setActivity must be called
 * with the visible activity before a shake, or takeScreenshot returns without capturing anything.
 * The feedbackScreenActive flag, set once a capture starts, blocks further captures until it is
 * cleared through setFeedbackScreenActive.
 */
package feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Environment;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.lanrilor.ui.activity.FeedbackActivity;
import com.lanrilor.util.FileUtils;

import app.support.AppResources;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import app.oauth.IoUtils;
import app.util.Logger;

/**
 * Singleton class managing logic for detecting shake gesture to display
 * feedback screen.
 */

public class ShakeScreenshotManager implements SensorEventListener {
    public static final String SCREENSHOT_FOLDER = "Feedback Screenshots";

    /**
     * Min interval between 2 shakes in milliseconds
     */
    public static final int MIN_SHAKE_INTERVAL = 500;

    public static final int SHAKE_COUNT_THRESHOLD = 1;

    /**
     * Interval in milliseconds after which the shake count is reset.
     */
    public static final int SHAKE_RESET_INTERVAL = 4000;

    /**shake threshold in Gs*/
    public static final float SHAKE_THRESHOLD_G = 2.7F;

    /**
     * Later getInstance calls return this object and ignore their context argument, so the stored
     * context is always the first one given.
     */
    public static ShakeScreenshotManager instance;
    public Context context;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public int shakeCount;

    public long lastShakeTime;
    /**
     * Held weakly so the manager does not keep a finished activity from being garbage collected.
     */
    public WeakReference<Activity> activityRef;
    public boolean feedbackScreenActive = false;
    public String email;

    public boolean enabled = false;

    public String screenshotPath;

    public ShakeScreenshotManager(Context context){
        this.context = context;

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public static ShakeScreenshotManager getInstance(Context context){
        if(instance == null)
            instance = new ShakeScreenshotManager(context);

        return instance;
    }

    /**
     * Empties the screenshot folder on mounted external storage, so only the capture about to be
     * taken remains there; an IOException from the cleanup is logged and not rethrown.
     */
    public final void clearScreenshots(){
        try{
            if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
                final File file = new File(Environment.getExternalStorageDirectory(), SCREENSHOT_FOLDER);
                if(file.exists())
                    FileUtils.cleanDirectory(file);
            }
        }catch (IOException e){
            Logger.errorNoTagWithThrowable("Exception", e);
        }
    }

    /**
     * Returns the address set by enableWithEmail only when it matches Patterns.EMAIL_ADDRESS, and
     * null otherwise, which makes FeedbackMailer fall back to its own recipients.
     */
    public String getEmail() {
        if(email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches())
            return email;

        return null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void enable() {
        enabled = true;
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    public void enableWithEmail(String configEmailId){
        this.email = configEmailId;

        enabled = true;
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void setFeedbackScreenActive(boolean feedbackScreenActive) {
        this.feedbackScreenActive = feedbackScreenActive;
    }

    public final void takeScreenshot(){
        clearScreenshots();

        if(activityRef == null || activityRef.get() == null){
            //No activity available. Cannot take screenshot.
            return;
        }

        Toast.makeText(context, context.getResources().getString(AppResources.StringRes.awsdk_feedback_taking_screenshot), Toast.LENGTH_SHORT).show();

        View content = activityRef.get().getWindow().getDecorView().findViewById(
                android.R.id.content);
        View rootView = content.getRootView();

        // Caching is switched on only around the read, because getDrawingCache builds the rendered
        // bitmap only while caching is enabled.
        rootView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            final File dir = new File(Environment.getExternalStorageDirectory(),
                    SCREENSHOT_FOLDER);
            if(!dir.exists())
                dir.mkdir();

            // The file is named by the current time in milliseconds, and its absolute path is
            // recorded before writing so it can be passed to FeedbackActivity below.
            File outputFile = new File(dir, System.currentTimeMillis() + ".png");
            screenshotPath = outputFile.getAbsolutePath();

            FileOutputStream fo = null;
            try {
                fo = new FileOutputStream(outputFile);
                fo.write(byteArray);
                fo.flush();
            } catch (IOException e) {
                Logger.error("Exception while taking Screenshot for Feedback", e.getMessage());
            } finally {
                IoUtils.closeQuietly(fo);
            }

            Intent intent = new Intent(context, FeedbackActivity.class);
            // The stored context need not be an Activity, and starting an activity from a
            // non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("screenshot_path", screenshotPath);
            context.startActivity(intent);
        }
    }

    public void disable() {
        enabled = false;
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Each axis is expressed in multiples of Earth's gravity, so a device at rest gives a
        // gForce near 1. A reading of (20, 15, 9.81) m/s² gives about 2.04, 1.53 and 1.0 G and a
        // gForce of about 2.74, just above SHAKE_THRESHOLD_G.
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;

        // gForce will be close to 1 when there is no movement.
        float gForce = (float) Math.sqrt(gX * gX + gY * gY + gZ * gZ);

        if(gForce > SHAKE_THRESHOLD_G){
            final long now = System.currentTimeMillis();
            // ignore shake events too close to each other (500ms)
            if (lastShakeTime + MIN_SHAKE_INTERVAL > now)
                return;

            // Reset shake parameters
            if (lastShakeTime + SHAKE_RESET_INTERVAL < now)
                shakeCount = 0;

            lastShakeTime = now;
            shakeCount++;
            // A capture needs more than SHAKE_COUNT_THRESHOLD strong readings. With shakes at 0,
            // 300 and 1200 ms, the 300 ms one is ignored as too close and the 1200 ms one raises
            // the count to 2 and triggers. Had the second shake come at 5000 ms, the count would
            // have reset and restarted at 1.
            if (shakeCount > SHAKE_COUNT_THRESHOLD && !feedbackScreenActive) {
                feedbackScreenActive = true;
                takeScreenshot();
            }
        }
    }
}
