/*
 * Binding adapters for EditText: a read-only flag, an inline error message, and an editor-action
 * callback.
 */
package app.binding.adapter

import android.view.View
import android.widget.EditText
import androidx.databinding.BindingAdapter

object EditTextBindings {

    @BindingAdapter("isReadOnly")
    @JvmStatic
    fun setReadOnly(editText: EditText, isReadOnly: Boolean) {
        // Clearing both focus flags stops the field from taking focus or raising the keyboard,
        // while its text stays visible.
        editText.isFocusable = !isReadOnly
        editText.isFocusableInTouchMode = !isReadOnly
    }

    @BindingAdapter("error")
    @JvmStatic
    fun setError(editText: EditText, error: String?) {
        // A null or blank message clears the error icon instead of showing an empty error.
        editText.error = if (error.isNullOrBlank()) {
            null
        } else {
            error
        }
    }

    @BindingAdapter("onDone")
    @JvmStatic
    fun setOnDone(editText: EditText, clickListener: View.OnClickListener) {
        editText.setOnEditorActionListener { v, actionId, event ->
            clickListener.onClick(v)
            // Returning true consumes every editor action, so the default IME handling does not
            // run.
            true
        }
    }
}
