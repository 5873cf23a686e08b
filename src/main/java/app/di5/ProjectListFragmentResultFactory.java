/*
 * get() reads ProjectListFragment from fragmentProvider and delegates to the static provideResult,
 * which calls ProjectListModule.provideNavController and passes its return through Dagger's null
 * check.
 */
package app.di5;

import com.lormevio.solrodor.ui.screen.projectlist.ProjectListFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import androidx.navigation.NavController;
import kotlin.Lazy;

/**
 * Yields the Lazy wrapper from ProjectListModule.provideNavController rather than a
 * NavController.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProjectListFragmentResultFactory implements Factory<Lazy<NavController>> {
  public final ProjectListModule module;

  /**
   * Read afresh on every get(); the factory never holds on to a fragment or a wrapper.
   */
  public final Provider<ProjectListFragment> fragmentProvider;

  public ProjectListFragmentResultFactory(ProjectListModule module,
      Provider<ProjectListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lazy<NavController> get() {
    return provideResult(module, fragmentProvider.get());
  }

  public static ProjectListFragmentResultFactory create(ProjectListModule module,
      Provider<ProjectListFragment> fragmentProvider) {
    return new ProjectListFragmentResultFactory(module, fragmentProvider);
  }

  /**
   * Because the return type is Lazy, whatever the module wraps is not touched here; only the
   * wrapper itself is checked, and a null wrapper raises NullPointerException.
   */
  public static Lazy<NavController> provideResult(ProjectListModule module,
      ProjectListFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideNavController(fragment));
  }
}
