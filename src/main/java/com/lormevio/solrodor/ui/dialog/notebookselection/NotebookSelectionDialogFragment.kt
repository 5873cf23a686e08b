/*
 * Shows a full-screen dialog that lists predefined and user notebooks in one list, so the notes
 * whose ids it was created with can be moved or copied into one of them. Tapping a notebook opens
 * a popup with move and copy actions. Each action hands the note ids and the notebook's uniId to
 * NotebookSelectionViewModel, then closes the dialog. A caller creates the dialog with newInstance
 * so the ids are set, then calls showWithResult to display it and receive the view model's
 * decision channel.
 */
package com.lormevio.solrodor.ui.dialog.notebookselection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels

import app.core2.FragmentArgumentDelegate
import app.core2.FullScreenDialogFragment
import app.core2.ViewModelFactory
import app.databinding2.DialogFragmentNoteMovingBinding
import app.model.resource.CompositeAdapter
import app.viewmodel.note.NotebookSelectionViewModel

import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.UserDecision
import com.lormevio.solrodor.model.result.NotebookSelectionResult
import com.lormevio.solrodor.ui.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.withContext

import javax.inject.Inject

import ui.folders.FilterFolderAdapter
import ui.folders.UserFolderAdapter
import ui.popupmenu.popupMenu

class NotebookSelectionDialogFragment : FullScreenDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<NotebookSelectionViewModel>
    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: DialogFragmentNoteMovingBinding

    @Inject
    lateinit var predefinedNotebooksAdapter: FilterFolderAdapter

    @Inject
    lateinit var userNotebooksAdapter: UserFolderAdapter

    private val viewModel: NotebookSelectionViewModel by viewModels(factoryProducer = { viewModelFactory })

    private var noteIds: Set<Long> by FragmentArgumentDelegate()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_fragment_note_moving,
            container,
            false
        )
        // Binding to the view lifecycle lets observable data in the layout refresh while the view
        // is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.apply {
            inflateMenu(R.menu.menu_notemoving)
            setNavigationOnClickListener { this@NotebookSelectionDialogFragment.dismiss() }
        }

        // Both adapters feed the same RecyclerView through one CompositeAdapter.
        binding.recyclerView.adapter = CompositeAdapter().apply {
            addAdapter(predefinedNotebooksAdapter)
            addAdapter(userNotebooksAdapter)
        }


        // Both adapters send clicks to the same handler, so predefined and user notebooks get the
        // same move and copy choice.
        predefinedNotebooksAdapter.onFolderClick = this@NotebookSelectionDialogFragment::onNotebookClicked
        userNotebooksAdapter.onItemClick = this@NotebookSelectionDialogFragment::onNotebookClicked

        // Hide the soft keyboard if some view still holds focus
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocus = requireActivity().currentFocus
        currentFocus?.let {
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    suspend fun showWithResult(fm: FragmentManager, tag: String): ReceiveChannel<UserDecision<NotebookSelectionResult>> {
        // Show on the main thread and run the pending transaction right away
        withContext(Dispatchers.Main) {
            show(fm, tag)
            // Running the show transaction now attaches the fragment before viewModel is first
            // read on the next line; a ViewModel cannot be read from a detached fragment.
            fm.executePendingTransactions()
        }
        return viewModel.decisionChannel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The popup is anchored to the tapped row, and the chosen notebook is captured for both
     * actions.
     */
    private fun onNotebookClicked(anchor: View, folder: IFolder) {
        anchor.popupMenu(R.menu.menu_moving) {
            addAction(R.id.actionMove) {
                viewModel.moveIntoNotebook(noteIds, folder.uniId)
                this@NotebookSelectionDialogFragment.dismiss()
            }
            addAction(R.id.actionCopy) {
                viewModel.copyIntoNotebook(noteIds, folder.uniId)
                this@NotebookSelectionDialogFragment.dismiss()
            }
        }
    }

    companion object {
        /**
         * The ids are set here so the dialog has them before it is shown.
         */
        fun newInstance(noteIds: Set<Long>) = NotebookSelectionDialogFragment().also {
            it.noteIds = noteIds
        }
    }
}
