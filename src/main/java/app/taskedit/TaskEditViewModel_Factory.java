/*
 * Builds TaskEditViewModel instances for Dagger from seven providers. get reads each provider once
 * per call and passes the values in constructor order to newInstance, which calls the constructor
 * directly. create and the constructor only store the providers.
 */
package app.taskedit;

import com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode;

import javax.inject.Provider;

import app.actions.AuthNavigator;
import app.actions.TaskActions;
import folder.FolderProvider;
import app.timer.TickListener;
import app.core2.DispatcherProvider;
import data.tasks.TaskRepository;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class TaskEditViewModel_Factory implements Factory<TaskEditViewModel> {
  /**
   * The fields are passed by position, not by name, so the order used in get and newInstance must
   * match TaskEditViewModel's constructor parameters.
   */
  public final Provider<AuthNavigator> repositoryProvider;

  public final Provider<TaskEditMode> modeProvider;

  public final Provider<FolderProvider> reminderProvider;

  public final Provider<TaskActions> noteProvider;

  public final Provider<TaskRepository> clockProvider;

  public final Provider<TickListener> encryptionProvider;

  public final Provider<DispatcherProvider> logProvider;

  public TaskEditViewModel_Factory(Provider<AuthNavigator> repositoryProvider,
      Provider<TaskEditMode> modeProvider, Provider<FolderProvider> reminderProvider,
      Provider<TaskActions> noteProvider, Provider<TaskRepository> clockProvider,
      Provider<TickListener> encryptionProvider, Provider<DispatcherProvider> logProvider) {
    this.repositoryProvider = repositoryProvider;
    this.modeProvider = modeProvider;
    this.reminderProvider = reminderProvider;
    this.noteProvider = noteProvider;
    this.clockProvider = clockProvider;
    this.encryptionProvider = encryptionProvider;
    this.logProvider = logProvider;
  }

  @Override
  public TaskEditViewModel get() {
    // Nothing is cached: every call builds a new TaskEditViewModel, with arguments resolved left
    // to right from the providers at that moment.
    return newInstance(repositoryProvider.get(), modeProvider.get(), reminderProvider.get(), noteProvider.get(), clockProvider.get(), encryptionProvider.get(), logProvider.get());
  }

  public static TaskEditViewModel_Factory create(Provider<AuthNavigator> repositoryProvider,
      Provider<TaskEditMode> modeProvider, Provider<FolderProvider> reminderProvider,
      Provider<TaskActions> noteProvider, Provider<TaskRepository> clockProvider,
      Provider<TickListener> encryptionProvider, Provider<DispatcherProvider> logProvider) {
    return new TaskEditViewModel_Factory(repositoryProvider, modeProvider, reminderProvider, noteProvider, clockProvider, encryptionProvider, logProvider);
  }

  /**
   * Because this method is static, code that already holds all seven dependencies can build the
   * view model without any providers.
   */
  public static TaskEditViewModel newInstance(AuthNavigator repository, TaskEditMode mode,
      FolderProvider reminderSetter, TaskActions noteActions, TaskRepository clock,
      TickListener encryptionManager, DispatcherProvider logger) {
    return new TaskEditViewModel(repository, mode, reminderSetter, noteActions, clock, encryptionManager, logger);
  }
}
