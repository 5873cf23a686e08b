/*
 * Maps screen-facing action and navigation interfaces to their implementations with @Binds. The
 * module is installed alongside a screen module in many screen subcomponents declared in
 * AppScreenComponent.
 */
package app.di4

import app.actions.AuthIntentFactory
import app.actions.AuthNavigator
import app.actions.DescriptionListener
import app.actions.FolderMenuActions
import app.actions.NoteActions
import app.actions.NoteSelectionListener
import app.actions.ProjectMenuActions
import app.actions.ProjectTaskNavigator
import app.actions.SortOrderRepository
import app.actions.TaskActions
import app.navigation.DescriptionDialogPresenter
import app.navigation.LoginIntentFactory
import app.navigation.NavigationCoordinator
import app.navigation.NoteListInteractor
import app.navigation.NoteNavigator
import app.navigation.NotebookInteractor
import app.navigation.ProjectActionHandler
import app.navigation.RestoreNotesNotifier
import app.navigation.SortOrderProvider
import app.navigation.TaskActionHandler
import dagger.Binds
import dagger.Module

/**
 * No binding here carries a scope, so each subcomponent gets whatever sharing the implementation
 * classes declare themselves. An interface bound twice in the same subcomponent would fail to
 * compile.
 */
@Module
interface PresenterModule {
    /**
     * Method names such as exchangeAccountPresenter do not match the types they bind. Only the
     * parameter type and return type matter to Dagger.
     */
    @Binds
    fun exchangeAccountPresenter(interactor: NoteListInteractor): NoteActions

    @Binds
    fun authPresenter(interactor: LoginIntentFactory): AuthIntentFactory

    @Binds
    fun templatePresenter(interactor: DescriptionDialogPresenter): DescriptionListener

    @Binds
    fun notebookPresenter(interactor: ProjectActionHandler): ProjectMenuActions

    @Binds
    fun notePresenter(interactor: NotebookInteractor): FolderMenuActions

    @Binds
    fun taskPresenter(interactor: SortOrderProvider): SortOrderRepository

    @Binds
    fun projectPresenter(interactor: RestoreNotesNotifier): NoteSelectionListener

    @Binds
    fun editorPresenter(interactor: TaskActionHandler): TaskActions

    @Binds
    fun settingsPresenter(interactor: NoteNavigator): ProjectTaskNavigator

    @Binds
    fun splashPresenter(interactor: NavigationCoordinator): AuthNavigator

}
