/*
 * Data binding adapters for a view's visibility and activated state that write only when the value
 * actually changes.
 */
package app.binding.adapter

import android.view.View
import androidx.databinding.BindingAdapter

object ViewBindings {

    @BindingAdapter("isVisible")
    @JvmStatic
    fun View.setVisible(visible: Boolean) {
        // An INVISIBLE view bound to false stays INVISIBLE, and only VISIBLE flips to GONE.
        if ((visibility == View.VISIBLE) != visible)
            visibility = if (visible) View.VISIBLE else View.GONE
    }

    @BindingAdapter("isActivated")
    @JvmStatic
    fun View.setActivated(activated: Boolean) {
        if (isActivated != activated) isActivated = activated
    }
}
