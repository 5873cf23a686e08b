package app.core2

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.lanrilor.notebook.R
import dagger.android.support.DaggerAppCompatDialogFragment

/**
 * Base of the app's dialogs that cover the whole screen. Dagger injects it when attached.
 */
abstract class FullScreenDialogFragment : DaggerAppCompatDialogFragment() {

    val hostActivity: FragmentActivity
        get() = requireActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NotebookTheme_FullScreenDialog)
    }
}
