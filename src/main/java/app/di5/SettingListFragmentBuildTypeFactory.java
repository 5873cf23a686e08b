/*
 * Supplies the BuildType for SettingListFragment: get() passes the fragment from fragmentProvider
 * to the static provideBuildType, which asks SettingListModule.provideBuildType and rejects a null
 * result.
 */
package app.di5;

import com.lormevio.solrodor.model.BuildType;
import com.lormevio.solrodor.ui.screen.settinglist.SettingListFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingListFragmentBuildTypeFactory implements Factory<BuildType> {
  public final SettingListModule module;

  /**
   * Read inside get() only; the constructor stores it untouched.
   */
  public final Provider<SettingListFragment> fragmentProvider;

  public SettingListFragmentBuildTypeFactory(SettingListModule module,
      Provider<SettingListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Each call repeats the module call.
   */
  @Override
  public BuildType get() {
    return provideBuildType(module, fragmentProvider.get());
  }

  public static SettingListFragmentBuildTypeFactory create(SettingListModule module,
      Provider<SettingListFragment> fragmentProvider) {
    return new SettingListFragmentBuildTypeFactory(module, fragmentProvider);
  }

  /**
   * The BuildType is whatever the module returns for the given fragment; a null return throws
   * NullPointerException through checkNotNullFromProvides.
   */
  public static BuildType provideBuildType(SettingListModule module,
      SettingListFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideBuildType(fragment));
  }
}
