/*
 * Static helpers that set the margins or background tint of any view. Each margin setter first
 * checks that the view's layout parameters can hold margins, rounds the float value to whole
 * pixels, and then writes the same parameters object back to the view.
 */
package bindingadapters;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

/**
 * Binding adapters for the margins and background tint of any view. Margins are in pixels and are
 * applied only when the view's layout parameters carry margins.
 */
public final class ViewBindingAdapters {

    private ViewBindingAdapters() {
    }

    /** Sets all four margins. */
    public static void setMargin(View view, float margin) {
        // A view whose parent gives plain LayoutParams has no margin fields, so it is skipped
        // without any error.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Math.round turns 2.5f into 3 and 2.4f into 2.
            int value = Math.round(margin);
            params.setMargins(value, value, value, value);
            // Changing the fields alone would not request a layout; handing the params back
            // through setLayoutParams does.
            view.setLayoutParams(params);
        }
    }

    public static void setMarginStart(View view, float margin) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Start and end become left or right according to the view's layout direction.
            params.setMarginStart(Math.round(margin));
            view.setLayoutParams(params);
        }
    }

    public static void setMarginEnd(View view, float margin) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMarginEnd(Math.round(margin));
            view.setLayoutParams(params);
        }
    }

    public static void setBackgroundTint(View view, ColorStateList tint) {
        ViewCompat.setBackgroundTintList(view, tint);
    }
}
