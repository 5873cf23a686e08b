package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base interface class of generated ViewBinding classes for a layout resource.
 */
public interface ViewBinder {
    /**
     * Returns the root View for the layout referenced by this ViewBinder.
     *
     * @return The root view.
     */
    @NonNull View getRoot();
}
