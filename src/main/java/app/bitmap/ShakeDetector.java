/*
 * Detects a shake from three-axis sensor readings and calls the subclass's onShake. Each strong
 * reading is compared with the last counted one and must follow it within MIN_INTERVAL_MS. When
 * SHAKE_COUNT such readings land within MAX_SHAKE_DURATION_MS of the first, onShake fires and all
 * state is reset.
 */
package app.bitmap;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public abstract class ShakeDetector implements SensorEventListener {

    public static final int SHAKE_THRESHOLD = 10;
    public static final int SHAKE_COUNT = 3;
    public static final int MAX_SHAKE_DURATION_MS = 400;
    public static final int MIN_INTERVAL_MS = 200;

    public long firstShakeTime = 0;
    public long lastShakeTime = 0;
    public int shakeCount = 0;
    public float lastX = 0;
    public float lastY = 0;
    public float lastZ = 0;

    public final void reset() {
        firstShakeTime = 0;
        shakeCount = 0;
        lastShakeTime = 0;
        lastX = 0;
        lastY = 0;
        lastZ = 0;
    }

    public abstract void onShake();

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float totalForce = x + y + z;
        // The change is measured on the sum of the three axes against the sum stored from the last
        // counted reading, not axis by axis.
        float force = Math.abs(totalForce - lastX - lastY - lastZ);

        if (force > SHAKE_THRESHOLD) {
            final long current = System.currentTimeMillis();

            if (firstShakeTime == 0) {
                firstShakeTime = current;
                lastShakeTime = current;
            }

            // The first strong reading always passes, because lastShakeTime was just set to
            // current. For example, strong readings at 0, 150 and 300 ms count 1, 2 and 3, and 300
            // is under 400, so onShake fires; a gap of 200 ms or more resets instead, and that
            // reading is not counted.
            if (current - lastShakeTime < MIN_INTERVAL_MS) {
                lastShakeTime = current;
                shakeCount++;
                lastX = x;
                lastY = y;
                lastZ = z;

                if (shakeCount >= SHAKE_COUNT && current - firstShakeTime < MAX_SHAKE_DURATION_MS) {

                    onShake();

                    reset();
                }
            } else {
                reset();
            }
        }
    }
}
