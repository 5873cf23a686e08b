/*
 * Supplies NavigationChannels by calling AppModule.provideJsBridge with no inputs and
 * null-checking the result. The Singleton scope is only recorded in the metadata; get calls the
 * module each time, so any sharing depends on the component.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import navigation.NavigationChannels;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HelperFactory implements Factory<NavigationChannels> {
  public final AppModule module;

  public HelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NavigationChannels get() {
    return provideHelper(module);
  }

  public static HelperFactory create(AppModule module) {
    return new HelperFactory(module);
  }

  public static NavigationChannels provideHelper(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideJsBridge());
  }
}
