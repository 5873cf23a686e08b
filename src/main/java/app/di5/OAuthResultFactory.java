package app.di5;

import com.lormevio.solrodor.ui.screen.oauthstate.OAuthStateFragment;

import j7.t_2;

import javax.inject.Provider;

import sv.e_2;
import sv.h_2;
import sv.p_2;
import sv.r_2;
import sv.s_2;

import zw.x_2;

@e_2
@r_2
@s_2
public final class OAuthResultFactory implements h_2<x_2<t_2>> {
  public final OAuthStateModule module;

  public final Provider<OAuthStateFragment> fragmentProvider;

  public OAuthResultFactory(OAuthStateModule module,
      Provider<OAuthStateFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static OAuthResultFactory create(OAuthStateModule module,
      Provider<OAuthStateFragment> fragmentProvider) {
    return new OAuthResultFactory(module, fragmentProvider);
  }

  public static x_2<t_2> provideResult(OAuthStateModule module,
      OAuthStateFragment fragment) {
    return p_2.f(module.provideNavController(fragment));
  }

  @Override
  public x_2<t_2> get() {
    return provideResult(module, fragmentProvider.get());
  }
}
