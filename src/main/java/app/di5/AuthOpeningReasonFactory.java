/*
 * Supplies the AuthOpeningReason for the auth screen by passing the AuthFragment from its provider
 * to AuthModule.provideAuthOpeningReason. get() delegates to the static provideOpeningReason, and
 * create simply wraps the constructor.
 */
package app.di5;

import com.lormevio.solrodor.model.AuthOpeningReason;
import com.lormevio.solrodor.ui.screen.auth.AuthFragment;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AuthOpeningReasonFactory implements Factory<AuthOpeningReason> {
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
    // A null from the module becomes a NullPointerException here instead of being handed to
    // whatever depends on this binding.
    return Preconditions.checkNotNullFromProvides(module.provideAuthOpeningReason(fragment));
  }

  @Override
  public AuthOpeningReason get() {
    // The fragment is fetched anew on every call, so the reason is recomputed each time.
    return provideOpeningReason(module, fragmentProvider.get());
  }
}
