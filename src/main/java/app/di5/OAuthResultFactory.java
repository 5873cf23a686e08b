/*
 * Supplies a Lazy<NavController> for the OAuth state screen by passing the OAuthStateFragment from
 * its provider to OAuthStateModule.provideNavController. create and the constructor only store the
 * module and provider; the work happens in get(), which calls the static provideResult anew each
 * time.
 */
package app.di5;

import com.lormevio.solrodor.ui.screen.oauthstate.OAuthStateFragment;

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
public final class OAuthResultFactory implements Factory<Lazy<NavController>> {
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

  public static Lazy<NavController> provideResult(OAuthStateModule module,
      OAuthStateFragment fragment) {
    // NullPointerException if the module returns null; the Lazy's contents are left unchecked.
    return Preconditions.checkNotNullFromProvides(module.provideNavController(fragment));
  }

  @Override
  public Lazy<NavController> get() {
    return provideResult(module, fragmentProvider.get());
  }
}
