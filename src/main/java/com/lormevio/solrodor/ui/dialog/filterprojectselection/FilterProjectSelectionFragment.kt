/*
 * Shows a full-screen dialog that lists projects through an injected ProjectSelectionAdapter,
 * bound to FilterProjectSelectionViewModel. newInstance records the current project id through
 * FragmentArgumentDelegate. The toolbar's navigation button and the view model's navigationEvent
 * both call dismiss. onDismiss then hands the view model's selected folder to the target fragment,
 * so the result is delivered from that single hook rather than from each close path.
 */
package com.lormevio.solrodor.ui.dialog.filterprojectselection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.core2.FragmentArgumentDelegate
import app.core2.FullScreenDialogFragment
import app.core2.ViewModelFactory
import app.databinding2.FragmentFilterProjectSelectionBinding
import app.inject.ui.ProjectSelectionAdapter
import app.ui.extension.observeEvents
import app.ui.filter.FilterProjectSelectionViewModel
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.AppResources
import app.viewmodel.note.FolderSelectionListener
import com.lormevio.solrodor.ui.extension.factory
import javax.inject.Inject

class FilterProjectSelectionFragment : FullScreenDialogFragment() {

    @Inject
    lateinit var adapter: ProjectSelectionAdapter

    @Inject
    lateinit var viewModelProvider: ViewModelFactory<FilterProjectSelectionViewModel>
    /**
     * The lambda reads the lateinit viewModelProvider, so injection must be done before
     * onCreateView binds the layout and reads viewModel.
     */
    private val viewModel: FilterProjectSelectionViewModel by factory {
        viewModelProvider
    }
    var currentProjectId: UniId by FragmentArgumentDelegate()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentFilterProjectSelectionBinding>(
            inflater,
            AppResources.layout.fragment_filter_project_selection,
            container,
            false
        )
        binding.apply {
            lifecycleOwner = this@FilterProjectSelectionFragment
            setViewModel(this@FilterProjectSelectionFragment.viewModel)
            recyclerView.adapter = adapter
            // Closing from the toolbar goes through dismiss, so it also reaches onDismiss and
            // reports the current selection.
            toolbar.setNavigationOnClickListener {
                dismiss()
            }
        }


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any navigation event from the view model closes the dialog. The event's payload is not
        // used here.
        viewModel.navigationEvent.observeEvents(this) {
            dismiss()
        }
    }

    /**
     * Every dismissal path reports whatever getSelectedFolder returns at that moment. The target
     * fragment must be set and implement FolderSelectionListener, or the cast throws.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Report the selected project back to the fragment that opened this dialog
        (targetFragment as FolderSelectionListener).onFolderSelected(viewModel.getSelectedFolder())
    }

    companion object {

        /**
         * Sets currentProjectId on the new instance before it is returned for showing.
         */
        fun newInstance(currentProjectId:UniId): FilterProjectSelectionFragment {
            return FilterProjectSelectionFragment().apply {
                this.currentProjectId = currentProjectId
            }
        }
    }


}
