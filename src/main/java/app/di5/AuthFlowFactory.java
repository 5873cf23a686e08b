package app.di5;

import com.lormevio.solrodor.ui.screen.auth.AuthFragment;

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
public final class AuthFlowFactory implements h_2<x_2<t_2>> {
  public final AuthModule module;

  public final Provider<AuthFragment> fragmentProvider;

  public AuthFlowFactory(AuthModule module, Provider<AuthFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static AuthFlowFactory create(AuthModule module, Provider<AuthFragment> fragmentProvider) {
    return new AuthFlowFactory(module, fragmentProvider);
  }

  public static x_2<t_2> provideAuthFlow(AuthModule module, AuthFragment fragment) {
    return p_2.f(module.provideNavController(fragment));
  }

  @Override
  public x_2<t_2> get() {
    return provideAuthFlow(module, fragmentProvider.get());
  }
}
