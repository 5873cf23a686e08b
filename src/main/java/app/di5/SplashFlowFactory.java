package app.di5;

import com.lormevio.solrodor.ui.screen.splash.SplashFragment;

import app.flow.SourceFlow;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.lazy.Lazy;

/**
 * Supplies the Lazy SourceFlow for SplashFragment from SplashNavDeps.lazyNavController, fetching
 * the fragment on each get().
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SplashFlowFactory implements Factory<Lazy<SourceFlow>> {
  public final SplashNavDeps module;

  public final Provider<SplashFragment> fragmentProvider;

  public SplashFlowFactory(SplashNavDeps module, Provider<SplashFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lazy<SourceFlow> get() {
    return provide(module, fragmentProvider.get());
  }

  public static SplashFlowFactory create(SplashNavDeps module,
      Provider<SplashFragment> fragmentProvider) {
    return new SplashFlowFactory(module, fragmentProvider);
  }

  /**
   * A null wrapper from the module throws here rather than being injected.
   */
  public static Lazy<SourceFlow> provide(SplashNavDeps instance, SplashFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.lazyNavController(fragment));
  }
}
