package app.di5;

import androidx.fragment.app.FragmentManager;

import com.lormevio.solrodor.ui.screen.projectlist.ProjectListFragment;

import javax.inject.Provider;

import inject.BindingFactory;
import inject.GeneratedBinding;
import inject.ProvisionChecks;
import inject.QualifierInfo;
import inject.ScopeInfo;

/**
 * FragmentManager binding for ProjectListFragment; the module decides which manager is returned,
 * and this factory only forwards it.
 */
@GeneratedBinding
@QualifierInfo
@ScopeInfo
public final class ProjectListFragmentFragmentManagerFactory implements BindingFactory<FragmentManager> {
  public final ProjectListModule module;

  public final Provider<ProjectListFragment> fragmentProvider;

  public ProjectListFragmentFragmentManagerFactory(ProjectListModule module,
      Provider<ProjectListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FragmentManager get() {
    // The provider is queried on every call rather than in the constructor, so the fragment need
    // not exist when the factory is created.
    return provideFragmentManager(module, fragmentProvider.get());
  }

  public static ProjectListFragmentFragmentManagerFactory create(ProjectListModule module,
      Provider<ProjectListFragment> fragmentProvider) {
    return new ProjectListFragmentFragmentManagerFactory(module, fragmentProvider);
  }

  public static FragmentManager provideFragmentManager(ProjectListModule module,
      ProjectListFragment fragment) {
    return ProvisionChecks.requireProvided(module.provideFragmentManager(fragment));
  }
}
