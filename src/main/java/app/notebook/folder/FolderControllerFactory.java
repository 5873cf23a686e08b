/*
 * Builds FolderController for dependency injection. It holds one Provider per constructor
 * argument, and each get call pulls a value from every provider and passes them to the constructor
 * in the same order.
 */
package app.notebook.folder;

import android.content.Context;

import app.attachment3.AttachmentFileProvider;
import app.core.NotebookFlowsListener;
import app.data.SolrodorDataManager;
import app.di.AnalyticsSink;
import app.snack.SnackNotifier;
import app.sync2.ItemSyncDispatcher;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Carries Dagger's factory metadata annotations, with no qualifier or scope listed.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FolderControllerFactory implements Factory<FolderController> {
  /**
   * The providers are kept rather than their values, so nothing is resolved until get runs.
   */
  public final Provider<Context> contextProvider;

  public final Provider<SolrodorDataManager> repositoryProvider;

  public final Provider<AttachmentFileProvider> attachmentCopierProvider;

  public final Provider<ItemSyncDispatcher> syncManagerProvider;

  public final Provider<AnalyticsSink> analyticsProvider;

  public final Provider<NotebookFlowsListener> flowTrackerProvider;

  public final Provider<SnackNotifier> notifierProvider;

  public FolderControllerFactory(Provider<Context> contextProvider,
      Provider<SolrodorDataManager> repositoryProvider,
      Provider<AttachmentFileProvider> attachmentCopierProvider,
      Provider<ItemSyncDispatcher> syncManagerProvider,
      Provider<AnalyticsSink> analyticsProvider,
      Provider<NotebookFlowsListener> flowTrackerProvider,
      Provider<SnackNotifier> notifierProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.attachmentCopierProvider = attachmentCopierProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.flowTrackerProvider = flowTrackerProvider;
    this.notifierProvider = notifierProvider;
  }

  /**
   * Every call builds a new FolderController; whether its collaborators are new as well depends on
   * each provider.
   */
  @Override
  public FolderController get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), attachmentCopierProvider.get(), syncManagerProvider.get(), analyticsProvider.get(), flowTrackerProvider.get(), notifierProvider.get());
  }

  /**
   * Static way to build the factory, the same as calling the constructor.
   */
  public static FolderControllerFactory create(Provider<Context> contextProvider,
      Provider<SolrodorDataManager> repositoryProvider,
      Provider<AttachmentFileProvider> attachmentCopierProvider,
      Provider<ItemSyncDispatcher> syncManagerProvider,
      Provider<AnalyticsSink> analyticsProvider,
      Provider<NotebookFlowsListener> flowTrackerProvider,
      Provider<SnackNotifier> notifierProvider) {
    return new FolderControllerFactory(contextProvider, repositoryProvider, attachmentCopierProvider, syncManagerProvider, analyticsProvider, flowTrackerProvider, notifierProvider);
  }

  /**
   * Used by get, and also callable with ready values; it forwards them to the FolderController
   * constructor.
   */
  public static FolderController newInstance(Context contextProvider,
      SolrodorDataManager repositoryProvider, AttachmentFileProvider attachmentCopierProvider,
      ItemSyncDispatcher syncManagerProvider, AnalyticsSink analyticsProvider,
      NotebookFlowsListener flowTrackerProvider, SnackNotifier notifierProvider) {
    return new FolderController(contextProvider, repositoryProvider, attachmentCopierProvider, syncManagerProvider, analyticsProvider, flowTrackerProvider, notifierProvider);
  }
}
