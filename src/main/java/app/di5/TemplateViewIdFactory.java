/*
 * Supplies a row id for a TemplateViewFragment. Each get() resolves the fragment and asks
 * TemplateViewNavDeps.getRowId for it, then boxes the primitive long into the Long that the
 * Factory interface requires.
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
public final class TemplateViewIdFactory implements Factory<Long> {
  public final TemplateViewNavDeps module;

  public final Provider<TemplateViewFragment> fragmentProvider;

  public TemplateViewIdFactory(TemplateViewNavDeps module,
      Provider<TemplateViewFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Long get() {
    return provide(module, fragmentProvider.get());
  }

  public static TemplateViewIdFactory create(TemplateViewNavDeps module,
      Provider<TemplateViewFragment> fragmentProvider) {
    return new TemplateViewIdFactory(module, fragmentProvider);
  }

  /**
   * No null check is made, because getRowId returns a primitive long. get() autoboxes the result.
   */
  public static long provide(TemplateViewNavDeps instance, TemplateViewFragment fragment) {
    return instance.getRowId(fragment);
  }
}
