/*
 * Provides a task editing screen that binds a data-bound layout to TaskEditViewModel and turns
 * tile clicks into view-model calls through popup menus, date pickers and a time-picker dialog.
 * Dialog results come back through small listener interfaces, and the chosen value or a null is
 * passed to the matching view-model setter. The toolbar menu items follow the injected mode and
 * the view model's title and flag state. Events from the view model open the project dialog or
 * close the screen. Setting a reminder time can lead, on newer Android versions, to a prompt that
 * opens the app's notification settings.
 */
package com.lormevio.solrodor.ui.screen.taskedit

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.annotation.Keep
import com.lormevio.solrodor.model.Description
import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.Importance
import com.lormevio.solrodor.ui.R
import com.lormevio.solrodor.ui.dialog.projectselection.ProjectSelectionFragment
import com.lormevio.solrodor.ui.extension.factory
import com.lormevio.solrodor.ui.notification.NotificationSettingsActionType
import app.core2.InjectedFragment
import app.core2.Togglable
import app.core2.ViewModelFactory
import app.databinding2.FragmentTaskEditBinding
import app.ui.extension.dayOfMonth
import com.lormevio.solrodor.ui.extension.hideKeyboard
import app.ui.extension.kvalue
import app.ui.extension.month
import app.ui.extension.observeEvents
import app.ui.extension.year
import app.viewmodel.note.FolderSelectionListener
import app.notification.GoToSettingsDialog
import app.notification.NotificationChannelHelper
import app.notification.NotificationPermissionHelper
import ui.popupmenu.popupMenu
import app.actions.DescriptionListener
import app.taskedit.TaskEditViewModel
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject

class TaskEditFragment : InjectedFragment(), Togglable, DescriptionListener, FolderSelectionListener {

    @Inject
    lateinit var permissionHelper: NotificationPermissionHelper

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<TaskEditViewModel>

    @Inject
    lateinit var mode: TaskEditMode

    @Inject
    lateinit var taskInteractor: DescriptionListener

    /**
     * Built through the factory extension from viewModelFactory, so injection must be done before
     * the first access, which happens in onCreateView.
     */
    val viewModel: TaskEditViewModel by factory {
        viewModelFactory
    }

    /**
     * Assigned in onCreateView; any earlier access throws because the property is lateinit.
     */
    @Keep
    lateinit var binding: FragmentTaskEditBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_task_edit, container, false
        )
        // Giving the binding the view's lifecycle owner lets LiveData expressions in the layout
        // update only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the soft keyboard the edit fields may have opened, so it does not stay over the
        // next screen.
        activity?.hideKeyboard()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionDeleteTask -> viewModel.onDeleteTask()

            R.id.actionSaveTask -> viewModel.saveTask()
        }
        // Returns the superclass result rather than true, so the click is not reported as consumed
        // here.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setOnMenuItemClickListener(::onOptionsItemSelected)
        // Menu items must exist before the observers below look them up with findItem.
        binding.toolbar.inflateMenu(R.menu.menu_task)

        binding.priorityTile.setOnClickListener(::onPriorityClicked)
        // The folder tile opens the due-date picker, the notes tile the start-date picker and the
        // repeat tile the reminder picker.
        binding.folderTile.setOnClickListener(::onStartDateClicked)
        binding.notesTile.setOnClickListener(::onEndDateClicked)
        binding.repeatTile.setOnClickListener(::onReminderTimeClicked)

        viewModel.projectSelection.observeEvents(this) { currentProject ->
            val dialog = ProjectSelectionFragment.newInstance(currentProject.uniId).apply {
                // The request code marks this fragment as the dialog's target.
                setTargetFragment(this@TaskEditFragment, REQUEST_CODE_PROJECT)
            }
            dialog.show(parentFragmentManager, "dialog")
        }

        // The reminder tile passes the current description to the injected interactor.
        binding.reminderTile.setOnClickListener(::onDescriptionClicked)

        // The save item is enabled only while the view model reports a title.
        viewModel.hasTitle.observe(viewLifecycleOwner) { isValidated ->
            binding.toolbar.menu.findItem(R.id.actionSaveTask).isEnabled = isValidated
        }

        viewModel.isFlagged.observe(viewLifecycleOwner) { isFlagged ->
            if (!isFlagged) {
                // The location tile gets its project-selection listener only when the value is
                // false.
                binding.locationTile.setOnClickListener { viewModel.selectProject() }
            }
            updateMenuVisibility(isFlagged)
        }

        viewModel.closeEvent.observeEvents(this) {
            // If the navigation back stack has nothing to pop, the whole activity is finished
            // instead.
            if (!findNavController().popBackStack()) {
                requireActivity().finish()
            }
        }
    }

    @Keep
    fun updateMenuVisibility(isFlagged: Boolean) {
        val menu = binding.toolbar.menu
        menu.findItem(R.id.actionDeleteTask).isVisible =
            mode is TaskEditMode.Edit && !isFlagged
        menu.findItem(R.id.actionSaveTask).isVisible =
            mode is TaskEditMode.Creation
    }

    /**
     * Each call asks the view model to confirm the edit and always reports true.
     */
    override fun isEnabled(): Boolean {
        viewModel.onConfirm()
        return true
    }

    override fun onDescriptionChanged(description: Description) {
        viewModel.setDescription(description)
    }

    override fun onFolderSelected(project: IFolder) {
        viewModel.setProject(project)
    }

    private fun onPriorityClicked(v: View) {
        binding.priorityTile.popupMenu(R.menu.menu_priorities) {
            addAction(R.id.priorityHigh) { viewModel.setImportance(Importance.HIGH) }
            addAction(R.id.priorityNormal) { viewModel.setImportance(Importance.NORMAL) }
            addAction(R.id.priorityLow) { viewModel.setImportance(Importance.LOW) }
        }
    }

    private fun onStartDateClicked(v: View) {
        // Starts at the current time and is replaced by the stored due date if there is one, so
        // the picker opens on that day.
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        if (viewModel.dueDate.value != null) {
            calendar.time = viewModel.dueDate.value as Date
        }
        showDatePicker(requireContext(), calendar, object : DateSelectionListener {
            override fun onDateSelected(date: Date) {
                viewModel.setDueDate(date)
            }

            // Clearing the due date also clears the start date.
            override fun onDateCleared() {
                viewModel.setDueDate(null)
                viewModel.setStartDate(null)
            }
        })
    }

    private fun onEndDateClicked(v: View) {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        // The picker starts on the stored start date if there is one, otherwise on today.
        if (viewModel.startDate.value != null) {
            calendar.time = viewModel.startDate.value as Date
        }
        showDatePicker(requireContext(), calendar, object : DateSelectionListener {
            override fun onDateSelected(date: Date) {
                viewModel.setStartDate(date)
            }

            override fun onDateCleared() {
                viewModel.setStartDate(null)
            }
        })
    }

    private fun onReminderTimeClicked(v: View) {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        // Seeds both pickers with the existing reminder or with now.
        if (viewModel.reminderDueDate.value != null) {
            calendar.time = viewModel.reminderDueDate.value as Date
        }
        // The date is picked first, then the time of day for the reminder
        showDatePicker(requireContext(), calendar, object : DateSelectionListener {
            override fun onDateSelected(date: Date) {
                // The selected day first gets the current hour and minute, and onTimeSelected then
                // overwrites them with the picked values.
                val defaultTime = Calendar.getInstance(TimeZone.getDefault())
                val selectedDate = Calendar.getInstance(TimeZone.getDefault())
                selectedDate.time = date
                selectedDate.set(Calendar.HOUR_OF_DAY, defaultTime[Calendar.HOUR_OF_DAY])
                selectedDate.set(Calendar.MINUTE, defaultTime[Calendar.MINUTE])
                showTimePicker(
                    requireContext(),
                    calendar,
                    object : TimeSelectionListener {
                        override fun onTimeSelected(hour: Int, minute: Int) {
                            selectedDate.set(Calendar.HOUR_OF_DAY, hour)
                            selectedDate.set(Calendar.MINUTE, minute)
                            viewModel.setReminderDueDate(selectedDate.time)
                            // The permission check runs only after a reminder time is saved, never
                            // after it is cleared.
                            checkNotificationPermission()
                        }

                        // Choosing None in the time dialog clears the reminder even though a date
                        // was picked, while Cancel keeps the old value.
                        override fun onTimeCleared() {
                            viewModel.setReminderDueDate(null)
                        }
                    }
                )
            }

            override fun onDateCleared() {
                viewModel.setReminderDueDate(null)
            }
        })
    }

    private fun onDescriptionClicked(v: View) {
        taskInteractor.onDescriptionChanged(viewModel.description.kvalue)
    }

    private fun showDatePicker(
        context: Context,
        calendar: Calendar,
        listener: DateSelectionListener
    ) {
        // The date picker's month is zero-based, as in Calendar, so the callback's values can be
        // passed to Calendar.set directly.
        val picker = DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                val newDate = Calendar.getInstance(TimeZone.getDefault())
                // Kotlin index assignment calls set(year, month, day, 12, 0, 0), so month index 2
                // with day 5 gives March 5 at 12:00:00, and the milliseconds keep their value from
                // getInstance.
                newDate[year, month, dayOfMonth, 12, 0] = 0
                listener.onDateSelected(newDate.time)
            },
            calendar.year,
            calendar.month,
            calendar.dayOfMonth
        )
        // The neutral None button reports a clear instead of a date.
        picker.setButton(
            DatePickerDialog.BUTTON_NEUTRAL,
            context.getString(R.string.none)
        ) { _, _ ->
            listener.onDateCleared()
        }
        picker.show()
    }

    private fun checkNotificationPermission() {
        val channelHelper = NotificationChannelHelper(requireContext())
        // The prompt appears only on Android 13 or later, when notifications are off and the
        // helper says a prompt should be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!channelHelper.isNotificationsEnabled() && permissionHelper.shouldShowPrompt()) {
                val goToSettingsDialog = GoToSettingsDialog()
                // The listener is registered before the dialog is shown so its result is not
                // missed. It is scoped to the activity's lifecycle, and registering the same key
                // again replaces the earlier listener.
                requireActivity().supportFragmentManager.setFragmentResultListener(
                    "NotificationsSettingsAction",
                    requireActivity(),
                    FragmentResultListener { requestKey: String?, result: Bundle ->
                        this.onSettingsResult(requestKey, result)
                    }
                )
                goToSettingsDialog.show(
                    requireActivity().supportFragmentManager,
                    "GotoSettingsDialog"
                )
            }
        }
    }

    private fun onSettingsResult(requestKey: String?, result: Bundle) {
        // A missing result falls back to SETTINGS, and a stored name that matches no enum constant
        // makes valueOf throw.
        val actionType = NotificationSettingsActionType.valueOf(
            result.getString(
                "NotificationsSettingsActionResult",
                NotificationSettingsActionType.SETTINGS.name
            )
        )
        if (actionType == NotificationSettingsActionType.SETTINGS) {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
            // Settings are opened only if some activity can handle the intent, so startActivity
            // does not fail on devices without that screen.
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                requireActivity().startActivity(intent)
            }
        }
    }

    private fun showTimePicker(
        context: Context,
        calendar: Calendar,
        listener: TimeSelectionListener
    ) {
        // The TimePicker view is built in code and shown inside an AlertDialog.
        val timePicker = TimePicker(context)
        timePicker.currentHour = calendar[Calendar.HOUR_OF_DAY]
        timePicker.currentMinute = calendar[Calendar.MINUTE]
        val picker = AlertDialog.Builder(context)
        picker.setView(timePicker)
        // OK passes the picker's current hour and minute to the listener.
        picker.setPositiveButton(context.getString(R.string.okay)) { dialog, _ ->
            listener.onTimeSelected(timePicker.currentHour, timePicker.currentMinute)
        }
        picker.setNeutralButton(
            context.getString(R.string.none)
        ) { dialog, _ ->
            listener.onTimeCleared()
        }
        // A null listener makes Cancel only close the dialog, so nothing is called.
        picker.setNegativeButton(context.getString(R.string.cancel_this), null)
        picker.show()
    }

    /**
     * The date callback: a chosen day at local noon, or a clear from the None button.
     */
    interface DateSelectionListener {
        fun onDateSelected(date: Date)
        fun onDateCleared()
    }

    /**
     * The time callback: an hour and minute from OK, or a clear from None.
     */
    interface TimeSelectionListener {
        fun onTimeSelected(hour: Int, minute: Int)
        fun onTimeCleared()
    }

    companion object {
        const val REQUEST_CODE_FIRST = 101
        /**
         * The request code given to setTargetFragment on the project selection dialog.
         */
        const val REQUEST_CODE_PROJECT = 102
    }
}
