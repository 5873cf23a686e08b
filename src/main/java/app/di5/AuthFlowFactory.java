/*
 * Builds a Lazy<NavController> for the auth screen: get() takes an AuthFragment from its provider
 * and hands it, with the stored AuthModule, to the static provideAuthFlow, which asks the module
 * for the controller. Nothing is cached, so each get() repeats both calls.
 */
package app.di5;

import com.lormevio.solrodor.ui.screen.auth.AuthFragment;

import androidx.navigation.NavController;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.Lazy;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AuthFlowFactory implements Factory<Lazy<NavController>> {
  public final AuthModule module;

  public final Provider<AuthFragment> fragmentProvider;

  public AuthFlowFactory(AuthModule module, Provider<AuthFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static AuthFlowFactory create(AuthModule module, Provider<AuthFragment> fragmentProvider) {
    return new AuthFlowFactory(module, fragmentProvider);
  }

  public static Lazy<NavController> provideAuthFlow(AuthModule module, AuthFragment fragment) {
    // Throws NullPointerException if the module returns null; only the Lazy wrapper is checked,
    // not the value inside it.
    return Preconditions.checkNotNullFromProvides(module.provideNavController(fragment));
  }

  @Override
  public Lazy<NavController> get() {
    return provideAuthFlow(module, fragmentProvider.get());
  }
}
