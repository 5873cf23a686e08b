package app.di5;

import com.lormevio.solrodor.ui.dialog.templatelist.TemplateListFragment;

import javax.inject.Provider;

import inject.BindingFactory;
import inject.GeneratedBinding;
import inject.ProvisionChecks;
import inject.QualifierInfo;
import inject.ScopeInfo;
import navigation.NavigationController;
import util.LazyValue;

/**
 * LazyValue<NavigationController> from TemplateListNavDeps.lazyNavController; the NavDeps types
 * name this method differently from the Module types' provideNavController.
 */
@GeneratedBinding
@QualifierInfo
@ScopeInfo
public final class TemplateListFragmentResultFactory implements BindingFactory<LazyValue<NavigationController>> {
  public final TemplateListNavDeps module;

  public final Provider<TemplateListFragment> fragmentProvider;

  public TemplateListFragmentResultFactory(TemplateListNavDeps module,
      Provider<TemplateListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LazyValue<NavigationController> get() {
    // The fragment is fetched per call rather than at construction.
    return provideResult(module, fragmentProvider.get());
  }

  public static TemplateListFragmentResultFactory create(TemplateListNavDeps module,
      Provider<TemplateListFragment> fragmentProvider) {
    return new TemplateListFragmentResultFactory(module, fragmentProvider);
  }

  public static LazyValue<NavigationController> provideResult(TemplateListNavDeps module,
      TemplateListFragment fragment) {
    return ProvisionChecks.requireProvided(module.lazyNavController(fragment));
  }
}
