/*
 * Supplies a FragmentManager for a TemplateViewFragment, as returned by
 * TemplateViewFragmentDeps.getFragmentManager. The module is fixed at construction. Each get()
 * asks the fragment provider for the current fragment and passes both to provide, so no
 * FragmentManager is cached between requests.
 */
package app.di5;

import androidx.fragment.app.FragmentManager;

import com.lormevio.solrodor.ui.screen.noteview.TemplateViewFragment;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TemplateViewFragmentManagerFactory implements Factory<FragmentManager> {
  public final TemplateViewFragmentDeps module;

  public final Provider<TemplateViewFragment> fragmentProvider;

  public TemplateViewFragmentManagerFactory(TemplateViewFragmentDeps module,
      Provider<TemplateViewFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FragmentManager get() {
    return provide(module, fragmentProvider.get());
  }

  public static TemplateViewFragmentManagerFactory create(TemplateViewFragmentDeps module,
      Provider<TemplateViewFragment> fragmentProvider) {
    return new TemplateViewFragmentManagerFactory(module, fragmentProvider);
  }

  /**
   * Throws rather than returning null when getFragmentManager yields null, so consumers of this
   * binding always receive a FragmentManager.
   */
  public static FragmentManager provide(TemplateViewFragmentDeps instance,
      TemplateViewFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.getFragmentManager(fragment));
  }
}
