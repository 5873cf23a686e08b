/*
 * Supplies the AppCompatActivity behind TemplateListFragment: get() fetches the fragment, and the
 * static provideActivity asks TemplateListNavDeps.toAppCompatActivity for it and then rejects a
 * null result.
 */
package app.di5;

import androidx.appcompat.app.AppCompatActivity;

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
public final class TemplateListFragmentActivityFactory implements Factory<AppCompatActivity> {
  public final TemplateListNavDeps module;

  /**
   * Not read by the constructor or by create; only get() calls it.
   */
  public final Provider<TemplateListFragment> fragmentProvider;

  public TemplateListFragmentActivityFactory(TemplateListNavDeps module,
      Provider<TemplateListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Nothing is cached, so each injection repeats the provider read and the module call.
   */
  @Override
  public AppCompatActivity get() {
    return provideActivity(module, fragmentProvider.get());
  }

  public static TemplateListFragmentActivityFactory create(TemplateListNavDeps module,
      Provider<TemplateListFragment> fragmentProvider) {
    return new TemplateListFragmentActivityFactory(module, fragmentProvider);
  }

  /**
   * A null activity becomes a NullPointerException through checkNotNullFromProvides.
   */
  public static AppCompatActivity provideActivity(TemplateListNavDeps module,
      TemplateListFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.toAppCompatActivity(fragment));
  }
}
