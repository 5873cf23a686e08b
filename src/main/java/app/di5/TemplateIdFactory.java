package app.di5;

import com.lormevio.solrodor.ui.screen.noteview.TemplateViewFragment;

import javax.inject.Provider;

import sv.e_2;
import sv.h_2;
import sv.r_2;
import sv.s_2;

@e_2
@r_2
@s_2
public final class TemplateIdFactory implements h_2<Long> {
  public final ApplicationModule module;

  public final Provider<TemplateViewFragment> fragmentProvider;

  public TemplateIdFactory(ApplicationModule module,
      Provider<TemplateViewFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static TemplateIdFactory create(ApplicationModule module,
      Provider<TemplateViewFragment> fragmentProvider) {
    return new TemplateIdFactory(module, fragmentProvider);
  }

  public static long provideTemplateId(ApplicationModule module, TemplateViewFragment fragment) {
    return module.getRowId(fragment);
  }

  @Override
  public Long get() {
    return provideTemplateId(module, fragmentProvider.get());
  }
}
