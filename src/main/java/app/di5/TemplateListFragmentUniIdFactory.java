package app.di5;

import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.dialog.templatelist.TemplateListFragment;

import javax.inject.Provider;

import inject.BindingFactory;
import inject.GeneratedBinding;
import inject.ProvisionChecks;
import inject.QualifierInfo;
import inject.ScopeInfo;

/**
 * UniId for TemplateListFragment comes from TemplateListNavDeps.getNotebookId, not from a
 * provideProjectId method as in the other UniId factories.
 */
@GeneratedBinding
@QualifierInfo
@ScopeInfo
public final class TemplateListFragmentUniIdFactory implements BindingFactory<UniId> {
  public final TemplateListNavDeps module;

  public final Provider<TemplateListFragment> fragmentProvider;

  public TemplateListFragmentUniIdFactory(TemplateListNavDeps module,
      Provider<TemplateListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public UniId get() {
    return provideUniId(module, fragmentProvider.get());
  }

  public static TemplateListFragmentUniIdFactory create(TemplateListNavDeps module,
      Provider<TemplateListFragment> fragmentProvider) {
    return new TemplateListFragmentUniIdFactory(module, fragmentProvider);
  }

  /**
   * Static entry shared with get().
   */
  public static UniId provideUniId(TemplateListNavDeps module, TemplateListFragment fragment) {
    return ProvisionChecks.requireProvided(module.getNotebookId(fragment));
  }
}
