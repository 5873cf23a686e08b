/*
 * Shows a full-screen dialog for choosing a date filter, using a data-bound layout whose viewModel
 * variable is FilterDateSelectionViewModel. Callers create it with newInstance, which stores the
 * initial FilterDate and DateRange through FragmentArgumentDelegate. onCreateView inflates and
 * binds the layout, then onViewCreated attaches the three injected adapters and subscribes to the
 * view model's events. A close event only dismisses the dialog. A selection event first forwards
 * the chosen date and range to the target fragment if it implements FilterDateListener, then
 * dismisses.
 */
package com.lormevio.solrodor.ui.dialog.filterdateselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.core2.FragmentArgumentDelegate
import app.core2.FullScreenDialogFragment
import app.core2.ViewModelFactory
import app.databinding2.DialogFilterDateSelectionBinding
import app.di.dialogs.FilterDateAdapter
import app.di.dialogs.FilterDateListener
import app.di.dialogs.FilterDateSelectionViewModel
import app.ui.extension.observeEvents
import com.lormevio.solrodor.model.DateRange
import com.lormevio.solrodor.model.FilterDate
import com.lormevio.solrodor.ui.AppResources
import com.lormevio.solrodor.ui.extension.factory
import javax.inject.Inject

class FilterDateSelectionDialog : FullScreenDialogFragment() {

    /**
     * Assigned in onCreateView and read there with !!, so it is non-null once the layout is
     * inflated. onViewCreated still reaches it through ?.
     */
    private var binding: DialogFilterDateSelectionBinding? = null
    @Inject
    lateinit var noneDateAdapter: FilterDateAdapter
    @Inject
    lateinit var startDateAdapter: FilterDateAdapter
    @Inject
    lateinit var dueDateAdapter: FilterDateAdapter

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<FilterDateSelectionViewModel>
    var filterDate: FilterDate by FragmentArgumentDelegate()
    var dateRange: DateRange by FragmentArgumentDelegate()
    /**
     * The lambda reads the lateinit viewModelFactory, so injection must be complete before
     * onCreateView binds the layout and reads this property.
     */
    private val viewModel: FilterDateSelectionViewModel by factory { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            AppResources.layout.dialog_filter_date_selection,
            container,
            false
        )
        binding!!.apply {
            lifecycleOwner = this@FilterDateSelectionDialog
            viewModel = this@FilterDateSelectionDialog.viewModel
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            endDateList.adapter = noneDateAdapter
            presetList.adapter = startDateAdapter
            startDateList.adapter = dueDateAdapter
        }

        viewModel.closeEvents.observeEvents(this) {
            dismiss()
        }

        // Pass the chosen date filter back to the fragment that opened this dialog
        viewModel.selectionEvents.observeEvents(this) {
            (targetFragment as? FilterDateListener)?.onSelected(it.filterDate, it.dateRange)
            // Dismisses even when the target fragment is missing or is not a FilterDateListener.
            // In that case the safe cast yields null and onSelected is skipped.
            dismiss()
        }
    }

    companion object {
        fun newInstance(filterDate: FilterDate, dateRange: DateRange) =
            FilterDateSelectionDialog().apply {
                this.filterDate = filterDate
                this.dateRange = dateRange
            }
    }
}
