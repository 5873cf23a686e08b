/*
 * Full-screen dialog that shows projects in a list and reports the picked one to the fragment that
 * opened it. newInstance sets currentProjectId. onCreateView binds the view model and the injected
 * adapter to the fragment_project_selection layout, which the mapper pairs with
 * ProjectSelectionBindingImpl. onViewCreated waits for the view model's navigation event, passes
 * getSelectedProject() to the target fragment and closes the dialog.
 */
package com.lormevio.solrodor.ui.dialog.projectselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.core2.FragmentArgumentDelegate
import app.core2.FullScreenDialogFragment
import app.core2.ViewModelFactory
import app.databinding2.ProjectSelectionBinding
import app.inject.ui.ProjectSelectionAdapter
import app.inject.ui.ProjectSelectionViewModel
import app.ui.extension.observeEvents
import app.viewmodel.note.FolderSelectionListener
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.AppResources
import com.lormevio.solrodor.ui.extension.factory
import javax.inject.Inject

class ProjectSelectionFragment : FullScreenDialogFragment() {

    @Inject
    lateinit var adapter: ProjectSelectionAdapter

    @Inject
    lateinit var viewModelProvider: ViewModelFactory<ProjectSelectionViewModel>
    /**
     * The lambda reads the lateinit viewModelProvider. Whenever factory calls it, injection must
     * already be done, or Kotlin throws UninitializedPropertyAccessException.
     */
    private val viewModel: ProjectSelectionViewModel by factory {
        viewModelProvider
    }
    var currentProjectId: UniId by FragmentArgumentDelegate()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<ProjectSelectionBinding>(
            inflater,
            AppResources.layout.fragment_project_selection,
            container,
            false
        )
        binding.apply {
            // Uses the fragment itself as the binding's lifecycle owner, where the task creation
            // dialog uses viewLifecycleOwner.
            lifecycleOwner = this@ProjectSelectionFragment
            viewModel = this@ProjectSelectionFragment.viewModel
            recyclerView.adapter = adapter
            toolbar.setNavigationOnClickListener {
                dismiss()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A newly picked project is reported to the fragment that opened this dialog, which must
        // implement FolderSelectionListener.
        viewModel.navigationEvents.observeEvents(this) {
            (targetFragment as FolderSelectionListener).onFolderSelected(viewModel.getSelectedProject())
            // Runs only after the listener call returns. If no target fragment is set, or it does
            // not implement the listener, the cast throws first and the dialog is not dismissed.
            dismiss()
        }
    }

    companion object {

        /**
         * The only place here that sets currentProjectId. Create the dialog through this method so
         * the delegate has a value before anything reads it.
         */
        fun newInstance(currentProjectId: UniId): ProjectSelectionFragment {
            return ProjectSelectionFragment().apply {
                this.currentProjectId = currentProjectId
            }
        }
    }
}
