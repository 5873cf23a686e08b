/*
 * Calls a position callback only for selections that follow a touch, and ignores selections that
 * no touch preceded. The listener has to be registered both as touch listener and as item-selected
 * listener on the same view. onTouch sets userTouched and returns false so the touch still reaches
 * the view. The next onItemSelected runs the callback, logs any exception it throws, and clears
 * the flag so later untouched selections are skipped again.
 */
package app.concurrency;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
    public boolean userTouched = false;
    public Function1<Integer, Unit> callback;

    public SpinnerSelectionListener(Function1<Integer, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        if (userTouched) {
            try {
                // Callback exceptions are logged and never reach the adapter view.
                callback.invoke(position);
            }
            catch (Exception e) {
                Log.e("SpinnerSelectionListener", "Selection callback failed at position " + position, e);
            }

            userTouched = false;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        userTouched = true;
        return false;
    }
}
