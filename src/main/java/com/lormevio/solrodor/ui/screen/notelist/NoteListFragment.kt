/*
 * Shows the notes of one notebook and sends the user's actions on them to injected action handlers
 * and a NoteListViewModel. The layout is inflated through data binding, and onViewCreated then
 * wires the refresh, button, toolbar and list callbacks. One-shot events from the view model, such
 * as opening a note, "open in" app lists, status codes and the notebook disappearing, are observed
 * against the view lifecycle and turned into navigation or dialogs. The injected notebookId is
 * used for the menu actions, for choosing the trash-specific views and for selection.
 */
package com.lormevio.solrodor.ui.screen.notelist

import app.actions.FolderMenuActions
import app.actions.NoteActions
import app.ui.notes.OpenInAppAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.lormevio.solrodor.model.INote
import com.lormevio.solrodor.model.MenuTarget
import com.lormevio.solrodor.model.OpenInApp
import com.lormevio.solrodor.model.SortOrder
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.model.isTrash
import com.lormevio.solrodor.ui.R
import com.lormevio.solrodor.ui.extension.factory
import app.core2.InjectedFragment
import app.core2.Togglable
import app.core2.ViewModelFactory
import app.databinding2.FragmentNoteListBinding
import ui.dialog.notelistorder.SortOrderDialogFragment
import app.ui.extension.kvalue
import app.ui.extension.observeEvents
import javax.inject.Inject
import notes.NotebookIdProvider
import notes.list.NoteListAdapter
import androidx.navigation.Navigation
import app.model.folder.SearchState
import injection.SortOrderCallback
import ui.swipe.NoteSwipeAction
import app.listeners.PlaybackListener

/**
 * Also implements SortOrderCallback, so the sort dialog can hand its choice back through
 * onSortOrderSelected.
 */
class NoteListFragment : InjectedFragment(), SortOrderCallback, NotebookIdProvider, Togglable {

    @Inject lateinit var syncRepository: PlaybackListener
    @Inject lateinit var noteListInteractor: NoteActions
    @Inject lateinit var notebookListInteractor: FolderMenuActions

    @Inject lateinit var viewModelFactory: ViewModelFactory<NoteListViewModel>

    @Inject override lateinit var notebookId: UniId

    lateinit var binding: FragmentNoteListBinding

    @Inject lateinit var adapter: NoteListAdapter

    /**
     * Created lazily by the factory extension from the injected factory, so it must not be read
     * before injection has run.
     */
    val viewModel: NoteListViewModel by factory { viewModelFactory }

    private fun onRefresh() {
        // The spinner is cleared right away, so it does not stay visible while
        // syncRepository.onResume() runs.
        binding.swipeRefreshLayout.isRefreshing = false
        syncRepository.onResume()
    }

    private fun showSortDialog(view: View) {
        val sortOrder = viewModel.sortOrder.kvalue
        val sortOrderDialog = SortOrderDialogFragment.newInstance(sortOrder)
        // Makes this fragment the dialog's target fragment, so the dialog can reach the
        // SortOrderCallback above; fragmentManager!! throws if the fragment is not attached.
        sortOrderDialog.setTargetFragment(this, 0)
        sortOrderDialog.show(this.fragmentManager!!, "dialog")
    }

    /**
     * An open search counts as handled here. A Query or Cancelled state is reset to Idle and
     * returns true, and an Idle state returns false with no side effect.
     */
    override fun isEnabled(): Boolean {
        return when (val searchState = viewModel.searchState.kvalue) {
            is SearchState.Idle -> false
            is SearchState.Query,
            is SearchState.Cancelled -> {
                viewModel.updateSearch(SearchState.Idle())
                true
            }
        }
    }


    /* --
        Displaying
       --  */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_note_list, container, false)
        // Uses the view lifecycle rather than the fragment's own, so bound LiveData stops updating
        // the views once onDestroyView runs.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.viewModel = this.viewModel
        return binding.root
    }

    /**
     * Dispatches the toolbar items, all of them acting on this fragment's notebookId; unmatched
     * ids do nothing here. The result always comes from super rather than reporting that an item
     * was handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionEmptyTrash ->
                noteListInteractor.clearSelection()
            R.id.actionRenameUserNotebook ->
                notebookListInteractor.renameFolder(notebookId)
            R.id.actionDeleteUserNotebook ->
                notebookListInteractor.deleteFolder(notebookId)
            R.id.actionRenameSmartNotebook ->
                notebookListInteractor.renameSmartFolder(notebookId)
            R.id.actionDeleteSmartNotebook ->
                notebookListInteractor.deleteSmartFolder(notebookId)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        /* --
            Initialize views
           --  */

        /* Listeners */
        binding.swipeRefreshLayout.setOnRefreshListener(this::onRefresh)
        binding.imageButtonFirst.setOnClickListener(this::onFabClick)
        binding.imageButtonSecond.setOnClickListener(this::showSortDialog)

        /* Adapters */
        adapter.onNoteClick = noteListInteractor::deleteNote
        adapter.onNoteMenuClick = this::onSwipeAction
        // Both callbacks must be set before the adapter is attached, so that rows never bind
        // without handlers.
        this.binding.recyclerView.adapter = adapter

        /* Events */
        observeEvents(viewModel.noteAction, this.viewLifecycleOwner, noteListInteractor::openNote)
        // If the view model reports that the notebook is gone, the screen pops itself off the
        // navigation back stack.
        observeEvents(viewModel.notebookGoneEvent, this.viewLifecycleOwner) {
            Navigation.findNavController(view).popBackStack()
        }

        /* Toolbar menu */
        val toolbar = binding.toolbar
        toolbar.inflateMenu(R.menu.menu_notelist)
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected)
        toolbar.setNavigationOnClickListener { this.navigateUp(view, it) }
        // Only an explicit true hides the back arrow; a false or null favorites value keeps the
        // navigation icon.
        if (viewModel.favorites.kvalue == true) {
            toolbar.navigationIcon = null
        }
        // The notebook handler fills the freshly inflated toolbar menu for this notebook, before
        // the item observers below look up items by id.
        notebookListInteractor.showMenu(notebookId, toolbar.menu, MenuTarget.Toolbar)
        // The Empty trash item needs both conditions: a trash notebook that currently has notes
        // shows it, and an empty trash or any other notebook hides it.
        viewModel.isEmpty.observe(viewLifecycleOwner) { empty ->
            val item = binding.toolbar.menu.findItem(R.id.actionEmptyTrash)
            item.isVisible = !empty && notebookId.isTrash()
        }

        /* Set empty screen message */
        view.findViewById<TextView>(R.id.emptyMessageTextView).text = this.getString(
            if (notebookId.isTrash()) R.string.your_trash_is_empty else R.string.your_notebook_is_empty
        )

        /* Search menu item visibility */
        viewModel.searchVisible.observe(viewLifecycleOwner) { isSearchVisible ->
            binding.toolbar.menu.findItem(R.id.actionSearch).isVisible = isSearchVisible
        }

        /* --
            Set observers
           -- */
        observeOpenInApps()
        showBoxerDialogs()
    }

    /**
     * Every NoteSwipeAction case is covered. Locate and Select wrap the single note's localId in a
     * one-element set, and Select also passes whether this notebook is the trash.
     */
    internal fun onSwipeAction(anchor: View, swipeAction: NoteSwipeAction, note: INote) {
        when (swipeAction) {
            is NoteSwipeAction.OpenIn -> viewModel.openNoteInApp(note)
            is NoteSwipeAction.Email -> viewModel.emailNote(note)
            is NoteSwipeAction.Locate -> viewModel.locateSpecificNotes(setOf(note.localId))
            is NoteSwipeAction.Select -> noteListInteractor.setSelected(setOf(note.localId), notebookId.isTrash())
        }
    }


    private fun navigateUp(view: View, anchor: View) {
        Navigation.findNavController(view).popBackStack()
    }

    private fun onFabClick(view: View) {
        notebookListInteractor.shareFolder(notebookId)
    }

    /* --
        Observe viewModel data
       --  */

    fun showBoxerDialogs() {
        observeEvents(viewModel.openInMessage, this.viewLifecycleOwner, this::handleBoxerStatus)
    }

    /**
     * Maps a status event from the view model to a reaction. Codes 0, 1 and 3 show an error
     * dialog, and each dialog's cancel button only dismisses it. Code 2 goes on to email the
     * current note, and any other value is ignored.
     */
    private fun handleBoxerStatus(status: Int) {
        when (status) {
            // Boxer is not installed
            0 -> {
                // The positive button hands off to the view model to open the store page, using
                // the current context.
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.unable_to_email_note)
                    .setMessage(R.string.request_install_boxer)
                    .setPositiveButton(R.string.install, this::onInstallBoxer)
                    .setNegativeButton(android.R.string.cancel, this::dismissInstallError)
                    .show()
            }
            // Boxer is not configured
            1 -> {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.unable_to_email_note)
                    .setMessage(R.string.request_configure_boxer)
                    .setPositiveButton(R.string.launch, this::onConfigureBoxer)
                    .setNegativeButton(android.R.string.cancel, this::dismissEmailError)
                    .show()
            }
            2 -> {
                viewModel.emailCurrentNote()
            }
            // Boxer signature does not match
            3 -> {
                // This dialog has no positive button, so cancel is the only way out.
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.unable_to_email_note)
                    .setMessage(R.string.boxer_signature_not_matched)
                    .setNegativeButton(android.R.string.cancel, this::dismissConfigureError)
                    .show()
            }
        }
    }

    private fun onConfigureBoxer(dialog: DialogInterface, which: Int) {
        viewModel.launchBoxerApp(requireContext())
    }

    private fun dismissEmailError(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun dismissConfigureError(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onInstallBoxer(dialog: DialogInterface, which: Int) {
        viewModel.openBoxerStore(requireContext())
    }

    private fun dismissInstallError(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }


    fun observeOpenInApps() {
        observeEvents(viewModel.openInApps, this.viewLifecycleOwner, this::showOpenInChooser)
    }

    /**
     * An empty list gets a message dialog with a plain OK button. A non-empty list becomes a
     * chooser whose rows come from the same list, so row positions match list indexes. context!!
     * throws if the fragment has been detached by the time the event arrives.
     */
    private fun showOpenInChooser(openInAppList: List<OpenInApp>) {
        if (openInAppList.isEmpty()) {
            val message = getString(R.string.you_re_note_authorized_to_openin)
            AlertDialog.Builder(context!!)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        } else {
            val openInAppArrayAdapter = OpenInAppAdapter(openInAppList)
            AlertDialog.Builder(context!!)
                .setAdapter(openInAppArrayAdapter) { dialog, which ->
                    this.onOpenInAppSelected(
                        openInAppList,
                        dialog,
                        which
                    )
                }
                .show()
        }
    }

    private fun onOpenInAppSelected(
        openInAppList: List<OpenInApp>,
        dialog: DialogInterface,
        which: Int
    ) {
        // The row position indexes straight into the list the adapter was built from; for example,
        // tapping the second row passes openInAppList[1].
        viewModel.openInWith(openInAppList[which])
    }

    /**
     * Called back from SortOrderDialogFragment; the view model stores the order, and it is what
     * showSortDialog reads the next time the dialog opens.
     */
    override fun onSortOrderSelected(sortOrder: SortOrder) {
        viewModel.setSortOrder(sortOrder)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
