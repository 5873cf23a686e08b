/*
 * Supplies a template id as a Long by asking TemplateViewNavDeps.getRowId with the
 * TemplateViewFragment from its provider. get() delegates to the static provideTemplateId on every
 * call.
 */
package app.di5;

import com.lormevio.solrodor.ui.screen.noteview.TemplateViewFragment;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TemplateIdFactory implements Factory<Long> {
  public final TemplateViewNavDeps module;

  public final Provider<TemplateViewFragment> fragmentProvider;

  public TemplateIdFactory(TemplateViewNavDeps module,
      Provider<TemplateViewFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static TemplateIdFactory create(TemplateViewNavDeps module,
      Provider<TemplateViewFragment> fragmentProvider) {
    return new TemplateIdFactory(module, fragmentProvider);
  }

  public static long provideTemplateId(TemplateViewNavDeps module, TemplateViewFragment fragment) {
    // No not-null check here, unlike the other factories: the id is a primitive long, so it cannot
    // be null.
    return module.getRowId(fragment);
  }

  @Override
  public Long get() {
    // The long is autoboxed, so a row id of 42 comes back as the Long 42.
    return provideTemplateId(module, fragmentProvider.get());
  }
}
