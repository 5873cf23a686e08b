/*
 * Supplies the AppCompatActivity that TemplateViewFragmentDeps.toAppCompatActivity returns for a
 * TemplateViewFragment. The module is fixed at construction. Each get() fetches the fragment from
 * its provider and passes both to provide, so the lookup repeats on every request.
 */
package app.di5;

import androidx.appcompat.app.AppCompatActivity;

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
public final class TemplateViewActivityFactory implements Factory<AppCompatActivity> {
  public final TemplateViewFragmentDeps module;

  public final Provider<TemplateViewFragment> fragmentProvider;

  public TemplateViewActivityFactory(TemplateViewFragmentDeps module,
      Provider<TemplateViewFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AppCompatActivity get() {
    return provide(module, fragmentProvider.get());
  }

  public static TemplateViewActivityFactory create(TemplateViewFragmentDeps module,
      Provider<TemplateViewFragment> fragmentProvider) {
    return new TemplateViewActivityFactory(module, fragmentProvider);
  }

  /**
   * Raises an exception instead of returning null, so an injected AppCompatActivity is never null.
   * The check runs on every get() because no result is kept.
   */
  public static AppCompatActivity provide(TemplateViewFragmentDeps instance, TemplateViewFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.toAppCompatActivity(fragment));
  }
}
