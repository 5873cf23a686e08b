/*
 * A full-screen dialog that inflates its layout with data binding and has a single action button
 * that dismisses it. The result is posted from onDismiss rather than from the button, so "OK" is
 * sent under RESULT_KEY for REQUEST_KEY whichever way the dialog is dismissed.
 */
package app.notification

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import app.core2.FullScreenDialogFragment
import app.databinding2.DialogFragmentNotificationPermissionBinding
import com.lormevio.solrodor.ui.AppResources

class NotificationPermissionDialog : FullScreenDialogFragment() {

    @Keep
    lateinit var binding : DialogFragmentNotificationPermissionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            AppResources.layout.dialog_fragment_notfication_permission,
            container,
            false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener{ dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val REQUEST_KEY = "NotificationActionCallback"
        const val RESULT_KEY = "NotificationActionResult"
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Because the result is sent on every dismissal, a listener cannot tell a button tap from
        // any other way of closing.
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to "OK"))
    }
}
