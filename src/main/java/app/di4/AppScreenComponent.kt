/*
 * Registers one dagger.android injector for each activity, fragment and dialog listed below, so
 * each screen type can be injected through dagger.android. For every @ContributesAndroidInjector
 * method, Dagger generates a subcomponent of the component that installs this module. The return
 * type picks the class that is injected, and the method name plays no part in that. Modules named
 * in an annotation are installed only in that screen's subcomponent, while screens with none see
 * just the parent's bindings, which include AppModule. @ScreenScope bindings live as long as one
 * injected screen instance.
 */
package app.di4

import app.dialog.CreateFolderDialog
import app.dialog.DeleteFolderDialog
import app.dialog.DeleteSmartFolderDialog
import app.dialog.EmptyNotesTrashDialog
import app.dialog.RenameFolderDialog
import app.dialog.RenameNoteDialog
import app.dialog.RenameSmartFolderDialog
import app.dialog.RenameTemplateDialog
import app.dialog.RenameTemplateNoteDialog
import app.dialog.RestoreNoteDialog
import app.dialog.ResolveNoteConflictDialog
import app.dialog.AudioDescriptionDialog
import app.dialog.SmartNotebookDialogFragment
import app.di5.AnalyticsModule
import app.di5.AuthModule
import app.di5.ContentNavDeps
import app.di5.ExchangeAccountModule
import app.di5.FilterDateModule
import app.di5.FilterProjectSelectionModule
import app.di5.GenericNavModule
import app.di5.NoteListNavDeps
import app.di5.NotebookListModule
import app.di5.OAuthStateModule
import app.di5.PhoneNavigationModule
import app.di5.ProjectListModule
import app.di5.ProjectSelectionModule
import app.di5.ScreenNavDeps
import app.di5.SettingListModule
import app.di5.SplashNavDeps
import app.di5.TaskCreationModule
import app.di5.TaskEditModule
import app.di5.TaskListModule
import app.di5.TemplateListNavDeps
import app.di5.TemplateViewNavDeps
import app.notification.GoToSettingsDialog
import app.notification.NotificationPermissionDialog
import app.dorterel.DorteRelDialogFragment
import com.lanrilor.notebook.MainActivity
import com.lanrilor.notebook.NotebookSplashActivity
import com.lanrilor.notebook.exchangeAuth.ExchangeAuthenticationActivity
import com.lormevio.solrodor.activity.SettingsDetailsActivity
import com.lormevio.solrodor.activity.SourceWebViewActivity
import com.lormevio.solrodor.app.dialog.ShareAcceptRejectDialog
import com.lormevio.solrodor.fragment.GeneralSettingFragment
import com.lormevio.solrodor.ui.deeplink.createNote.CreateNoteActivity
import com.lormevio.solrodor.ui.deeplink.createTask.CreateTaskActivity
import com.lormevio.solrodor.ui.dialog.filterdateselection.FilterDateSelectionDialog
import com.lormevio.solrodor.ui.dialog.filterprojectselection.FilterProjectSelectionFragment
import com.lormevio.solrodor.ui.dialog.notebookselection.NotebookSelectionDialogFragment
import com.lormevio.solrodor.ui.dialog.projectselection.ProjectSelectionFragment
import com.lormevio.solrodor.ui.dialog.taskcreation.TaskCreationDialogFragment
import com.lormevio.solrodor.ui.dialog.tasklistorder.TaskListOrderDialogFragment
import com.lormevio.solrodor.ui.dialog.fendatix.FendaTixDialogFragment
import com.lormevio.solrodor.ui.dialog.templatelist.TemplateListFragment
import com.lormevio.solrodor.ui.screen.auth.AuthFragment
import com.lormevio.solrodor.ui.screen.exchangeaccount.ExchangeAccountFragment
import com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity
import com.lormevio.solrodor.ui.screen.notebooklist.NotebookListFragment
import com.lormevio.solrodor.ui.screen.notelist.NoteListFragment
import com.lormevio.solrodor.ui.screen.noteview.TemplateViewFragment
import com.lormevio.solrodor.ui.screen.oauth.LoginActivity
import com.lormevio.solrodor.ui.screen.oauthstate.OAuthStateFragment
import com.lormevio.solrodor.ui.screen.projectlist.ProjectListFragment
import com.lormevio.solrodor.ui.screen.settinglist.SettingListFragment
import com.lormevio.solrodor.ui.screen.splash.SplashFragment
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditFragment
import com.lormevio.solrodor.ui.screen.tasklist.TaskListFragment
import app.di6.AppModule
import dagger.Module
import dagger.android.ContributesAndroidInjector
import handwriting.HandwritingDialogFragment
import scope.ScreenScope
import ui.dialog.notelistorder.SortOrderDialogFragment
import ui.taskedit.DescriptionEditDialog

/**
 * Although named like a component, this is a module interface. Including AppModule here makes
 * AppModule's bindings part of whichever component installs AppScreenComponent, so every generated
 * screen subcomponent can see them.
 */
@Module(includes = [AppModule::class])
internal interface AppScreenComponent {
    /**
     * The method name does not match the injected type. Dagger keys the generated injector on
     * NotificationPermissionDialog, so renaming the method changes only the generated class name,
     * not which screen is served.
     */
    @ScreenScope
    @ContributesAndroidInjector
    fun settingsHelper(): NotificationPermissionDialog
    @ScreenScope
    @ContributesAndroidInjector
    fun settingsDetailsActivity(): SettingsDetailsActivity
    @ScreenScope
    @ContributesAndroidInjector
    fun renameTemplateNoteDialog(): RenameTemplateNoteDialog
    /**
     * Pairing a screen module with PresenterModule gives this fragment's subcomponent both its own
     * bindings and the shared interface-to-implementation bindings. Each screen that lists
     * PresenterModule gets its own copy of those bindings.
     */
    @ScreenScope
    @ContributesAndroidInjector(modules = [ProjectListModule::class, PresenterModule::class])
    fun projectListFragment(): ProjectListFragment
    @ScreenScope
    @ContributesAndroidInjector(modules = [TemplateViewNavDeps::class, PresenterModule::class])
    fun templateViewFragment(): TemplateViewFragment
    @ScreenScope
    @ContributesAndroidInjector(modules = [NoteListNavDeps::class, PresenterModule::class])
    fun noteListFragment(): NoteListFragment
    /**
     * Injects HandwritingDialogFragment whatever the method is called. With no modules listed, the
     * dialog can only receive bindings that are already in the parent graph.
     */
    @ScreenScope
    @ContributesAndroidInjector
    fun viewStateStore(): HandwritingDialogFragment
    @ScreenScope
    @ContributesAndroidInjector
    fun emptyNotesTrashDialog(): EmptyNotesTrashDialog
    @ScreenScope
    @ContributesAndroidInjector(modules = [NotebookListModule::class, PresenterModule::class])
    fun notebookListFragment(): NotebookListFragment
    /**
     * Unlike most fragments here, this one omits PresenterModule, so interfaces such as
     * NoteActions resolve inside its subcomponent only if the parent binds them.
     */
    @ScreenScope
    @ContributesAndroidInjector(modules = [FilterProjectSelectionModule::class])
    fun filterProjectSelectionFragment(): FilterProjectSelectionFragment
    @ScreenScope
    @ContributesAndroidInjector
    fun sourceWebViewActivity(): SourceWebViewActivity
    @ScreenScope
    @ContributesAndroidInjector(modules = [AuthModule::class, PresenterModule::class])
    fun authFragment(): AuthFragment
    @ScreenScope
    @ContributesAndroidInjector(modules = [TemplateListNavDeps::class, PresenterModule::class])
    fun templateListFragment(): TemplateListFragment
    @ScreenScope
    @ContributesAndroidInjector
    fun renameNoteDialog(): RenameNoteDialog
    @ScreenScope
    @ContributesAndroidInjector(modules = [SplashNavDeps::class, PresenterModule::class])
    fun splashFragment(): SplashFragment
    /**
     * The injected type is DorteRelDialogFragment, whatever the method name suggests. It receives
     * ContentNavDeps plus PresenterModule.
     */
    @ScreenScope
    @ContributesAndroidInjector(modules = [ContentNavDeps::class, PresenterModule::class])
    fun splashRouter(): DorteRelDialogFragment
    @ScreenScope
    @ContributesAndroidInjector
    fun notebookSelectionDialogFragment(): NotebookSelectionDialogFragment
    @ScreenScope
    @ContributesAndroidInjector
    fun loginActivity(): LoginActivity
    /**
     * This is one of the few dialogs given PresenterModule, together with GenericNavModule, so it
     * can take the same presenter interfaces as the list fragments.
     */
    @ScreenScope
    @ContributesAndroidInjector(modules = [GenericNavModule::class, PresenterModule::class])
    fun createFolderDialog(): CreateFolderDialog
    @ScreenScope
    @ContributesAndroidInjector
    fun createTaskActivity(): CreateTaskActivity
    @ScreenScope
    @ContributesAndroidInjector
    fun renameTemplateDialog(): RenameTemplateDialog
    @ScreenScope
    @ContributesAndroidInjector
    fun shareAcceptRejectDialog(): ShareAcceptRejectDialog
    @ScreenScope
    @ContributesAndroidInjector
    fun renameSmartFolderDialog(): RenameSmartFolderDialog
    @ScreenScope
    @ContributesAndroidInjector
    fun exchangeAuthenticationActivity(): ExchangeAuthenticationActivity
    @ScreenScope
    @ContributesAndroidInjector(modules = [ExchangeAccountModule::class, PresenterModule::class])
    fun exchangeAccountFragment(): ExchangeAccountFragment
    @ScreenScope
    @ContributesAndroidInjector
    fun deleteFolderDialog(): DeleteFolderDialog
    @ScreenScope
    @ContributesAndroidInjector(modules = [OAuthStateModule::class, PresenterModule::class])
    fun oAuthStateFragment(): OAuthStateFragment
    @ScreenScope
    @ContributesAndroidInjector
    fun notebookSplashActivity(): NotebookSplashActivity
    /**
     * Gets only PhoneNavigationModule. Its subcomponent is a sibling of the fragment subcomponents
     * declared here, so bindings in PhoneNavigationModule are not visible to those fragments.
     */
    @ScreenScope
    @ContributesAndroidInjector(modules = [PhoneNavigationModule::class])
    fun phoneNavigationActivity(): PhoneNavigationActivity
    @ScreenScope
    @ContributesAndroidInjector(modules = [TaskListModule::class, PresenterModule::class])
    fun taskListFragment(): TaskListFragment
    /**
     * Serves GoToSettingsDialog; the syncHelper name is not used for lookup.
     */
    @ScreenScope
    @ContributesAndroidInjector
    fun syncHelper(): GoToSettingsDialog
    /**
     * SmartNotebookDialogFragment uses ScreenNavDeps with PresenterModule, the same pairing the
     * list fragments use.
     */
    @ScreenScope
    @ContributesAndroidInjector(modules = [ScreenNavDeps::class, PresenterModule::class])
    fun smartNotebookDialogFragment(): SmartNotebookDialogFragment
    @ScreenScope
    @ContributesAndroidInjector
    fun audioDescriptionDialog(): AudioDescriptionDialog
    /**
     * The task editor subcomponent combines TaskEditModule with PresenterModule, so TaskActions
     * here resolves to TaskActionHandler as bound in PresenterModule.
     */
    @ScreenScope
    @ContributesAndroidInjector(modules = [TaskEditModule::class, PresenterModule::class])
    fun taskEditFragment(): TaskEditFragment
    /**
     * app.di4.TaskListModule is installed as a module for this dialog only, alongside
     * PresenterModule.
     */
    @ScreenScope
    @ContributesAndroidInjector(modules = [app.di4.TaskListModule::class, PresenterModule::class])
    fun taskListOrderDialogFragment(): TaskListOrderDialogFragment
    /**
     * There is no PresenterModule here. ProjectSelectionModule is the only extra module, as for
     * the filter and task-creation pickers.
     */
    @ScreenScope
    @ContributesAndroidInjector(modules = [ProjectSelectionModule::class])
    fun projectSelectionFragment(): ProjectSelectionFragment
    @ScreenScope
    @ContributesAndroidInjector
    fun renameFolderDialog(): RenameFolderDialog
    @ScreenScope
    @ContributesAndroidInjector
    fun deleteSmartFolderDialog(): DeleteSmartFolderDialog
    @ScreenScope
    @ContributesAndroidInjector(modules = [TaskCreationModule::class])
    fun taskCreationDialogFragment(): TaskCreationDialogFragment
    /**
     * MainActivity gets no extra modules, so every field it injects must be bound in the parent
     * graph.
     */
    @ScreenScope
    @ContributesAndroidInjector
    fun mainActivity(): MainActivity
    @ScreenScope
    @ContributesAndroidInjector
    fun sortOrderDialogFragment(): SortOrderDialogFragment
    @ScreenScope
    @ContributesAndroidInjector
    fun resolveNoteConflictDialog(): ResolveNoteConflictDialog
    /**
     * The fully qualified name selects app.di5.EditorModule. The same-package
     * app.di4.EditorModule, which adds a lifecycle listener, is not the module installed in this
     * subcomponent.
     */
    @ScreenScope
    @ContributesAndroidInjector(modules = [app.di5.EditorModule::class, PresenterModule::class])
    fun editorActivity(): EditorActivity
    @ScreenScope
    @ContributesAndroidInjector
    fun restoreNoteDialog(): RestoreNoteDialog
    @ScreenScope
    @ContributesAndroidInjector
    fun createNoteActivity(): CreateNoteActivity
    /**
     * Serves DescriptionEditDialog; despite the method name, no repository is bound here.
     */
    @ScreenScope
    @ContributesAndroidInjector
    fun shareRepository(): DescriptionEditDialog
    @ScreenScope
    @ContributesAndroidInjector
    fun generalSettingFragment(): GeneralSettingFragment
    /**
     * AnalyticsModule is installed for this dialog alone, so its bindings are confined to
     * FendaTixDialogFragment's subcomponent.
     */
    @ScreenScope
    @ContributesAndroidInjector(modules = [AnalyticsModule::class])
    fun fendaTixDialogFragment(): FendaTixDialogFragment
    @ScreenScope
    @ContributesAndroidInjector(modules = [FilterDateModule::class])
    fun filterDateSelectionDialog(): FilterDateSelectionDialog
    /**
     * Uses SettingListModule without PresenterModule, as the other single-module screens do.
     */
    @ScreenScope
    @ContributesAndroidInjector(modules = [SettingListModule::class])
    fun settingListFragment(): SettingListFragment

}
