/*
 * Supplies OAuthConfiguration straight from OAuthModule.provideOAuthConfiguration. Both scope and
 * qualifier metadata are empty, so every get calls the module again and a null result throws a
 * NullPointerException.
 */
package app.di4;

import com.lormevio.solrodor.model.OAuthConfiguration;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OAuthConfigurationFactory implements Factory<OAuthConfiguration> {
  public final OAuthModule module;

  public OAuthConfigurationFactory(OAuthModule module) {
    this.module = module;
  }

  @Override
  public OAuthConfiguration get() {
    return provideOAuthConfiguration(module);
  }

  public static OAuthConfigurationFactory create(OAuthModule module) {
    return new OAuthConfigurationFactory(module);
  }

  public static OAuthConfiguration provideOAuthConfiguration(OAuthModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideOAuthConfiguration());
  }
}
