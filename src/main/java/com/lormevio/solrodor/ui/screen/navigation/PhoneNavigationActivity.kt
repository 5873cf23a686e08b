/*
 * Runs the phone's main screen, which hosts a navigation fragment with a bottom bar and a
 * speed-dial button. It turns launch intents (a task id extra or a custom URL string) and
 * speed-dial picks into navigation, dialogs or note creation, and it shows snackbars from
 * view-model events. Three channels in navigationModel connect the parts. onNavigated feeds state
 * and elements, which a background collector combines to show or hide the bar and button.
 * navigateToTaskEdit emits a NavRoute into messages, and another collector rebuilds the back stack
 * from it. onAppReady must set binding and navController before the intent is handled or either
 * collector touches them.
 */
package com.lormevio.solrodor.ui.screen.navigation

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import app.auth.AuthFragmentArgs
import app.core2.Togglable
import app.core2.NavRouteElement
import app.core2.NavRoute
import app.core2.ViewModelFactory
import com.lanrilor.notebook.CustomURLs
import com.lanrilor.notebook.R
import com.google.android.material.snackbar.Snackbar
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.sytevel.richtexteditor.converter.parser.HtmlParser
import com.lormevio.solrodor.activity.SettingsDetailsActivity
import com.lormevio.solrodor.activity.template.BaseActivity
import com.lormevio.solrodor.analytics.AnalyticsProperty
import com.lormevio.solrodor.model.AuthOpeningReason
import com.lormevio.solrodor.model.Description
import com.lormevio.solrodor.model.FolderClass
import com.lormevio.solrodor.model.FolderType
import com.lormevio.solrodor.model.SnackNotification
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.dialog.taskcreation.TaskCreationDialogFragment
import com.lormevio.solrodor.ui.screen.exchangeaccount.ExchangeAccountFragment
import com.lormevio.solrodor.ui.screen.settinglist.SettingItemId
import com.lormevio.solrodor.ui.screen.settinglist.SettingListFragment
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode
import com.vmware.xsw.opdata.OperationalData
import dagger.Lazy
import app.databinding.ActivityPhoneNavigationBinding
import app.ui.extension.observeEvents
import app.dialog.CreateFolderDialog
import app.dialog.SmartNotebookDialogFragment
import app.navigation.NavigationCoordinator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.actions.SuspendAction
import navigation.NavigationElementsResolver
import navigation.NavigationChannels
import navigation.NavigationState
import navigation.NavigationViewModel
import notes.NotebookIdProvider
import app.settings.SettingsStore
import app.dorterel.DorteRelDialogFragment
import ui.snackbar.SnackbarWrapper
import app.taskedit.TaskEditFragmentArgs
import navigation3.ProjectIdProvider
import navigation3.TaskListFragmentArgs
import ui.list.TemplateListFragmentArgs
import timber.log.Timber
import app.di.NotebookAnalyticsContext
import app.di.SuperColliderAnalytics
import javax.inject.Inject

class PhoneNavigationActivity : BaseActivity(), SettingListFragment.SettingItemListener,
    ExchangeAccountFragment.ExchangeCompletionListener {

    companion object {

        private val TAG = PhoneNavigationActivity::class.java.simpleName
        private val taskIdExtraKey = "EXTRA_TASK_ID"

        fun getIntent(context: Context): Intent {
            return Intent(context, PhoneNavigationActivity::class.java)
        }

        /**
         * Stores the task id under the same key that handleIntent checks, so the screen opens
         * straight into editing that task.
         */
        fun getIntentForTask(context: Context, taskId: Long): Intent = getIntent(context).apply {
            Timber.tag(TAG).d("getIntentForTask($taskId)")
            putExtra(taskIdExtraKey, taskId)
        }
    }

    /**
     * Shared channels for navigation state, visible elements and route messages; written by
     * onNavigated and navigateToTaskEdit, read by the collectors started in onAppReady.
     */
    @Inject
    internal lateinit
    var navigationModel: NavigationChannels

    @Inject
    internal lateinit
    var logsInteractor: SuspendAction

    @Inject
    internal lateinit
    var navigationInteractor: NavigationCoordinator

    /**
     * Lazy so the settings store is only obtained when a smart notebook or smart list dialog first
     * needs it.
     */
    @Inject
    internal lateinit
    var userPreferenceRepository: Lazy<SettingsStore>

    @VisibleForTesting
    lateinit var navController: NavController

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<NavigationViewModel>

    /**
     * Built with the injected factory, so injection must finish before the first access to
     * viewModel.
     */
    private val viewModel: NavigationViewModel by viewModels { viewModelFactory }

    @VisibleForTesting
    lateinit var binding: ActivityPhoneNavigationBinding

    @Inject
    internal lateinit var superColliderAnalytics: SuperColliderAnalytics

    /**
     * Maps a destination id and its arguments to which of None, BottomBar or BottomBarAndFab
     * should show.
     */
    private val navigationElementsMapper = NavigationElementsResolver()

    /**
     * A restored instance already has its screen, so only a fresh start handles the launch intent.
     */
    override fun onIntentReceived(savedInstanceState: Bundle?, intent: Intent) {
        super.onIntentReceived(savedInstanceState, intent)
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    /**
     * A task id extra wins over the data URL; with neither, nothing happens.
     */
    private fun handleIntent(intentData: Intent) {
        if (intentData.hasExtra(taskIdExtraKey)) {
            navigateToTaskId(intentData.getLongExtra(taskIdExtraKey, -1L))
        } else {
            intentData.dataString?.let { data ->
                processCustomURL(data)
            }
        }
    }

    override fun onAppReady(savedInstanceState: Bundle?) {
        super.onAppReady(savedInstanceState)

        OperationalData.generateEvent(OperationalData.ActivityType.User)

        // The binding must exist before navController is found and the listeners that read binding
        // are registered.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_phone_navigation)
        binding.lifecycleOwner = this
        navController = findNavController(R.id.mainNavFragment)
        navController.addOnDestinationChangedListener(::onNavigated)

        // Bottom-bar taps now select graph destinations, and destination changes update the
        // selected tab.
        binding.bottomNavigation.setupWithNavController(navController)

        setupSpeedDial()

        // initialize the event obeserver
        viewModel.snackNotifications.observeEvents(this) { event ->
            val message = when (event) {
                is SnackNotification.MovedNote -> getString(R.string.moved_to_folder, event.notebookTitle)
                is SnackNotification.MoviedTask -> getString(R.string.moved_to_folder, event.projectTitle)
                is SnackNotification.CopiedNote -> getString(R.string.copied_to_folder, event.notebookTitle)
                is SnackNotification.CopiedTask -> getString(R.string.copied_to_folder, event.projectTitle)
                is SnackNotification.DeletedTask -> getString(R.string.deleted_task)
                is SnackNotification.DeletedTasks -> getString(R.string.deleted_tasks)
                is SnackNotification.DeletedNote -> getString(R.string.deleted_note)
                is SnackNotification.DeletedNotes -> getString(R.string.deleted_notes)
                is SnackNotification.DeletedNotebook -> getString(R.string.deleted_folder, event.title)
                is SnackNotification.DeletedProject -> getString(R.string.deleted_folder, event.title)
                is SnackNotification.DeletedSmartNotebook -> getString(R.string.deleted_folder, event.title)
                is SnackNotification.DeletedDorteRel -> getString(R.string.deleted_folder, event.title)
                is SnackNotification.EmptiedTrash -> getString(R.string.emptied_trash)
                is SnackNotification.DeletedTemplate -> getString(R.string.deleted_template)
                is SnackNotification.AddedToList -> getString(R.string.added_to_project, event.title)
                is SnackNotification.RestoredToNotebook -> getString(R.string.restored_to_notebook, event.title)
                is SnackNotification.RestoredNotes -> getString(R.string.restored_notes)
                is SnackNotification.AuthenticationIssue -> getString(R.string.filemanager_was_auth_ews_notebook_title)
            }
            // The when above is an expression with no else branch, so every new SnackNotification
            // subtype needs its own message branch before this compiles.
            val snackbar = SnackbarWrapper.make(binding.coordinatorLayout, message, Snackbar.LENGTH_SHORT)
            if (event.isDanger) {
                // Dangerous notifications get the negative status colors
                with(snackbar.materialSnackbar.view as Snackbar.SnackbarLayout) {
                    // The layout's first child is the snackbar's content view; recoloring it,
                    // rather than the outer layout, gives the whole bar the negative status color.
                    children.first().setBackgroundColor(
                        ContextCompat.getColor(this@PhoneNavigationActivity, com.vmware.ws1.wha.R.color.statusNegative)
                    )
                    (findViewById<View>(com.vmware.ws1.wha.R.id.snackbar_text) as TextView).apply {
                        setTextColor(ContextCompat.getColor(this@PhoneNavigationActivity, com.vmware.ws1.wha.R.color.white))
                    }
                }
            }
            // Only authentication problems get an OK action, and it opens sign-in with the
            // AuthIssue reason.
            if (event is SnackNotification.AuthenticationIssue) {
                snackbar.setActionResourceCallback(android.R.string.ok) { navigationInteractor.openSignIn(AuthOpeningReason.AuthIssue) }
            }
            snackbar.show()
        }

        // initialize the UI elements according to the navigation events
        launch(Dispatchers.IO) {
            // combine emits only after both channels have produced a value, then again on each
            // later change of either, always pairing the latest state with the latest elements.
            navigationModel.state.openSubscription().consumeAsFlow()
                .combine(navigationModel.elements.openSubscription().consumeAsFlow()) { state, elements -> Pair(state, elements) }
                .collect { (state, elements) ->
                    Timber.tag(TAG).d("onNavigated($state, $elements)")
                    // Collection runs on the IO dispatcher, but view properties must be set on the
                    // main thread.
                    withContext(Dispatchers.Main) {
                        binding.bottomNavigation.isVisible = when (state) {
                            NavigationState.Visible -> when (elements) {
                                NavigationElements.None -> false
                                NavigationElements.BottomBar -> true
                                NavigationElements.BottomBarAndFab -> true
                            }
                            NavigationState.Hidden -> false
                        }
                        // Example: Visible with BottomBar shows the bar but hides the button;
                        // Hidden hides both whatever the elements are.
                        binding.speedDialView.isVisible = when (state) {
                            NavigationState.Visible -> when (elements) {
                                NavigationElements.None -> false
                                NavigationElements.BottomBar -> false
                                NavigationElements.BottomBarAndFab -> true
                            }
                            NavigationState.Hidden -> false
                        }
                        // Closing the hidden speed dial keeps an expanded action menu from staying
                        // open behind a hidden button.
                        if (binding.speedDialView.isGone)
                            binding.speedDialView.close()
                    }
                }
        }
        // restore the list navigation scope
        launch {
            navigationModel.messages.collect { event: NavRoute ->
                withContext(Dispatchers.Main) {
                    // The first entry replaces the whole back stack, the rest are pushed on top of it
                    val firstEntry = event.entries.first()
                    // popUpTo the graph id with inclusive true clears the whole back stack, so the
                    // first entry becomes the only screen. Zero animations make the rebuild
                    // instant.
                    val navOptions = NavOptions.Builder().setEnterAnim(0).setExitAnim(0)
                        .setPopUpTo(navController.graph.id, true)
                        .build()
                    navController.navigate(firstEntry.destinationId, firstEntry.arguments, navOptions)
                    // Example: for [Projects, Tasks, TaskEdit], Projects replaces the stack, then
                    // Tasks and TaskEdit are pushed, so back from the editor returns to Tasks and
                    // then Projects.
                    event.entries.drop(1).forEach { item ->
                        val ft_nso = NavOptions.Builder()
                            .setEnterAnim(0)
                            .setExitAnim(0).build()
                        navController.navigate(item.destinationId, item.arguments, ft_nso)
                    }
                }
            }
        }

        // On recreation the saved state already holds the restored screen, so the launch intent
        // is handled only on the first creation.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
        // Runs on every onAppReady, including recreations.
        trackLaunchAnalytics()
    }

    private fun trackLaunchAnalytics() {
        NotebookAnalyticsContext(
            AnalyticsProperty.LAUNCHED_NOTEBOOK_APP
        ).run {
            superColliderAnalytics.track(this)
        }
    }

    private fun setupSpeedDial() {
        // Drawable alpha runs 0 to 255, so 200 makes the overlay roughly 78% opaque
        // card-background color.
        val colorBackground = ResourcesCompat.getColor(resources, R.color.notebookCardBackground, theme)
        binding.speedDialOverlay.background = ColorDrawable(colorBackground).apply {
            alpha = 200
        }

        // The PopupMenu is never shown; it only inflates the menu resource so each item can become
        // a speed-dial action with the same id, icon and title. That is why the listener below
        // matches on menu ids.
        PopupMenu(this, null).also {
            it.inflate(R.menu.menu_fab)
            for (item in it.menu.children) {
                binding.speedDialView.addActionItem(
                    SpeedDialActionItem.Builder(item.itemId, item.icon)
                        .setLabel(item.title.toString())
                        .setLabelColor(ResourcesCompat.getColor(resources, R.color.notebookChipForeground, theme))
                        .setLabelBackgroundColor(ResourcesCompat.getColor(resources, R.color.notebookChipBackground, theme))
                        .setFabSize(-1)
                        .setLabelClickable(resources.getBoolean(R.bool.isMainMenuClickEnabled))
                        .create()
                )
            }
        }

        // Every id handled here must exist in menu_fab; an id without a branch just closes the
        // dial.
        binding.speedDialView.setOnActionSelectedListener { item: SpeedDialActionItem ->
            when (item.id) {
                // The template list is scoped to the notebook of the screen on display, or to all
                // notes when that screen does not provide one.
                R.id.actionSelectTemplate -> getAssociatedNotebookId().let { associatedNotebookId ->
                    TemplateListFragmentArgs.Builder(associatedNotebookId).build().toBundle().let { bundle ->
                        navController.navigate(R.id.navigationTemplateList, bundle)
                    }
                }
                R.id.actionCreateNote -> featureFlags.createNoteAsync(this, getAssociatedNotebookId())
                // With no first notebook this branch does nothing, while the project branch below
                // reads the id with !! and throws in that case.
                R.id.actionCreateNotebook -> preferences.getFirstNotebook()?.let { root ->
                    CreateFolderDialog(
                        root.id,
                        R.string.filemanager_new_notebook_title,
                        -1,
                        R.string.create_folder_hint,
                        FolderClass.StickyNote
                    ).let {
                        showDialogFragment(it)
                    }
                }
                // The new task's project is taken from the screen on display, or all tasks as
                // fallback.
                R.id.actionCreateTask -> TaskCreationDialogFragment.newInstance(getAssociatedProjectId()).let {
                    it.show(supportFragmentManager, "dialog")
                }
                R.id.actionCreateProject ->
                    CreateFolderDialog(
                        preferences.getFirstNotebook()!!.id,
                        R.string.filemanager_new_project_title,
                        -1,
                        R.string.create_project_hint,
                        FolderClass.Task
                    ).let {
                        showDialogFragment(it)
                    }
                R.id.actionCreateSmartNotebook -> showCreateSmartNotebookDialog()
                R.id.actionCreateDorteRel -> showCreateSmartListDialog()

            }
            // Closes the dial after any selection; returning true reports the selection as
            // handled.
            binding.speedDialView.close()
            true
        }
    }

    /**
     * Example: with 0 or 1 smart folders, the user first confirms in an explanation dialog; with 2
     * or more, the creation dialog opens at once.
     */
    private fun showCreateSmartNotebookDialog() {
        if (userPreferenceRepository.get().getSmartFolderCount() < 2) {
            AlertDialog.Builder(this)
                .setTitle(R.string.create_smart_notebook_question)
                .setMessage(R.string.create_smart_notebook_description)
                .setNegativeButton(R.string.cancel_this, null)
                .setPositiveButton(R.string.create) { _, _ ->
                    SmartNotebookDialogFragment.newInstance(-1L, false)
                        .show(supportFragmentManager, "dialog")
                }
                .show()
        } else {
            SmartNotebookDialogFragment.newInstance(-1L, false)
                .show(supportFragmentManager, "dialog")
        }
    }

    private fun showCreateSmartListDialog() {
        if (userPreferenceRepository.get().getSmartFolderCount() < 2) {
            AlertDialog.Builder(this)
                .setTitle(R.string.create_smart_list_question)
                .setMessage(R.string.create_smart_list_description)
                .setNegativeButton(R.string.cancel_this, null)
                .setPositiveButton(R.string.create) { _, _ ->
                    DorteRelDialogFragment.newInstance(-1L, false)
                        .show(supportFragmentManager, "dialog")
                }
                .show()
        } else {
            DorteRelDialogFragment.newInstance(-1L, false)
                .show(supportFragmentManager, "dialog")
        }
    }

    /**
     * Only the sync item stays in this activity's graph, opening auth as a user decision; every
     * other setting opens SettingsDetailsActivity for a result.
     */
    override fun onSettingItemSelected(settingItemId: SettingItemId) = when (settingItemId) {
        SettingItemId.SyncNotesAndTasks ->
            navController.navigate(
                R.id.action_settings_to_auth,
                AuthFragmentArgs.Builder(AuthOpeningReason.UserDecision).build().toBundle()
            )
        else -> startActivityForResult(SettingsDetailsActivity.createIntent(this, settingItemId), 101)
    }

    /**
     * The nav host's first child fragment is the screen on display; this throws if the nav host is
     * missing or holds no fragments. Example: a screen implementing NotebookIdProvider returns its
     * own notebookId, while any other returns the all-notes folder id.
     */
    private fun getAssociatedNotebookId(): UniId {
        val entityFragment = supportFragmentManager.findFragmentById(R.id.mainNavFragment)!!
            .childFragmentManager.fragments[0]
        return when (entityFragment) {
            is NotebookIdProvider -> entityFragment.notebookId
            else -> UniId.from(FolderType.NOTES_ALL)
        }
    }

    /**
     * Same lookup as getAssociatedNotebookId, but through ProjectIdProvider, with all tasks as the
     * fallback.
     */
    private fun getAssociatedProjectId(): UniId {
        val entityFragment = supportFragmentManager.findFragmentById(R.id.mainNavFragment)!!
            .childFragmentManager.fragments[0]
        return when (entityFragment) {
            is ProjectIdProvider -> entityFragment.projectId
            else -> UniId.from(FolderType.TASKS_ALL)
        }
    }

    /**
     * Needs a first notebook, whose default task folder receives the new task; without one,
     * nothing happens. The task starts with an empty title and a description built from empty
     * HTML. It opens over a task list for all tasks, so back leads to that list.
     */
    private fun createNewTask() {
        preferences.getFirstNotebook()?.also {
            val entry = preferences.getDefaultFolder(it.id, FolderClass.Task)
            val descriptionPlain: String = HtmlParser().parsePlainText("")
            val description = Description("", descriptionPlain)
            val taskEditMode = TaskEditMode.Creation(entry.id, "", description)
            val taskEditConfig = TaskEditFragmentArgs.Builder(taskEditMode).build()

            val navTaskConfig = TaskListFragmentArgs.Builder(UniId.from(FolderType.TASKS_ALL)).build()

            navigateToTaskEdit(navTaskConfig, taskEditConfig)
        }
    }

    /**
     * While the screen on display is Togglable and isEnabled() returns true, the back press is
     * consumed without calling super; otherwise default back handling runs.
     */
    override fun onBackPressed() {
        val entityFragment = supportFragmentManager.findFragmentById(R.id.mainNavFragment)!!
            .childFragmentManager.fragments[0]
        when (entityFragment) {
            is Togglable -> if (!entityFragment.isEnabled()) super.onBackPressed()
            else -> super.onBackPressed()
        }
    }

    /**
     * Builds the fixed stack Projects, then the given task list, then the editor. The projects
     * screen gets an empty Bundle, so it uses default arguments.
     */
    private fun navigateToTaskEdit(navTaskConfig: TaskListFragmentArgs, taskEditConfig: TaskEditFragmentArgs) {
        val backStack = listOf(
            NavRouteElement(
                R.id.navigationProjects,
                Bundle()
            ),
            NavRouteElement(
                R.id.navigationTasks,
                navTaskConfig.toBundle()
            ),
            NavRouteElement(
                R.id.navigationTaskEdit,
                taskEditConfig.toBundle()
            )
        )
        // This only emits the event. The collector in onAppReady performs the navigation on
        // the main thread.
        NavRoute(backStack).also { replaceRoot -> navigationModel.messages.tryEmit(replaceRoot) }
    }

    /**
     * Every destination change resets the state to Visible and recomputes the elements. trySend
     * does not suspend, so this is safe to call from the listener on the main thread; its result
     * is not acted on.
     */
    private fun onNavigated(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        Timber.tag(TAG).d("onNavigated($destination)")
        navigationModel.state.trySend(NavigationState.Visible).isSuccess
        navigationModel.elements.trySend(navigationElementsMapper.resolveElements(destination.id, arguments)).isSuccess
    }

    /**
     * The whole string must equal the toString of one CustomURLs value; any other string is
     * ignored.
     */
    @VisibleForTesting
    fun processCustomURL(intentData: String) {
        Timber.tag(TAG).d("processCustomURL($intentData)")
        when (intentData) {
            CustomURLs.CREATE_NOTE.toString() -> {
                featureFlags.createNoteAsync(this, getAssociatedNotebookId())
            }
            CustomURLs.CREATE_TASK.toString() -> {
                createNewTask()
            }
            CustomURLs.CREATE_NOTE_FROM_TEMPLATE.toString() -> {
                navController.navigate(
                    R.id.navigationTemplateList,
                    TemplateListFragmentArgs.Builder(getAssociatedNotebookId()).build().toBundle()
                )
            }
            // Setting the selected item goes through the bottom bar's link to navController, so it
            // navigates like a tab tap.
            CustomURLs.TASKS.toString() -> {
                binding.bottomNavigation.selectedItemId = R.id.navigationProjects
            }
            CustomURLs.FAVORITES.toString() -> {
                binding.bottomNavigation.selectedItemId = R.id.navigationFavorites
            }
        }
    }

    /**
     * Always opens the task over the all-tasks list in edit mode. It only emits a route, and the
     * messages collector then navigates on the main thread.
     */
    private fun navigateToTaskId(taskId: Long) = GlobalScope.launch {
        Timber.tag(TAG).d("navigateToTaskId($taskId)")
        val projectId = UniId.from(FolderType.TASKS_ALL)
        val navTaskConfig = TaskListFragmentArgs.Builder(projectId).build()
        val taskEditConfig = TaskEditFragmentArgs.Builder(
            TaskEditMode.Edit(taskId)
        ).build()
        navigateToTaskEdit(navTaskConfig, taskEditConfig)
    }

    /**
     * GlobalScope is not tied to the activity, so sending logs continues even if the activity is
     * destroyed meanwhile.
     */
    override fun onSendLogs() {
        GlobalScope.launch {
            logsInteractor.perform()
        }
    }
}
