/*
 * Full-screen dialog for creating a task in the project given to newInstance. onCreateView binds
 * TaskCreationViewModel to the dialog_fragment_task_creation layout with the view's lifecycle.
 * onViewCreated closes the dialog when the view model sends its finish event.
 */
package com.lormevio.solrodor.ui.dialog.taskcreation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.core2.FragmentArgumentDelegate
import app.core2.FullScreenDialogFragment
import app.core2.ViewModelFactory
import app.databinding.TaskCreationDialogBinding
import app.taskcreation.TaskCreationViewModel
import app.ui.extension.observeEvents
import com.lanrilor.notebook.R
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.extension.factory
import javax.inject.Inject

class TaskCreationDialogFragment : FullScreenDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<TaskCreationViewModel>

    /**
     * The lambda reads the lateinit viewModelFactory. Injection must be done before factory calls
     * it, or UninitializedPropertyAccessException is thrown.
     */
    private val viewModel: TaskCreationViewModel by factory { viewModelFactory }

    var projectId: UniId by FragmentArgumentDelegate()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: TaskCreationDialogBinding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_fragment_task_creation, container, false
        )
        // With viewLifecycleOwner the binding stops observing once the view is destroyed, even
        // while the fragment object lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so a recreated view registers a fresh observer and the old
        // one ends with the old view.
        viewModel.finishEvent.observeEvents(viewLifecycleOwner) {
            dismiss()
        }
    }

    companion object {
        fun newInstance(projectId: UniId): TaskCreationDialogFragment {
            return TaskCreationDialogFragment().apply {
                this.projectId = projectId
            }
        }
    }
}
