/*
 * Injects a ProjectListFragment with eight dependencies: the Android injector, a PlaybackListener
 * held in the syncRepository field, three folder adapters, a ViewModelFactory for
 * ProjectListViewModel, a ProjectMenuActions interactor and a PolicyRepository. create or the
 * constructor stores one provider per dependency, and injectMembers reads each provider once and
 * writes the result into the fragment. The Android injector goes through
 * CoreFragment_MembersInjector; the other seven go through this class's static methods. Each
 * static method writes a single field, so a caller can set one dependency by hand.
 */
package ui.screen.projectlist;

import com.lormevio.solrodor.ui.screen.projectlist.ProjectListFragment;
import com.lormevio.solrodor.ui.screen.projectlist.ProjectListViewModel;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import app.core2.CoreFragment_MembersInjector;
import app.core2.ViewModelFactory;

import ui.folders.FilterFolderAdapter;
import ui.folders.SmartFolderAdapter;
import ui.folders.UserFolderAdapter;

import di.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.listeners.PlaybackListener;

import app.actions.ProjectMenuActions;

import policy.PolicyRepository;

@QualifierMetadata
@DaggerGenerated
public final class ProjectListFragment_MembersInjector implements MembersInjector<ProjectListFragment> {
  /**
   * Each field holds a provider, not a value. Nothing is fetched until injectMembers runs, so
   * whether a new or a shared object arrives depends on the provider passed in.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<PlaybackListener> syncRepositoryProvider;

  public final Provider<FilterFolderAdapter> predefinedProjectsAdapterProvider;

  public final Provider<UserFolderAdapter> userProjectsAdapterProvider;

  public final Provider<SmartFolderAdapter> smartProjectsAdapterProvider;

  public final Provider<ViewModelFactory<ProjectListViewModel>> viewModelFactoryProvider;

  public final Provider<ProjectMenuActions> interactorProvider;

  public final Provider<PolicyRepository> policyRepositoryProvider;

  public ProjectListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PlaybackListener> syncRepositoryProvider,
      Provider<FilterFolderAdapter> predefinedProjectsAdapterProvider,
      Provider<UserFolderAdapter> userProjectsAdapterProvider,
      Provider<SmartFolderAdapter> smartProjectsAdapterProvider,
      Provider<ViewModelFactory<ProjectListViewModel>> viewModelFactoryProvider,
      Provider<ProjectMenuActions> interactorProvider,
      Provider<PolicyRepository> policyRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.predefinedProjectsAdapterProvider = predefinedProjectsAdapterProvider;
    this.userProjectsAdapterProvider = userProjectsAdapterProvider;
    this.smartProjectsAdapterProvider = smartProjectsAdapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.interactorProvider = interactorProvider;
    this.policyRepositoryProvider = policyRepositoryProvider;
  }

  /**
   * Every parameter has a distinct Provider type argument, so passing them in the wrong order
   * fails to compile rather than wiring the wrong dependency.
   */
  public static MembersInjector<ProjectListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PlaybackListener> syncRepositoryProvider,
      Provider<FilterFolderAdapter> predefinedProjectsAdapterProvider,
      Provider<UserFolderAdapter> userProjectsAdapterProvider,
      Provider<SmartFolderAdapter> smartProjectsAdapterProvider,
      Provider<ViewModelFactory<ProjectListViewModel>> viewModelFactoryProvider,
      Provider<ProjectMenuActions> interactorProvider,
      Provider<PolicyRepository> policyRepositoryProvider) {
    return new ProjectListFragment_MembersInjector(androidInjectorProvider, syncRepositoryProvider, predefinedProjectsAdapterProvider, userProjectsAdapterProvider, smartProjectsAdapterProvider, viewModelFactoryProvider, interactorProvider, policyRepositoryProvider);
  }

  @Override
  public void injectMembers(ProjectListFragment instance) {
    CoreFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSyncRepository(instance, syncRepositoryProvider.get());
    injectPredefinedProjectsAdapter(instance, predefinedProjectsAdapterProvider.get());
    injectUserProjectsAdapter(instance, userProjectsAdapterProvider.get());
    injectSmartProjectsAdapter(instance, smartProjectsAdapterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectInteractor(instance, interactorProvider.get());
    injectPolicyRepository(instance, policyRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.projectlist.ProjectListFragment.syncRepository")
  public static void injectSyncRepository(ProjectListFragment instance,
      PlaybackListener syncRepository) {
    // The field named syncRepository receives a PlaybackListener, so the fragment's field must
    // accept that type.
    instance.syncRepository = syncRepository;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.projectlist.ProjectListFragment.predefinedProjectsAdapter")
  public static void injectPredefinedProjectsAdapter(ProjectListFragment instance,
      FilterFolderAdapter predefinedProjectsAdapter) {
    instance.predefinedProjectsAdapter = predefinedProjectsAdapter;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.projectlist.ProjectListFragment.userProjectsAdapter")
  public static void injectUserProjectsAdapter(ProjectListFragment instance,
      UserFolderAdapter userProjectsAdapter) {
    instance.userProjectsAdapter = userProjectsAdapter;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.projectlist.ProjectListFragment.smartProjectsAdapter")
  public static void injectSmartProjectsAdapter(ProjectListFragment instance,
      SmartFolderAdapter smartProjectsAdapter) {
    instance.smartProjectsAdapter = smartProjectsAdapter;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.projectlist.ProjectListFragment.viewModelFactory")
  public static void injectViewModelFactory(ProjectListFragment instance,
      ViewModelFactory<ProjectListViewModel> viewModelFactory) {
    // The fragment receives a factory for ProjectListViewModel rather than the view model itself.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.projectlist.ProjectListFragment.interactor")
  public static void injectInteractor(ProjectListFragment instance,
      ProjectMenuActions interactor) {
    instance.interactor = interactor;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.projectlist.ProjectListFragment.policyRepository")
  public static void injectPolicyRepository(ProjectListFragment instance,
      PolicyRepository policyRepository) {
    // This is the last step of injectMembers, so every other field is already in place when it
    // runs, though nothing here reads them.
    instance.policyRepository = policyRepository;
  }
}
