/*
 * Provides the FragmentManager for TemplateListFragment through
 * TemplateListNavDeps.getFragmentManager, fed by the fragment from fragmentProvider; get() and the
 * static provideFragmentManager share this path.
 */
package app.di5;

import androidx.fragment.app.FragmentManager;

import com.lormevio.solrodor.ui.dialog.templatelist.TemplateListFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TemplateListFragmentFragmentManagerFactory implements Factory<FragmentManager> {
  /**
   * Held for the factory's lifetime and used by every get().
   */
  public final TemplateListNavDeps module;

  public final Provider<TemplateListFragment> fragmentProvider;

  public TemplateListFragmentFragmentManagerFactory(TemplateListNavDeps module,
      Provider<TemplateListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Fetches the fragment and asks the module again on each call.
   */
  @Override
  public FragmentManager get() {
    return provideFragmentManager(module, fragmentProvider.get());
  }

  public static TemplateListFragmentFragmentManagerFactory create(TemplateListNavDeps module,
      Provider<TemplateListFragment> fragmentProvider) {
    return new TemplateListFragmentFragmentManagerFactory(module, fragmentProvider);
  }

  /**
   * A null manager from getFragmentManager throws NullPointerException instead of being returned.
   */
  public static FragmentManager provideFragmentManager(TemplateListNavDeps module,
      TemplateListFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.getFragmentManager(fragment));
  }
}
