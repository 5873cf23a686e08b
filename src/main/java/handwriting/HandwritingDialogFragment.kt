/*
 * Shows a full-screen, non-cancelable dialog that hosts a Flutter fragment with its own engine,
 * started at the route named by the attachment id. The id is read from the arguments set in
 * newInstance, so the dialog must be created through it. When the dialog is dismissed, the hosting
 * activity is told which attachment closed, if it implements HandwritingListener.
 */
package handwriting

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.core2.FullScreenDialogFragment
import com.vmware.ws1.wha.R
import io.flutter.embedding.android.FlutterFragment

internal class HandwritingDialogFragment : FullScreenDialogFragment() {

    // Adds the Flutter fragment unless one is already attached.
    fun showInternalFragment(fragmentManager: FragmentManager) {
        // Looking up the tag prevents adding a second Flutter fragment when the view is recreated
        // and the child fragment manager still holds the first one.
        val existingFragment = fragmentManager.findFragmentByTag(INTERNAL_FRAGMENT_TAG) as? FlutterFragment
        if (existingFragment == null) {
            val fragment = FlutterFragment
                .withNewEngine()
                .initialRoute(attachmentId)
                .build<FlutterFragment>()

            fragmentManager.beginTransaction()
                .add(R.id.container, fragment, INTERNAL_FRAGMENT_TAG)
                .commit()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? HandwritingListener)?.onHandwritingClosed(attachmentId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showInternalFragment(childFragmentManager)
        // Back presses and outside touches do not close the dialog, so it is dismissed only from
        // code.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.lanrilor.notebook.R.layout.dialog_fragment_handwriting, container, false)
    }

    val attachmentId: String
        get() = arguments!!.getString(ARG_ATTACHMENT_ID)!!

    companion object {

        const val ARG_ATTACHMENT_ID = "arg_attachment_id"
        const val INTERNAL_FRAGMENT_TAG = "handwriting_internal"

        internal const val TAG = "handwriting"

        fun newInstance(attachmentId: String): HandwritingDialogFragment {
            return HandwritingDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ATTACHMENT_ID, attachmentId)
                }
            }
        }

    }

}
