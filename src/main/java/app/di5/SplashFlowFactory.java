/*
 * Binds a Lazy<NavController> for the splash screen. The SplashNavDeps module stays fixed for the
 * factory's lifetime, while each request resolves the fragment anew, so one factory serves
 * whatever SplashFragment the provider currently returns.
 */
package app.di5;

import com.lormevio.solrodor.ui.screen.splash.SplashFragment;

import androidx.navigation.NavController;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.Lazy;

/**
 * Supplies the Lazy NavController for SplashFragment from SplashNavDeps.lazyNavController, fetching
 * the fragment on each get().
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SplashFlowFactory implements Factory<Lazy<NavController>> {
  public final SplashNavDeps module;

  public final Provider<SplashFragment> fragmentProvider;

  public SplashFlowFactory(SplashNavDeps module, Provider<SplashFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lazy<NavController> get() {
    return provide(module, fragmentProvider.get());
  }

  public static SplashFlowFactory create(SplashNavDeps module,
      Provider<SplashFragment> fragmentProvider) {
    return new SplashFlowFactory(module, fragmentProvider);
  }

  /**
   * Only the Lazy wrapper is checked for null and it is returned unchanged. The NavController
   * inside is obtained only when a consumer first reads the Lazy's value.
   */
  public static Lazy<NavController> provide(SplashNavDeps instance, SplashFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.lazyNavController(fragment));
  }
}
