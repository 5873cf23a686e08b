/*
 * Builds a CreateNoteViewModel from six dependencies. The constructor only stores one provider per
 * dependency. get() pulls a value from each provider in argument order and passes them to the
 * static provide method, which calls the view model's constructor. Nothing is cached here, so each
 * get() yields a new view model built from whatever the providers return at that moment. create is
 * a static alias for the constructor.
 */
package app.di.injector;

import app.core.NotebookFlowsListener;

import app.attachment2.AttachmentRepository;

import app.core2.DispatcherProvider;

import app.data.SolrodorDataManager;

import app.di.SuperColliderAnalytics;

import app.sync2.ItemSyncDispatcher;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NoteViewModelFactory implements Factory<CreateNoteViewModel> {
  /**
   * Despite its name, this field supplies a DispatcherProvider, which provide receives as its
   * coroutineDispatcher argument.
   */
  public final Provider<DispatcherProvider> noteRepositoryProvider;

  public final Provider<AttachmentRepository> attachmentRepositoryProvider;

  public final Provider<SolrodorDataManager> dataManagerProvider;

  public final Provider<ItemSyncDispatcher> itemSyncDispatcherProvider;

  public final Provider<SuperColliderAnalytics> analyticsProvider;

  public final Provider<NotebookFlowsListener> notebookFlowsListenerProvider;

  public NoteViewModelFactory(
      Provider<DispatcherProvider> noteRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<ItemSyncDispatcher> itemSyncDispatcherProvider,
      Provider<SuperColliderAnalytics> analyticsProvider,
      Provider<NotebookFlowsListener> notebookFlowsListenerProvider) {
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.itemSyncDispatcherProvider = itemSyncDispatcherProvider;
    this.analyticsProvider = analyticsProvider;
    this.notebookFlowsListenerProvider = notebookFlowsListenerProvider;
  }

  @Override
  public CreateNoteViewModel get() {
    // Providers are queried left to right. If any get() throws, no view model is created and the
    // later providers are not asked.
    return provide(noteRepositoryProvider.get(), attachmentRepositoryProvider.get(), dataManagerProvider.get(), itemSyncDispatcherProvider.get(), analyticsProvider.get(), notebookFlowsListenerProvider.get());
  }

  public static NoteViewModelFactory create(
      Provider<DispatcherProvider> noteRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<ItemSyncDispatcher> itemSyncDispatcherProvider,
      Provider<SuperColliderAnalytics> analyticsProvider,
      Provider<NotebookFlowsListener> notebookFlowsListenerProvider) {
    return new NoteViewModelFactory(noteRepositoryProvider, attachmentRepositoryProvider, dataManagerProvider, itemSyncDispatcherProvider, analyticsProvider, notebookFlowsListenerProvider);
  }

  /**
   * Takes already-resolved instances, so a caller holding them can build a view model without any
   * providers. The arguments are forwarded unchanged and in the same order.
   */
  public static CreateNoteViewModel provide(DispatcherProvider coroutineDispatcher,
      AttachmentRepository attachmentRepository, SolrodorDataManager dataManager,
      ItemSyncDispatcher itemSyncDispatcher, SuperColliderAnalytics analytics,
      NotebookFlowsListener notebookFlowsListener) {
    return new CreateNoteViewModel(coroutineDispatcher, attachmentRepository, dataManager, itemSyncDispatcher, analytics, notebookFlowsListener);
  }
}
