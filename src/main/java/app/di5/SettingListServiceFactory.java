package app.di5;

import inject.BindingFactory;
import inject.GeneratedBinding;
import inject.ProvisionChecks;
import inject.QualifierInfo;
import inject.ScopeInfo;
import app.nav.SettingsProvider;

/**
 * Unlike the other SettingList factories, this one needs no fragment: SettingsProvider comes from
 * SettingListModule.provideSettingListDependencies alone.
 */
@GeneratedBinding
@QualifierInfo
@ScopeInfo
public final class SettingListServiceFactory implements BindingFactory<SettingsProvider> {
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

  public static SettingsProvider provideService(SettingListModule module) {
    return ProvisionChecks.requireProvided(module.provideSettingListDependencies());
  }
}
