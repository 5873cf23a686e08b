/*
 * Opens a description edit dialog whenever a description change is reported, attaching it to the
 * injected fragment with request code 101 so its result is delivered to that fragment.
 */
package app.navigation

import androidx.fragment.app.Fragment
import com.lormevio.solrodor.model.Description
import app.actions.DescriptionListener
import ui.taskedit.DescriptionEditDialog
import javax.inject.Inject

class DescriptionDialogPresenter @Inject constructor(private val fragment: Fragment) :
    DescriptionListener {
    override fun onDescriptionChanged(description: Description) {
        val dialog = DescriptionEditDialog.newInstance(description)
        dialog.setTargetFragment(fragment, 101)
        dialog.show(fragment.fragmentManager!!, "dialog")
    }
}
