/*
 * Builds a Material Snackbar, replaces its built-in children with an inflated custom layout and
 * offers chaining setters for its action. The factories withResource and make create a wrapper and
 * call setup, which must run before any other member because materialSnackbar is lateinit. Each
 * action setter stores what setAction returns and gives back the wrapper for chaining. show first
 * runs announceAction, so a visible action is read out together with the message, and only then
 * displays the snackbar.
 */
package ui.snackbar

import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import app.pelmetra.ui.accessibilityManager
import com.lanrilor.pelmetra.core.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.SnackbarLayout

/**
 * Wraps a Material [Snackbar] that shows a custom content layout.
 */
class SnackbarWrapper {

    companion object {
        /**
         * These duration constants mirror the Snackbar values. SourceMarker is kept in source only
         * and tags duration parameters.
         */
        @SourceMarker
        const val LENGTH_INDEFINITE = Snackbar.LENGTH_INDEFINITE
        @SourceMarker
        const val LENGTH_LONG = Snackbar.LENGTH_LONG
        @SourceMarker
        const val LENGTH_SHORT = Snackbar.LENGTH_SHORT

        @JvmStatic
        fun withResource(view: View, text: Int, @SourceMarker duration: Int): SnackbarWrapper {
            // Resolves the string resource id at once, so make receives plain text.
            val message: String = view.context.getString(text)
            return make(view, message, duration)
        }

        @JvmStatic
        fun make(parent: View, text: String, @SourceMarker duration: Int) : SnackbarWrapper {
            return SnackbarWrapper().also {
                it.setup(parent, text, duration)
            }
        }

        @Retention(AnnotationRetention.SOURCE)
        annotation class SourceMarker
    }

    /**
     * Only setup assigns this, and reading it before setup throws
     * UninitializedPropertyAccessException.
     */
    lateinit var materialSnackbar: Snackbar

    @get:VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    val accessibilityManager: AccessibilityManager
        get() {
            val context = materialSnackbar.context
            return context.accessibilityManager
        }

    // Hides the snackbar view from accessibility and announces its text together with the action label
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    fun announceAction() {
        val action: Button = materialSnackbar.view.findViewById(R.id.snackbar_action)
        val text: TextView = materialSnackbar.view.findViewById(R.id.snackbar_text)

        // This runs only when the action label is non-empty and visible. Otherwise the snackbar
        // view keeps its default accessibility handling.
        if(action.text.isNullOrEmpty().not() && action.visibility == View.VISIBLE) {
            materialSnackbar.view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            materialSnackbar.view
                .contentDescription = ""

            val manager: AccessibilityManager = accessibilityManager
            if (manager.isEnabled) {
                // The event is first filled in from the message view and then carries the message
                // and action label combined through snackbar_accessibility_action. Its
                // contentDescription is cleared so that only the added text is sent.
                val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                text.onInitializeAccessibilityEvent(event)
                event.text.add(
                    materialSnackbar.context
                        .getString(R.string.snackbar_accessibility_action, text.text, action.text)
                )
                event.contentDescription = null
                manager.sendAccessibilityEvent(event)
            }
        }
    }

    @VisibleForTesting
    fun setup(
        parent: View,
        text: String,
        @SourceMarker duration: Int
    ) {
        materialSnackbar = Snackbar.make(parent, text, duration)
        materialSnackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE)
        val layout = materialSnackbar.view as SnackbarLayout

        // Once the built-in children are removed, id lookups in announceAction search the inflated
        // custom layout.
        layout.removeAllViewsInLayout()
        layout.addView(createContentView(layout, text))

        applyLayoutStyle(layout)
    }

    @VisibleForTesting
    fun applyLayoutStyle(layout: SnackbarLayout) {
        // Drops the background and pads left, right and bottom by snackbar_margin, with no top
        // padding.
        val margin = layout.context.resources.getDimensionPixelSize(R.dimen.snackbar_margin)
        layout.background = null
        layout.setPadding(margin, 0, margin, margin)
    }

    @VisibleForTesting
    fun createContentView(layout: SnackbarLayout, text: String): View {
        val inflater: LayoutInflater = LayoutInflater.from(layout.context)

        // The view is inflated without a parent, so addView in setup gives it default layout
        // params.
        val view = inflater.inflate(R.layout.component_snackbar, null)

        val textView = view.findViewById<TextView>(R.id.snackbar_text)
        textView.text = text
        return view
    }

    fun show() {
        // The announcement reads the current action, so any action setter has to be called before
        // show.
        announceAction()
        materialSnackbar.show()
    }

    fun dismiss() {
        materialSnackbar.dismiss()
    }

    /**
     * Each of the four setters replaces materialSnackbar with the value setAction returns and
     * returns this.
     */
    @NonNull
    fun setActionResource(@StringRes resId: Int, @Nullable listener: View.OnClickListener) : SnackbarWrapper {
        materialSnackbar = materialSnackbar.setAction(resId, listener)
        return this
    }

    @NonNull
    fun setActionResourceCallback(@StringRes resId: Int, function: (() -> Unit)) : SnackbarWrapper {
        // The lambda is wrapped in a click listener that ignores the clicked view.
        materialSnackbar = materialSnackbar.setAction(resId) { function() }
        return this
    }

    @NonNull
    fun setActionText(text: CharSequence, @Nullable listener: View.OnClickListener) : SnackbarWrapper {
        materialSnackbar = materialSnackbar.setAction(text, listener)
        return this
    }

    @NonNull
    fun setActionTextCallback(text: CharSequence, function: (() -> Unit)) : SnackbarWrapper {
        materialSnackbar = materialSnackbar.setAction(text) { function() }
        return this
    }
}
