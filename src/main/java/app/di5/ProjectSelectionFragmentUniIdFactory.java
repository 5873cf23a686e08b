package app.di5;

import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.dialog.projectselection.ProjectSelectionFragment;

import javax.inject.Provider;

import inject.BindingFactory;
import inject.GeneratedBinding;
import inject.ProvisionChecks;
import inject.QualifierInfo;
import inject.ScopeInfo;

/**
 * The UniId bound here is whatever ProjectSelectionModule.provideProjectId returns for the
 * fragment.
 */
@GeneratedBinding
@QualifierInfo
@ScopeInfo
public final class ProjectSelectionFragmentUniIdFactory implements BindingFactory<UniId> {
  public final ProjectSelectionModule module;

  public final Provider<ProjectSelectionFragment> fragmentProvider;

  public ProjectSelectionFragmentUniIdFactory(ProjectSelectionModule module,
      Provider<ProjectSelectionFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public UniId get() {
    // Resolved per call: the constructor does not touch the provider and no result is stored, so
    // every get() repeats the module lookup.
    return provideUniId(module, fragmentProvider.get());
  }

  public static ProjectSelectionFragmentUniIdFactory create(ProjectSelectionModule module,
      Provider<ProjectSelectionFragment> fragmentProvider) {
    return new ProjectSelectionFragmentUniIdFactory(module, fragmentProvider);
  }

  public static UniId provideUniId(ProjectSelectionModule module,
      ProjectSelectionFragment fragment) {
    return ProvisionChecks.requireProvided(module.provideProjectId(fragment));
  }
}
