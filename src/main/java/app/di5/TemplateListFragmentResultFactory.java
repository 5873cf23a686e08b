/*
 * get() fetches TemplateListFragment from fragmentProvider, and the static provideResult passes it
 * to TemplateListNavDeps.lazyNavController, returning the Lazy<NavController> after a null check.
 */
package app.di5;

import com.lormevio.solrodor.ui.dialog.templatelist.TemplateListFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import androidx.navigation.NavController;
import kotlin.Lazy;

/**
 * Lazy<NavController> from TemplateListNavDeps.lazyNavController; the NavDeps types
 * name this method differently from the Module types' provideNavController.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TemplateListFragmentResultFactory implements Factory<Lazy<NavController>> {
  public final TemplateListNavDeps module;

  /**
   * Read only when get() runs, so the factory holds no fragment of its own.
   */
  public final Provider<TemplateListFragment> fragmentProvider;

  public TemplateListFragmentResultFactory(TemplateListNavDeps module,
      Provider<TemplateListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Repeated calls repeat the provider read and the module call; whether the same wrapper comes
   * back is up to the module.
   */
  @Override
  public Lazy<NavController> get() {
    return provideResult(module, fragmentProvider.get());
  }

  public static TemplateListFragmentResultFactory create(TemplateListNavDeps module,
      Provider<TemplateListFragment> fragmentProvider) {
    return new TemplateListFragmentResultFactory(module, fragmentProvider);
  }

  /**
   * Only the wrapper is checked for null, and a null one throws NullPointerException; this method
   * does not request the controller inside it.
   */
  public static Lazy<NavController> provideResult(TemplateListNavDeps module,
      TemplateListFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.lazyNavController(fragment));
  }
}
