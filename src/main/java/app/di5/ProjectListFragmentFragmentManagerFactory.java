/*
 * Supplies the FragmentManager used by ProjectListFragment: the fragment comes from
 * fragmentProvider on each get(), and ProjectListModule.provideFragmentManager turns it into the
 * manager, which the static provideFragmentManager checks for null.
 */
package app.di5;

import androidx.fragment.app.FragmentManager;

import com.lormevio.solrodor.ui.screen.projectlist.ProjectListFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProjectListFragmentFragmentManagerFactory implements Factory<FragmentManager> {
  public final ProjectListModule module;

  /**
   * Fetched only inside get(), so building the factory does not touch the fragment.
   */
  public final Provider<ProjectListFragment> fragmentProvider;

  public ProjectListFragmentFragmentManagerFactory(ProjectListModule module,
      Provider<ProjectListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager(module, fragmentProvider.get());
  }

  public static ProjectListFragmentFragmentManagerFactory create(ProjectListModule module,
      Provider<ProjectListFragment> fragmentProvider) {
    return new ProjectListFragmentFragmentManagerFactory(module, fragmentProvider);
  }

  /**
   * A null manager from the module raises NullPointerException here, before it can reach any
   * injection site.
   */
  public static FragmentManager provideFragmentManager(ProjectListModule module,
      ProjectListFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideFragmentManager(fragment));
  }
}
