/*
 * Pairs a fixed TemplateViewNavDeps module with a per-request TemplateViewFragment to produce a
 * navigation handle. create and the constructor are interchangeable, and get() simply routes the
 * current fragment through provide.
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
 * Yields the Lazy NavController that TemplateViewNavDeps.lazyNavController returns for a
 * TemplateViewFragment, looking the fragment up again on each get().
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TemplateViewEventsFactory implements Factory<Lazy<NavController>> {
  /**
   * Held for the factory's lifetime and shared by every get(). Only the fragment varies between
   * calls.
   */
  public final TemplateViewNavDeps module;

  public final Provider<TemplateViewFragment> fragmentProvider;

  public TemplateViewEventsFactory(TemplateViewNavDeps module,
      Provider<TemplateViewFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lazy<NavController> get() {
    return provide(module, fragmentProvider.get());
  }

  public static TemplateViewEventsFactory create(TemplateViewNavDeps module,
      Provider<TemplateViewFragment> fragmentProvider) {
    return new TemplateViewEventsFactory(module, fragmentProvider);
  }

  /**
   * Rejects a null Lazy with an exception but returns the wrapper as is. The NavController is
   * therefore resolved only when the Lazy's value is first read, not during injection.
   */
  public static Lazy<NavController> provide(TemplateViewNavDeps instance, TemplateViewFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.lazyNavController(fragment));
  }
}
