package app.di5;

import com.lormevio.solrodor.ui.screen.projectlist.ProjectListFragment;

import javax.inject.Provider;

import inject.BindingFactory;
import inject.GeneratedBinding;
import inject.ProvisionChecks;
import inject.QualifierInfo;
import inject.ScopeInfo;
import navigation.NavigationController;
import util.LazyValue;

/**
 * Yields the LazyValue wrapper from ProjectListModule.provideNavController rather than a
 * NavigationController.
 */
@GeneratedBinding
@QualifierInfo
@ScopeInfo
public final class ProjectListFragmentResultFactory implements BindingFactory<LazyValue<NavigationController>> {
  public final ProjectListModule module;

  public final Provider<ProjectListFragment> fragmentProvider;

  public ProjectListFragmentResultFactory(ProjectListModule module,
      Provider<ProjectListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LazyValue<NavigationController> get() {
    // Fetching the fragment here, not at construction, lets the factory be created before the
    // fragment is available; each call repeats the fetch.
    return provideResult(module, fragmentProvider.get());
  }

  public static ProjectListFragmentResultFactory create(ProjectListModule module,
      Provider<ProjectListFragment> fragmentProvider) {
    return new ProjectListFragmentResultFactory(module, fragmentProvider);
  }

  public static LazyValue<NavigationController> provideResult(ProjectListModule module,
      ProjectListFragment fragment) {
    return ProvisionChecks.requireProvided(module.provideNavController(fragment));
  }
}
