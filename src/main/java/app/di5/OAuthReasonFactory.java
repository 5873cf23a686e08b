/*
 * Supplies the AuthOpeningReason for the OAuth state screen, obtained from
 * OAuthStateModule.provideAuthOpeningReason given the OAuthStateFragment from its provider. It
 * binds the same type as AuthOpeningReasonFactory but draws on a different module and fragment.
 * get() delegates to the static provideOpeningReason on each call without caching.
 */
package app.di5;

import com.lormevio.solrodor.model.AuthOpeningReason;
import com.lormevio.solrodor.ui.screen.oauthstate.OAuthStateFragment;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OAuthReasonFactory implements Factory<AuthOpeningReason> {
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
    // A null reason from the module ends in NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideAuthOpeningReason(fragment));
  }

  @Override
  public AuthOpeningReason get() {
    return provideOpeningReason(module, fragmentProvider.get());
  }
}
