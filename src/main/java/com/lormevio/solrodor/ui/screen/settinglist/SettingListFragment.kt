/*
 * Shows the settings screen as a list and routes each row's click to a handler. The row list is
 * built once per view creation in buildSettingItems. Which rows appear depends on the injected
 * DeviceInfo and SettingsProvider and on the view model's enrollment flag at that moment. Most
 * clicks are handled in one of three ways: they go to the host activity through
 * SettingItemListener, they call a view model action, or, for Unenroll, they open a blocking
 * progress dialog first. That dialog is kept in a field so the next Unenroll click and
 * onDestroyView can dismiss it.
 */
package com.lormevio.solrodor.ui.screen.settinglist

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.annotation.Keep
import app.core2.InjectedFragment
import app.core2.ViewModelFactory
import app.databinding2.SettingListBinding
import com.lormevio.solrodor.model.BuildType
import com.lormevio.solrodor.ui.R
import com.lormevio.solrodor.ui.screen.settinglist.SettingItemId.General
import com.lormevio.solrodor.ui.screen.settinglist.SettingItemId.Privacy
import com.lormevio.solrodor.ui.screen.settinglist.SettingItemId.RefreshAppSettings
import com.lormevio.solrodor.ui.screen.settinglist.SettingItemId.SendFeedback
import com.lormevio.solrodor.ui.screen.settinglist.SettingItemId.SendLog
import com.lormevio.solrodor.ui.screen.settinglist.SettingItemId.SyncNotesAndTasks
import com.lormevio.solrodor.ui.screen.settinglist.SettingItemId.Unenroll
import app.core.DeviceInfo
import app.nav.SettingListAdapter
import app.nav.SettingListViewModel
import app.nav.SettingsProvider
import javax.inject.Inject

class SettingListFragment : InjectedFragment() {

    @Inject
    lateinit var extraSettingsProvider: SettingsProvider

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<SettingListViewModel>

    /**
     * The delegate is lazy, so viewModelFactory must be injected before the first read, including
     * the read inside buildSettingItems.
     */
    val viewModel: SettingListViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var buildConfigUtil: DeviceInfo

    @Inject
    lateinit var currentBuildType: BuildType


    /**
     * Rows come in a fixed order: the four base rows, then one feedback-or-log row, then the
     * provider's rows, then Unenroll last. For example, with a valid token, no provider rows and
     * no enrollment, the list is General, SyncNotesAndTasks, Privacy, RefreshAppSettings,
     * SendFeedback.
     */
    @Keep
    fun buildSettingItems(): List<SettingListAdapter.Item> =

        mutableListOf(
            SettingListAdapter.Item(
                id = General,
                textRes = R.string.other_settings
            ),
            SettingListAdapter.Item(
                id = SyncNotesAndTasks,
                textRes = R.string.sync_notes_and_tasks
            ),
            SettingListAdapter.Item(
                id = Privacy,
                textRes = R.string.privacy_settings
            ),
            SettingListAdapter.Item(
                id = RefreshAppSettings,
                textRes = R.string.refresh_app_settings
            )
        ).apply {
            when {
                // Exactly one of SendFeedback or SendLog is added, never both.
                buildConfigUtil.hasValidToken() ->
                    add(
                        SettingListAdapter.Item(
                            id = SendFeedback,
                            textRes = R.string.send_feedback_settings
                        )
                    )

                else ->
                    add(
                        SettingListAdapter.Item(
                            id = SendLog,
                            textRes = R.string.send_log_settings
                        )
                    )
            }
            addAll(elements = extraSettingsProvider.items)

            // isEnrolled is read only here, so a later change in enrollment doesn't add or remove
            // the row until the view is rebuilt.
            if (viewModel.isEnrolled)
                add(
                    SettingListAdapter.Item(
                        id = Unenroll,
                        textRes = R.string.unenroll_settings
                    )
                )

        }


    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: SettingListBinding

    /**
     * Holds the dialog currently shown for Unenroll, or null when none is showing.
     */
    private var progressDialog: ProgressDialog? = null

    @Inject
    lateinit var adapter: SettingListAdapter


    /**
     * The host activity implements this to take over the rows this fragment doesn't handle itself.
     */
    interface SettingItemListener {
        fun onSettingItemSelected(itemId: SettingItemId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_setting_list,
            null,
            false
        )
        binding.viewModel = viewModel
        // Lets LiveData bound in the layout update only while the fragment's view is alive.
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        viewModel.enrolled.observe(viewLifecycleOwner) {
            // A null value shows nothing; true shows the success text and false shows the failure
            // text.
            if (it == null) return@observe else Toast.makeText(
                requireContext(),
                if (it) R.string.app_settings_fetch_successful else R.string.app_settings_fetch_failed,
                Toast.LENGTH_SHORT
            ).show()
        }

        val recyclerView = binding.recyclerView
        adapter.setItems(buildSettingItems())

        adapter.setOnItemClickListener { item: SettingListAdapter.Item ->
            when (item.id) {

                General,
                SyncNotesAndTasks,
                SendFeedback,
                Privacy
                -> {
                    // The safe cast means that if the host activity doesn't implement the
                    // listener, these clicks do nothing.
                    val host = activity as? SettingItemListener
                    host?.onSettingItemSelected(item.id)
                }

                SendLog -> viewModel.sendLogs()

                RefreshAppSettings -> {
                    Toast.makeText(
                        requireContext(),
                        R.string.app_settings_fetch_requested,
                        Toast.LENGTH_SHORT
                    ).show()
                    viewModel.updateSettings()
                }

                Unenroll -> {
                    // Dismissing any earlier dialog first stops a repeated click from leaving an
                    // untracked dialog on screen.
                    progressDialog?.dismiss()
                    with(ProgressDialog(context).also { progressDialog = it }) {
                        setMessage(getString(R.string.deleting_account_msg))
                        isIndeterminate = true
                        // The user can't close the dialog; it stays up until it is dismissed in
                        // code.
                        setCancelable(false)
                        // A null format hides the numeric progress text, which has no meaning for
                        // an indeterminate dialog.
                        setProgressNumberFormat(null)
                        show()
                    }
                    viewModel.unEnroll()
                }
                else -> extraSettingsProvider.onItemClick(
                    id = item.id,
                    viewModel = viewModel
                )
            }
        }


        recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        // Dismissing the dialog and dropping the reference keeps it from outliving the view it was
        // opened from.
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

}
