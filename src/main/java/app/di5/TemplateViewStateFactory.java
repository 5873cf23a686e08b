/*
 * Supplies a Lazy<NavController> for a TemplateViewFragment using a TemplateViewFragmentDeps
 * module held for the factory's lifetime. Each get() looks the fragment up afresh and delegates to
 * provide, so no result is cached here.
 */
package app.di5;

import com.lormevio.solrodor.ui.screen.noteview.TemplateViewFragment;

import androidx.navigation.NavController;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.Lazy;

/**
 * Same binding shape as TemplateViewEventsFactory, but sourced from TemplateViewFragmentDeps
 * instead of TemplateViewNavDeps; both return lazyNavController's Lazy NavController.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TemplateViewStateFactory implements Factory<Lazy<NavController>> {
  /**
   * TemplateViewActivityFactory and TemplateViewFragmentManagerFactory take the same module type,
   * each calling a different method on it for the same fragment.
   */
  public final TemplateViewFragmentDeps module;

  public final Provider<TemplateViewFragment> fragmentProvider;

  public TemplateViewStateFactory(TemplateViewFragmentDeps module,
      Provider<TemplateViewFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lazy<NavController> get() {
    return provide(module, fragmentProvider.get());
  }

  public static TemplateViewStateFactory create(TemplateViewFragmentDeps module,
      Provider<TemplateViewFragment> fragmentProvider) {
    return new TemplateViewStateFactory(module, fragmentProvider);
  }

  /**
   * Checks only that the Lazy wrapper is non-null. The NavController inside is resolved when a
   * consumer first reads the Lazy's value.
   */
  public static Lazy<NavController> provide(TemplateViewFragmentDeps instance,
      TemplateViewFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.lazyNavController(fragment));
  }
}
