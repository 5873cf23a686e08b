/*
 * Builds NoteListViewModel instances for dependency injection from sixteen providers. The
 * constructor, or the static create, keeps the providers. get() asks each provider for a value and
 * passes all sixteen values to newInstance in constructor order. newInstance then calls the
 * NoteListViewModel constructor with them. Nothing is cached, so every get() yields a new view
 * model and calls every provider again. Several fields carry the name of the view model parameter
 * they feed rather than of their own type, so the comments below pair each field with its type and
 * position.
 */
package app.ui.notes;

import android.content.Context;

import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel;

import app.actions.NoteActions;
import app.actions.NoteSelectionListener;
import app.core.NotebookFlowsListener;
import app.core2.DispatcherProvider;
import app.folders.FolderRepository;
import app.folders.SmartFolderRepository;
import navigation.NavigationChannels;
import app.noteopen.NoteAppLauncher;
import app.noteopen.NoteOpener;
import app.policy.PackageValidator;
import policy.PolicyRepository;
import app.settings.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import solrodor.folders.FolderNameResolver;
import solrodor.notes.repo.NoteRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NoteListViewModel_Factory implements Factory<NoteListViewModel> {
  // Argument 1: the DispatcherProvider.
  public final Provider<DispatcherProvider> coroutineContextProvider;

  // Argument 2: a PackageValidator, passed under the name repository.
  public final Provider<PackageValidator> repositoryProvider;

  // Argument 3: the Android Context; which context arrives depends on the binding behind this
  // provider.
  public final Provider<Context> contextProvider;

  // Argument 4: the NavigationChannels.
  public final Provider<NavigationChannels> navigationModelProvider;

  // Argument 5: a NoteAppLauncher, passed as noteRepository.
  public final Provider<NoteAppLauncher> noteRepositoryProvider;

  // Argument 6: a NoteOpener, passed as notebookRepository.
  public final Provider<NoteOpener> notebookRepositoryProvider;

  // Argument 7: a PolicyRepository, passed as syncUseCase.
  public final Provider<PolicyRepository> syncUseCaseProvider;

  // Argument 8: a NoteRepository, passed as tagRepository.
  public final Provider<NoteRepository> tagRepositoryProvider;

  // Argument 9: a FolderRepository, passed as attachmentRepository.
  public final Provider<FolderRepository> attachmentRepositoryProvider;

  // Argument 10: a SmartFolderRepository, passed as attachmentMapper.
  public final Provider<SmartFolderRepository> attachmentMapperProvider;

  // Argument 11: a FolderNameResolver, passed as dateFormatter.
  public final Provider<FolderNameResolver> dateFormatterProvider;

  // Argument 12: NoteActions, the same type NoteListFragment_MembersInjector writes into the
  // fragment's noteListInteractor field.
  public final Provider<NoteActions> noteListInteractorProvider;

  // Argument 13: a NoteSelectionListener, passed as noteInteractor.
  public final Provider<NoteSelectionListener> noteInteractorProvider;

  // Argument 14: the UniId of the notebook; the fragment injector takes its own Provider<UniId>
  // for the fragment's notebookId field.
  public final Provider<UniId> notebookIdProvider;

  // Argument 15: a SettingsStore, passed as sortPreferences.
  public final Provider<SettingsStore> sortPreferencesProvider;

  // Argument 16, the last: a NotebookFlowsListener, passed as notebookListInteractor.
  public final Provider<NotebookFlowsListener> notebookListInteractorProvider;

  public NoteListViewModel_Factory(Provider<DispatcherProvider> coroutineContextProvider,
      Provider<PackageValidator> repositoryProvider, Provider<Context> contextProvider,
      Provider<NavigationChannels> navigationModelProvider,
      Provider<NoteAppLauncher> noteRepositoryProvider,
      Provider<NoteOpener> notebookRepositoryProvider,
      Provider<PolicyRepository> syncUseCaseProvider,
      Provider<NoteRepository> tagRepositoryProvider,
      Provider<FolderRepository> attachmentRepositoryProvider,
      Provider<SmartFolderRepository> attachmentMapperProvider,
      Provider<FolderNameResolver> dateFormatterProvider,
      Provider<NoteActions> noteListInteractorProvider,
      Provider<NoteSelectionListener> noteInteractorProvider,
      Provider<UniId> notebookIdProvider, Provider<SettingsStore> sortPreferencesProvider,
      Provider<NotebookFlowsListener> notebookListInteractorProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.navigationModelProvider = navigationModelProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.notebookRepositoryProvider = notebookRepositoryProvider;
    this.syncUseCaseProvider = syncUseCaseProvider;
    this.tagRepositoryProvider = tagRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.attachmentMapperProvider = attachmentMapperProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.noteListInteractorProvider = noteListInteractorProvider;
    this.noteInteractorProvider = noteInteractorProvider;
    this.notebookIdProvider = notebookIdProvider;
    this.sortPreferencesProvider = sortPreferencesProvider;
    this.notebookListInteractorProvider = notebookListInteractorProvider;
  }

  @Override
  public NoteListViewModel get() {
    // Java evaluates the arguments left to right, so the providers are called in field order. If
    // any provider throws, no view model is created and the later providers are not called.
    return newInstance(coroutineContextProvider.get(), repositoryProvider.get(), contextProvider.get(), navigationModelProvider.get(), noteRepositoryProvider.get(), notebookRepositoryProvider.get(), syncUseCaseProvider.get(), tagRepositoryProvider.get(), attachmentRepositoryProvider.get(), attachmentMapperProvider.get(), dateFormatterProvider.get(), noteListInteractorProvider.get(), noteInteractorProvider.get(), notebookIdProvider.get(), sortPreferencesProvider.get(), notebookListInteractorProvider.get());
  }

  // Static counterpart of the constructor that forwards the sixteen providers unchanged.
  public static NoteListViewModel_Factory create(
      Provider<DispatcherProvider> coroutineContextProvider,
      Provider<PackageValidator> repositoryProvider, Provider<Context> contextProvider,
      Provider<NavigationChannels> navigationModelProvider,
      Provider<NoteAppLauncher> noteRepositoryProvider,
      Provider<NoteOpener> notebookRepositoryProvider,
      Provider<PolicyRepository> syncUseCaseProvider,
      Provider<NoteRepository> tagRepositoryProvider,
      Provider<FolderRepository> attachmentRepositoryProvider,
      Provider<SmartFolderRepository> attachmentMapperProvider,
      Provider<FolderNameResolver> dateFormatterProvider,
      Provider<NoteActions> noteListInteractorProvider,
      Provider<NoteSelectionListener> noteInteractorProvider, Provider<UniId> notebookIdProvider,
      Provider<SettingsStore> sortPreferencesProvider,
      Provider<NotebookFlowsListener> notebookListInteractorProvider) {
    return new NoteListViewModel_Factory(coroutineContextProvider, repositoryProvider, contextProvider, navigationModelProvider, noteRepositoryProvider, notebookRepositoryProvider, syncUseCaseProvider, tagRepositoryProvider, attachmentRepositoryProvider, attachmentMapperProvider, dateFormatterProvider, noteListInteractorProvider, noteInteractorProvider, notebookIdProvider, sortPreferencesProvider, notebookListInteractorProvider);
  }

  // Takes resolved values instead of providers, so code that already holds the dependencies can
  // build the view model directly; the parameters follow the NoteListViewModel constructor's
  // order.
  public static NoteListViewModel newInstance(DispatcherProvider coroutineContext,
      PackageValidator repository, Context context, NavigationChannels navigationModel,
      NoteAppLauncher noteRepository, NoteOpener notebookRepository,
      PolicyRepository syncUseCase, NoteRepository tagRepository,
      FolderRepository attachmentRepository, SmartFolderRepository attachmentMapper,
      FolderNameResolver dateFormatter, NoteActions noteListInteractor,
      NoteSelectionListener noteInteractor, UniId notebookId, SettingsStore sortPreferences,
      NotebookFlowsListener notebookListInteractor) {
    return new NoteListViewModel(coroutineContext, repository, context, navigationModel, noteRepository, notebookRepository, syncUseCase, tagRepository, attachmentRepository, attachmentMapper, dateFormatter, noteListInteractor, noteInteractor, notebookId, sortPreferences, notebookListInteractor);
  }
}
