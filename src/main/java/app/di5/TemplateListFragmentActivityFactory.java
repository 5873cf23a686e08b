package app.di5;

import androidx.appcompat.app.AppCompatActivity;

import com.lormevio.solrodor.ui.dialog.templatelist.TemplateListFragment;

import javax.inject.Provider;

import inject.BindingFactory;
import inject.GeneratedBinding;
import inject.ProvisionChecks;
import inject.QualifierInfo;
import inject.ScopeInfo;

/**
 * The module here is TemplateListNavDeps, whose method is toAppCompatActivity rather than
 * provideAppCompatActivity; the activity is derived from the TemplateListFragment on each get().
 */
@GeneratedBinding
@QualifierInfo
@ScopeInfo
public final class TemplateListFragmentActivityFactory implements BindingFactory<AppCompatActivity> {
  public final TemplateListNavDeps module;

  public final Provider<TemplateListFragment> fragmentProvider;

  public TemplateListFragmentActivityFactory(TemplateListNavDeps module,
      Provider<TemplateListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AppCompatActivity get() {
    // The fragment is fetched per call, not in the constructor.
    return provideActivity(module, fragmentProvider.get());
  }

  public static TemplateListFragmentActivityFactory create(TemplateListNavDeps module,
      Provider<TemplateListFragment> fragmentProvider) {
    return new TemplateListFragmentActivityFactory(module, fragmentProvider);
  }

  public static AppCompatActivity provideActivity(TemplateListNavDeps module,
      TemplateListFragment fragment) {
    return ProvisionChecks.requireProvided(module.toAppCompatActivity(fragment));
  }
}
