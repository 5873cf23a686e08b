/*
 * Builds a TemplateViewModel for a single note from eight injected values. The constructor or
 * create stores one provider per value, and get pulls each in turn and forwards them by position
 * to newInstance, which calls the view model's constructor. Several field names do not follow
 * their types: dataStoreProvider yields a SnackNotifier, clockProvider a NoteRepository,
 * settingsProvider an AuthNavigator and resourcesProvider an AnalyticsSink.
 */
package app.di.screens;

import app.actions.AuthNavigator;
import app.di.AnalyticsSink;
import app.core2.DispatcherProvider;
import app.data.SolrodorDataManager;
import app.snack.SnackNotifier;

import com.lormevio.solrodor.model.UniId;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import solrodor.notes.repo.NoteRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NoteEditorFactory implements Factory<TemplateViewModel> {
  /**
   * Holds a boxed Long while newInstance takes a primitive long, so the value is unboxed in get
   * and a null from this provider would throw NullPointerException there.
   */
  public final Provider<Long> noteIdProvider;

  public final Provider<UniId> associatedNotebookIdProvider;

  public final Provider<SolrodorDataManager> repositoryProvider;

  public final Provider<SnackNotifier> dataStoreProvider;

  public final Provider<NoteRepository> clockProvider;

  public final Provider<AuthNavigator> settingsProvider;

  public final Provider<AnalyticsSink> resourcesProvider;

  public final Provider<DispatcherProvider> dispatcherProvider;

  public NoteEditorFactory(Provider<Long> noteIdProvider,
      Provider<UniId> associatedNotebookIdProvider,
      Provider<SolrodorDataManager> repositoryProvider, Provider<SnackNotifier> dataStoreProvider,
      Provider<NoteRepository> clockProvider, Provider<AuthNavigator> settingsProvider,
      Provider<AnalyticsSink> resourcesProvider, Provider<DispatcherProvider> dispatcherProvider) {
    this.noteIdProvider = noteIdProvider;
    this.associatedNotebookIdProvider = associatedNotebookIdProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.clockProvider = clockProvider;
    this.settingsProvider = settingsProvider;
    this.resourcesProvider = resourcesProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TemplateViewModel get() {
    // The eight values must stay in the same order as the newInstance parameters. Each call
    // fetches all of them again, so one factory can produce several view models.
    return newInstance(noteIdProvider.get(), associatedNotebookIdProvider.get(), repositoryProvider.get(), dataStoreProvider.get(), clockProvider.get(), settingsProvider.get(), resourcesProvider.get(), dispatcherProvider.get());
  }

  public static NoteEditorFactory create(Provider<Long> noteIdProvider,
      Provider<UniId> associatedNotebookIdProvider,
      Provider<SolrodorDataManager> repositoryProvider, Provider<SnackNotifier> dataStoreProvider,
      Provider<NoteRepository> clockProvider, Provider<AuthNavigator> settingsProvider,
      Provider<AnalyticsSink> resourcesProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new NoteEditorFactory(noteIdProvider, associatedNotebookIdProvider, repositoryProvider, dataStoreProvider, clockProvider, settingsProvider, resourcesProvider, dispatcherProvider);
  }

  /**
   * Takes noteId as a primitive long, so a direct caller must already hold a concrete id.
   */
  public static TemplateViewModel newInstance(long noteId, UniId associatedNotebookId,
      SolrodorDataManager repository, SnackNotifier dataStore, NoteRepository clock,
      AuthNavigator settings, AnalyticsSink resources, DispatcherProvider dispatcher) {
    return new TemplateViewModel(noteId, associatedNotebookId, repository, dataStore, clock, settings, resources, dispatcher);
  }
}
