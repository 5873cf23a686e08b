/*
 * Full-screen dialog that lets the user move or copy a set of tasks into a folder. Predefined and
 * user folders come from two injected adapters, merged through a CompositeAdapter into one
 * RecyclerView. Both adapters report clicks to onProjectClicked, which opens a popup menu chosen
 * by the mode argument. The chosen action hands the task ids, the folder's uniId and the injected
 * TaskMovedListener to the view model, then closes the dialog. Callers build the dialog with
 * newInstance and then call showForResult, which returns the view model's movingResults channel.
 */
package com.lormevio.solrodor.ui.dialog.fendatix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.lormevio.solrodor.interactor.TaskMoveMode
import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.result.FendaTixResult
import com.lormevio.solrodor.ui.AppResources
import com.lormevio.solrodor.ui.extension.factory
import app.core2.FragmentArgumentDelegate
import app.core2.FullScreenDialogFragment
import app.core2.ViewModelFactory
import app.databinding2.DialogFendaTixBinding
import ui.folders.FilterFolderAdapter
import ui.folders.UserFolderAdapter
import kotlinx.coroutines.channels.ReceiveChannel
import javax.inject.Inject
import ui.popupmenu.popupMenu
import app.model.resource.CompositeAdapter
import fendatix.TaskMovedListener
import fendatix.FendaTixViewModel

class FendaTixDialogFragment : FullScreenDialogFragment() {
  @Inject lateinit var viewModelFactory: ViewModelFactory<FendaTixViewModel>
  @Inject lateinit var taskMovedListener: TaskMovedListener
  lateinit var binding: DialogFendaTixBinding
  @Inject lateinit var predefinedProjectAdapter: FilterFolderAdapter
  @Inject lateinit var userProjectsAdapter: UserFolderAdapter
  private val viewModel: FendaTixViewModel by factory { this.viewModelFactory }
  private var taskIds: List<Long> by FragmentArgumentDelegate<List<Long>>()
  /**
   * Holds the TaskMoveMode ordinal rather than the enum, so getMenuResId compares it against an
   * ordinal.
   */
  private var mode: Int by FragmentArgumentDelegate<Int>()

  /**
   * Shared by both folder adapters. Move and copy actions are bound on every click; only the
   * inflated menu resource differs between modes.
   */
  private fun onProjectClicked(view: View, folder: IFolder) {
    view.popupMenu(getMenuResId()) {
      addAction(AppResources.id.actionMove) {
        // The dialog is dismissed only after the view model call has been made, so the request is
        // issued before the dialog closes.
        viewModel.moveIntoProject(taskIds, folder.uniId, taskMovedListener)
        dismiss()
      }
      addAction(AppResources.id.actionCopy) {
        viewModel.copyIntoProject(taskIds, folder.uniId, taskMovedListener)
        dismiss()
      }
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding =
        DataBindingUtil.inflate(
            inflater, AppResources.layout.dialog_fragment_task_moving, container, false)
    binding.lifecycleOwner = viewLifecycleOwner
    binding.viewModel = viewModel
    return binding.root
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    binding.toolbar.apply {
      inflateMenu(AppResources.menu.menu_fendatix)
      setNavigationOnClickListener { dismiss() }
    }
    val recyclerView: RecyclerView = binding.taskList
    val composite = CompositeAdapter()
    composite.addAdapter(predefinedProjectAdapter)
    composite.addAdapter(userProjectsAdapter)
    recyclerView.adapter = composite

    // The two adapters expose differently named click properties but route to the same handler.
    predefinedProjectAdapter.onFolderClick = ::onProjectClicked
    userProjectsAdapter.onItemClick = ::onProjectClicked
  }

  private fun getMenuResId(): Int {
    // Example: a dialog created with TaskMoveMode.COPY_ONLY gets menu_copy; every other mode gets
    // menu_moving.
    return if (mode == TaskMoveMode.COPY_ONLY.ordinal) {
      AppResources.menu.menu_copy
    } else {
      AppResources.menu.menu_moving
    }
  }

  fun showForResult(
      fragmentManager: FragmentManager,
      tag: String
  ): ReceiveChannel<FendaTixResult> {
    show(fragmentManager, tag)
    // Forces the pending show transaction to run now, so the fragment is attached before its view
    // model is read on the next line.
    fragmentManager.executePendingTransactions()
    return viewModel.movingResults
  }

  companion object {
    /**
     * Task ids and mode are assigned through argument delegates before the dialog is shown.
     */
    fun newInstance(taskIds: List<Long>, mode: TaskMoveMode) =
        FendaTixDialogFragment().also {
          it.taskIds = taskIds
          it.mode = mode.ordinal
        }
  }
}
