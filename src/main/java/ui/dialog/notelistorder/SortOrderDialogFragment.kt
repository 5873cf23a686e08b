/*
 * Full-screen dialog that lists the note sort choices, marks the order passed in through fragment
 * arguments and reports the picked order to its target fragment before closing. Build it through
 * newInstance so the argument delegate holds the order before onViewCreated reads it. The adapter
 * field is injected and must be set before the view is created.
 */
package ui.dialog.notelistorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.core2.FragmentArgumentDelegate
import app.core2.FullScreenDialogFragment
import app.databinding2.NoteListOrderBinding
import com.lormevio.solrodor.model.SortOrder
import com.lormevio.solrodor.ui.R
import injection.SortOrderCallback
import javax.inject.Inject

class SortOrderDialogFragment : FullScreenDialogFragment() {

    private val argumentDelegate = FragmentArgumentDelegate<SortOrder>()

    private var sorOrder: SortOrder by argumentDelegate

    @Inject
    lateinit var adapter: NoteSortOrderAdapter

    lateinit var binding: NoteListOrderBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with attachToParent false; the returned root is attached by the fragment
        // framework, not here.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_fragment_note_list_order, container, false
        )
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            adapter = this@SortOrderDialogFragment.adapter.apply {
                // Handing the current order to the adapter lets it mark the active choice.
                sortOrder = sorOrder
                // Casts targetFragment to SortOrderCallback, so the caller must set a target
                // implementing it; a null or other target makes the cast throw.
                sortListener = { sortOrder ->
                    (targetFragment as SortOrderCallback).onSortOrderSelected(sortOrder)
                    dismiss()
                }
            }
        }

        // The navigation icon closes the dialog without reporting any order.
        binding.toolbar.setNavigationOnClickListener { dialog?.dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(sortOrder: SortOrder): SortOrderDialogFragment {
            return SortOrderDialogFragment().apply {
                sorOrder = sortOrder
            }
        }
    }
}
