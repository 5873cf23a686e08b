/*
 * Fills the injected fields of a ProjectSelectionFragment in one pass. injectMembers resolves
 * three providers and assigns the Android injector, the list adapter and the view-model factory to
 * the fragment. Each static inject method sets a single field and can be called on its own. The
 * fragment's fields are assigned directly, so they must be accessible from this package.
 */
package app.inject.ui;

import com.lormevio.solrodor.ui.dialog.projectselection.ProjectSelectionFragment;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import app.core2.ViewModelFactory;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

import di.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ProjectSelectionFragmentInjector implements MembersInjector<ProjectSelectionFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<ProjectSelectionAdapter> adapterProvider;

  public final Provider<ViewModelFactory<ProjectSelectionViewModel>> viewModelFactoryProvider;

  public ProjectSelectionFragmentInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProjectSelectionAdapter> adapterProvider,
      Provider<ViewModelFactory<ProjectSelectionViewModel>> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.adapterProvider = adapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Each provider is called on every injection, so whether the values are shared between fragments
   * depends on the providers.
   */
  @Override
  public void injectMembers(ProjectSelectionFragment instance) {
    // The Android injector is set through the support dialog-fragment base class's injector,
    // before the fragment's own fields.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<ProjectSelectionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProjectSelectionAdapter> adapterProvider,
      Provider<ViewModelFactory<ProjectSelectionViewModel>> viewModelFactoryProvider) {
    return new ProjectSelectionFragmentInjector(androidInjectorProvider, adapterProvider, viewModelFactoryProvider);
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.dialog.projectselection.ProjectSelectionFragment.adapter")
  public static void injectAdapter(ProjectSelectionFragment instance, ProjectSelectionAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * The factory is stored in the fragment field named viewModelProvider.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.ui.dialog.projectselection.ProjectSelectionFragment.viewModelProvider")
  public static void injectViewModelFactory(ProjectSelectionFragment instance,
      ViewModelFactory<ProjectSelectionViewModel> viewModelFactory) {
    instance.viewModelProvider = viewModelFactory;
  }
}
