/*
 * Supplies the SettingsProvider bound for the settings list by calling
 * SettingListModule.provideSettingListDependencies with no fragment input; get() and the static
 * provideService share this path.
 */
package app.di5;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.nav.SettingsProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingListServiceFactory implements Factory<SettingsProvider> {
  public final SettingListModule module;

  public SettingListServiceFactory(SettingListModule module) {
    this.module = module;
  }

  @Override
  public SettingsProvider get() {
    return provideService(module);
  }

  public static SettingListServiceFactory create(SettingListModule module) {
    return new SettingListServiceFactory(module);
  }

  /**
   * The module method takes no arguments, so each result depends only on the module; a null return
   * throws NullPointerException.
   */
  public static SettingsProvider provideService(SettingListModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSettingListDependencies());
  }
}
