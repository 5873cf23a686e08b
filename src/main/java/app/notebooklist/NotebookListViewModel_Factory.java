/*
 * Creates NotebookListViewModel objects from six providers held in fields. get() draws one value
 * from each provider, in the order the NotebookListViewModel constructor expects, and passes them
 * to newInstance, which calls that constructor directly. newInstance can also be called with
 * ready-made values when no providers are available. Because get() asks every provider on each
 * call, each view model receives whatever the providers hand out at that moment.
 */
package app.notebooklist;

import android.content.Context;

import com.lormevio.solrodor.ui.screen.notebooklist.NotebookListViewModel;

import app.core2.DispatcherProvider;

import app.folders.FolderRepository;
import app.folders.SmartFolderRepository;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import policy.PolicyRepository;

import app.settings.SuspendBooleanSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotebookListViewModel_Factory implements Factory<NotebookListViewModel> {
  /**
   * Supplies a DispatcherProvider, which becomes the first constructor argument.
   */
  public final Provider<DispatcherProvider> notebookRepositoryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<PolicyRepository> policyRepositoryProvider;

  public final Provider<SuspendBooleanSource> dataSourceProvider;

  /**
   * Supplies a FolderRepository, passed fifth. The next field supplies a SmartFolderRepository,
   * passed sixth.
   */
  public final Provider<FolderRepository> notebookUseCaseProvider;

  public final Provider<SmartFolderRepository> settingsUseCaseProvider;

  public NotebookListViewModel_Factory(Provider<DispatcherProvider> notebookRepositoryProvider,
      Provider<Context> contextProvider, Provider<PolicyRepository> policyRepositoryProvider,
      Provider<SuspendBooleanSource> dataSourceProvider,
      Provider<FolderRepository> notebookUseCaseProvider,
      Provider<SmartFolderRepository> settingsUseCaseProvider) {
    this.notebookRepositoryProvider = notebookRepositoryProvider;
    this.contextProvider = contextProvider;
    this.policyRepositoryProvider = policyRepositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.notebookUseCaseProvider = notebookUseCaseProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
  }

  @Override
  public NotebookListViewModel get() {
    // Provider calls run left to right, so an exception from one means the providers after it are
    // never asked.
    return newInstance(notebookRepositoryProvider.get(), contextProvider.get(), policyRepositoryProvider.get(), dataSourceProvider.get(), notebookUseCaseProvider.get(), settingsUseCaseProvider.get());
  }

  public static NotebookListViewModel_Factory create(
      Provider<DispatcherProvider> notebookRepositoryProvider,
      Provider<Context> contextProvider, Provider<PolicyRepository> policyRepositoryProvider,
      Provider<SuspendBooleanSource> dataSourceProvider,
      Provider<FolderRepository> notebookUseCaseProvider,
      Provider<SmartFolderRepository> settingsUseCaseProvider) {
    return new NotebookListViewModel_Factory(notebookRepositoryProvider, contextProvider, policyRepositoryProvider, dataSourceProvider, notebookUseCaseProvider, settingsUseCaseProvider);
  }

  /**
   * The parameter order must match the NotebookListViewModel constructor. The parameter names do
   * not follow the types, so when changing this, match arguments by type.
   */
  public static NotebookListViewModel newInstance(DispatcherProvider notebookRepository,
      Context context, PolicyRepository policyRepository, SuspendBooleanSource dataSource,
      FolderRepository notebookUseCase, SmartFolderRepository settingsUseCase) {
    return new NotebookListViewModel(notebookRepository, context, policyRepository, dataSource, notebookUseCase, settingsUseCase);
  }
}
