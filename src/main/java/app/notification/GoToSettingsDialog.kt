/*
 * A full-screen dialog that inflates its layout with data binding and offers two buttons. The
 * positive button posts the string "SETTINGS" under RESULT_KEY as the fragment result for
 * REQUEST_KEY and then dismisses. The negative button only dismisses, so no result is posted and a
 * listener on REQUEST_KEY hears nothing in that case.
 */
package app.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import app.core2.FullScreenDialogFragment
import app.databinding2.DialogGotoSettingsBinding
import com.lormevio.solrodor.ui.AppResources

class GoToSettingsDialog : FullScreenDialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogGotoSettingsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            AppResources.layout.dialog_fragment_goto_settings,
            container,
            false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.positiveButton.setOnClickListener {
            // The result is set before dismiss() so it is queued while the fragment is still
            // attached to its fragment manager.
            setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to "SETTINGS"))
            dismiss()
        }
        binding.negativeButton.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val RESULT_KEY = "NotificationsSettingsActionResult"
        const val REQUEST_KEY = "NotificationsSettingsAction"
    }
}
