package app.di5;

import com.lormevio.solrodor.ui.screen.noteview.TemplateViewFragment;

import app.flow.SourceFlow;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.lazy.Lazy;

/**
 * Yields the Lazy SourceFlow that TemplateViewNavDeps.lazyNavController returns for a
 * TemplateViewFragment, looking the fragment up again on each get().
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TemplateViewEventsFactory implements Factory<Lazy<SourceFlow>> {
  public final TemplateViewNavDeps module;

  public final Provider<TemplateViewFragment> fragmentProvider;

  public TemplateViewEventsFactory(TemplateViewNavDeps module,
      Provider<TemplateViewFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lazy<SourceFlow> get() {
    return provide(module, fragmentProvider.get());
  }

  public static TemplateViewEventsFactory create(TemplateViewNavDeps module,
      Provider<TemplateViewFragment> fragmentProvider) {
    return new TemplateViewEventsFactory(module, fragmentProvider);
  }

  /**
   * Only the Lazy wrapper is checked for null; what it produces when resolved is left to the Lazy.
   */
  public static Lazy<SourceFlow> provide(TemplateViewNavDeps instance, TemplateViewFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.lazyNavController(fragment));
  }
}
