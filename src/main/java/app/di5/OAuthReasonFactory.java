package app.di5;

import com.lormevio.solrodor.model.AuthOpeningReason;
import com.lormevio.solrodor.ui.screen.oauthstate.OAuthStateFragment;

import javax.inject.Provider;

import sv.e_2;
import sv.h_2;
import sv.p_2;
import sv.r_2;
import sv.s_2;

@e_2
@r_2
@s_2
public final class OAuthReasonFactory implements h_2<AuthOpeningReason> {
  public final OAuthStateModule module;

  public final Provider<OAuthStateFragment> fragmentProvider;

  public OAuthReasonFactory(OAuthStateModule module,
      Provider<OAuthStateFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static OAuthReasonFactory create(OAuthStateModule module,
      Provider<OAuthStateFragment> fragmentProvider) {
    return new OAuthReasonFactory(module, fragmentProvider);
  }

  public static AuthOpeningReason provideOpeningReason(OAuthStateModule module,
      OAuthStateFragment fragment) {
    return p_2.f(module.provideAuthOpeningReason(fragment));
  }

  @Override
  public AuthOpeningReason get() {
    return provideOpeningReason(module, fragmentProvider.get());
  }
}
