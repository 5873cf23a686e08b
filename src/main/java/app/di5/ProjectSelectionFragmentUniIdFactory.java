/*
 * Provides the UniId for ProjectSelectionFragment by passing the fragment from fragmentProvider to
 * ProjectSelectionModule.provideProjectId; get() and the static provideUniId share this path.
 */
package app.di5;

import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.dialog.projectselection.ProjectSelectionFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProjectSelectionFragmentUniIdFactory implements Factory<UniId> {
  public final ProjectSelectionModule module;

  public final Provider<ProjectSelectionFragment> fragmentProvider;

  /**
   * Stores both arguments without checks; nulls surface only when get() runs.
   */
  public ProjectSelectionFragmentUniIdFactory(ProjectSelectionModule module,
      Provider<ProjectSelectionFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Each call repeats the provider read and the module call, so a different fragment from the
   * provider gives a fresh lookup.
   */
  @Override
  public UniId get() {
    return provideUniId(module, fragmentProvider.get());
  }

  public static ProjectSelectionFragmentUniIdFactory create(ProjectSelectionModule module,
      Provider<ProjectSelectionFragment> fragmentProvider) {
    return new ProjectSelectionFragmentUniIdFactory(module, fragmentProvider);
  }

  /**
   * A null UniId from the module is turned into a NullPointerException by
   * checkNotNullFromProvides.
   */
  public static UniId provideUniId(ProjectSelectionModule module,
      ProjectSelectionFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideProjectId(fragment));
  }
}
