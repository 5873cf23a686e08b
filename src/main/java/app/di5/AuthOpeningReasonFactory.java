package app.di5;

import com.lormevio.solrodor.model.AuthOpeningReason;
import com.lormevio.solrodor.ui.screen.auth.AuthFragment;

import javax.inject.Provider;

import sv.e_2;
import sv.h_2;
import sv.p_2;
import sv.r_2;
import sv.s_2;

@e_2
@r_2
@s_2
public final class AuthOpeningReasonFactory implements h_2<AuthOpeningReason> {
  public final AuthModule module;

  public final Provider<AuthFragment> fragmentProvider;

  public AuthOpeningReasonFactory(AuthModule module, Provider<AuthFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static AuthOpeningReasonFactory create(AuthModule module,
      Provider<AuthFragment> fragmentProvider) {
    return new AuthOpeningReasonFactory(module, fragmentProvider);
  }

  public static AuthOpeningReason provideOpeningReason(AuthModule module,
      AuthFragment fragment) {
    return p_2.f(module.provideAuthOpeningReason(fragment));
  }

  @Override
  public AuthOpeningReason get() {
    return provideOpeningReason(module, fragmentProvider.get());
  }
}
