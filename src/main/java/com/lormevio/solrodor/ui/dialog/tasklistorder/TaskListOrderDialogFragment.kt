/*
 * Full-screen dialog for picking a sort order for a task list. The view model's sortOrders
 * LiveData feeds items into the RecyclerView through RecyclerViewBindings.setItems. The injected
 * SortOrderAdapter receives the current order from the fragment arguments. A pick is reported to
 * the target fragment through SortOrderCallback, and then the dialog closes. newInstance fills
 * both arguments, the sort order and the project id.
 */
package com.lormevio.solrodor.ui.dialog.tasklistorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.adapter.RecyclerViewBindings
import com.lormevio.solrodor.model.SortOrder
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.AppResources
import com.lormevio.solrodor.ui.extension.factory
import app.core2.FragmentArgumentDelegate
import app.core2.FullScreenDialogFragment
import app.core2.ViewModelFactory
import app.databinding2.NoteListOrderBinding
import javax.inject.Inject
import app.sort.SortOrderAdapter
import injection.SortOrderCallback
import injection.SortOrderViewModel

class TaskListOrderDialogFragment : FullScreenDialogFragment() {
  @Inject lateinit var adapter: SortOrderAdapter
  @Inject lateinit var viewModelFactory: ViewModelFactory<SortOrderViewModel>
  private val viewModel: SortOrderViewModel by factory { this.viewModelFactory }
  lateinit var binding: NoteListOrderBinding
  var sorOrder by FragmentArgumentDelegate<SortOrder>()
  var projectId: UniId by FragmentArgumentDelegate()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding =
        DataBindingUtil.inflate(
            inflater, AppResources.layout.dialog_fragment_note_list_order, container, true)
    binding.lifecycleOwner = this
    // The observer is bound to the view lifecycle, so updates stop once the view is destroyed.
    // Each emission replaces the list's items.
    viewModel.sortOrders.observe(viewLifecycleOwner) { sortOrders ->
      RecyclerViewBindings.setItems(binding.recyclerView, sortOrders)
    }
    return binding.root
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    // The adapter is assigned here, after onCreateView has registered the items observer.
    binding.recyclerView.adapter =
        adapter.apply {
          // Uses the sort order taken from the fragment arguments that newInstance set.
          this.sortOrder = this@TaskListOrderDialogFragment.sorOrder
          // The target fragment must implement SortOrderCallback, or this cast throws. The chosen
          // order is reported to it before the dialog closes.
          this.sortListener = {
            (targetFragment as SortOrderCallback).onSortOrderSelected(it)
            dismiss()
          }
        }
    // The safe call makes the dismiss do nothing when the fragment has no dialog.
    binding.toolbar.setNavigationOnClickListener { dialog?.dismiss() }
  }

  companion object {
    /**
     * Both values go through argument delegates, so they must be set before the dialog is shown.
     */
    fun newInstance(sortOrder: SortOrder, projectId: UniId) =
        TaskListOrderDialogFragment().also {
          it.sorOrder = sortOrder
          it.projectId = projectId
        }
  }
}
