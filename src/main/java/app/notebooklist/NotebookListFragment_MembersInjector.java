/*
 * Fills the injectable fields of a NotebookListFragment from nine providers passed in at
 * construction. injectMembers draws one value from each provider and hands it to a static setter
 * that assigns one field. The android injector goes through CoreFragment_MembersInjector's shared
 * setter instead of a local one. The setters are public and static, so other code can set a single
 * field without an instance of this class. Nothing is cached here, and each injection asks every
 * provider again.
 */
package app.notebooklist;

import app.actions.FolderMenuActions;

import ui.folders.FilterFolderAdapter;
import ui.folders.SmartFolderAdapter;
import ui.folders.UserFolderAdapter;

import com.lormevio.solrodor.ui.screen.notebooklist.NotebookListFragment;
import com.lormevio.solrodor.ui.screen.notebooklist.NotebookListViewModel;

import app.core2.CoreFragment_MembersInjector;
import app.core2.ViewModelFactory;

import dagger.android.DispatchingAndroidInjector;

import di.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.listeners.PlaybackListener;

import policy.PolicyRepository;

@QualifierMetadata
@DaggerGenerated
public final class NotebookListFragment_MembersInjector implements MembersInjector<NotebookListFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Supplies a PlaybackListener, which is assigned to the fragment field named syncRepository.
   */
  public final Provider<PlaybackListener> syncRepositoryProvider;

  /**
   * This provider and trashNotebookAdapterProvider both supply FilterFolderAdapter. Each is bound
   * to its own fragment field.
   */
  public final Provider<FilterFolderAdapter> predefinedNotebooksAdapterProvider;

  public final Provider<UserFolderAdapter> userNotebooksAdapterProvider;

  public final Provider<SmartFolderAdapter> smartNotebooksAdapterProvider;

  public final Provider<FilterFolderAdapter> trashNotebookAdapterProvider;

  public final Provider<FolderMenuActions> interactorProvider;

  public final Provider<PolicyRepository> policyRepositoryProvider;

  /**
   * Supplies the factory held in the fragment's viewModelFactory field, typed to
   * NotebookListViewModel.
   */
  public final Provider<ViewModelFactory<NotebookListViewModel>> viewModelFactoryProvider;

  /**
   * Argument order matters. The two FilterFolderAdapter providers share a type, so passing them in
   * each other's slots still compiles but swaps the fragment's adapters.
   */
  public NotebookListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PlaybackListener> syncRepositoryProvider,
      Provider<FilterFolderAdapter> predefinedNotebooksAdapterProvider,
      Provider<UserFolderAdapter> userNotebooksAdapterProvider,
      Provider<SmartFolderAdapter> smartNotebooksAdapterProvider,
      Provider<FilterFolderAdapter> trashNotebookAdapterProvider,
      Provider<FolderMenuActions> interactorProvider,
      Provider<PolicyRepository> policyRepositoryProvider,
      Provider<ViewModelFactory<NotebookListViewModel>> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.predefinedNotebooksAdapterProvider = predefinedNotebooksAdapterProvider;
    this.userNotebooksAdapterProvider = userNotebooksAdapterProvider;
    this.smartNotebooksAdapterProvider = smartNotebooksAdapterProvider;
    this.trashNotebookAdapterProvider = trashNotebookAdapterProvider;
    this.interactorProvider = interactorProvider;
    this.policyRepositoryProvider = policyRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor, which it calls.
   */
  public static MembersInjector<NotebookListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PlaybackListener> syncRepositoryProvider,
      Provider<FilterFolderAdapter> predefinedNotebooksAdapterProvider,
      Provider<UserFolderAdapter> userNotebooksAdapterProvider,
      Provider<SmartFolderAdapter> smartNotebooksAdapterProvider,
      Provider<FilterFolderAdapter> trashNotebookAdapterProvider,
      Provider<FolderMenuActions> interactorProvider,
      Provider<PolicyRepository> policyRepositoryProvider,
      Provider<ViewModelFactory<NotebookListViewModel>> viewModelFactoryProvider) {
    return new NotebookListFragment_MembersInjector(androidInjectorProvider, syncRepositoryProvider, predefinedNotebooksAdapterProvider, userNotebooksAdapterProvider, smartNotebooksAdapterProvider, trashNotebookAdapterProvider, interactorProvider, policyRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NotebookListFragment instance) {
    // The inherited android injector field is set first, through the base injector's setter. The
    // fields declared on this fragment follow, one provider at a time.
    CoreFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSyncRepository(instance, syncRepositoryProvider.get());
    injectPredefinedNotebooksAdapter(instance, predefinedNotebooksAdapterProvider.get());
    injectUserNotebooksAdapter(instance, userNotebooksAdapterProvider.get());
    injectSmartNotebooksAdapter(instance, smartNotebooksAdapterProvider.get());
    injectTrashNotebookAdapter(instance, trashNotebookAdapterProvider.get());
    injectInteractor(instance, interactorProvider.get());
    injectPolicyRepository(instance, policyRepositoryProvider.get());
    // Each get() runs at injection time. If a provider throws, the fields assigned before it stay
    // set and the ones after it remain unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.notebooklist.NotebookListFragment.syncRepository")
  public static void injectSyncRepository(NotebookListFragment instance,
      PlaybackListener syncRepository) {
    // Plain field assignment, storing the value exactly as the provider returned it.
    instance.syncRepository = syncRepository;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.notebooklist.NotebookListFragment.predefinedNotebooksAdapter")
  public static void injectPredefinedNotebooksAdapter(NotebookListFragment instance,
      FilterFolderAdapter predefinedNotebooksAdapter) {
    instance.predefinedNotebooksAdapter = predefinedNotebooksAdapter;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.notebooklist.NotebookListFragment.userNotebooksAdapter")
  public static void injectUserNotebooksAdapter(NotebookListFragment instance,
      UserFolderAdapter userNotebooksAdapter) {
    instance.userNotebooksAdapter = userNotebooksAdapter;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.notebooklist.NotebookListFragment.smartNotebooksAdapter")
  public static void injectSmartNotebooksAdapter(NotebookListFragment instance,
      SmartFolderAdapter smartNotebooksAdapter) {
    instance.smartNotebooksAdapter = smartNotebooksAdapter;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.notebooklist.NotebookListFragment.trashNotebookAdapter")
  public static void injectTrashNotebookAdapter(NotebookListFragment instance,
      FilterFolderAdapter trashNotebookAdapter) {
    // Receives the FilterFolderAdapter drawn from trashNotebookAdapterProvider, not the one from
    // the predefined provider.
    instance.trashNotebookAdapter = trashNotebookAdapter;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.notebooklist.NotebookListFragment.interactor")
  public static void injectInteractor(NotebookListFragment instance, FolderMenuActions interactor) {
    instance.interactor = interactor;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.notebooklist.NotebookListFragment.policyRepository")
  public static void injectPolicyRepository(NotebookListFragment instance,
      PolicyRepository policyRepository) {
    instance.policyRepository = policyRepository;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.notebooklist.NotebookListFragment.viewModelFactory")
  public static void injectViewModelFactory(NotebookListFragment instance,
      ViewModelFactory<NotebookListViewModel> viewModelFactory) {
    // Stored as given. A null from the provider is assigned unchanged.
    instance.viewModelFactory = viewModelFactory;
  }
}
