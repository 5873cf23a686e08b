package injection

import androidx.fragment.app.FragmentActivity
import dagger.android.support.DaggerAppCompatDialogFragment

/**
 * Base of the app's injected dialogs: Dagger injects it when attached.
 */
abstract class InjectingDialogFragment : DaggerAppCompatDialogFragment() {

    val hostActivity: FragmentActivity
        get() = requireActivity()
}
