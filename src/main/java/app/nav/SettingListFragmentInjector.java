/*
 * Sets the injected fields of a SettingListFragment. injectMembers resolves six providers in a
 * fixed order and writes each value into its fragment field. The Android injector goes first,
 * through the shared CoreFragment injector, followed by the current build type, the list adapter,
 * the extra settings provider, the view-model factory and the device info. Each static inject
 * method writes one field and can be used on its own. Fragment fields are assigned directly, so
 * they must be accessible from this package.
 */
package app.nav;

import com.lormevio.solrodor.model.BuildType;
import com.lormevio.solrodor.ui.screen.settinglist.SettingListFragment;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import app.core.DeviceInfo;
import app.core2.CoreFragment_MembersInjector;
import app.core2.ViewModelFactory;

import di.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SettingListFragmentInjector implements MembersInjector<SettingListFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Supplies the BuildType written into the fragment's currentBuildType field.
   */
  public final Provider<BuildType> currentBuildTypeProvider;

  public final Provider<SettingListAdapter> adapterProvider;

  public final Provider<SettingsProvider> extraSettingsProviderProvider;

  public final Provider<ViewModelFactory<SettingListViewModel>> viewModelFactoryProvider;

  /**
   * Supplies the DeviceInfo that is stored in the fragment field buildConfigUtil.
   */
  public final Provider<DeviceInfo> buildConfigUtilProvider;

  public SettingListFragmentInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BuildType> currentBuildTypeProvider,
      Provider<SettingListAdapter> adapterProvider,
      Provider<SettingsProvider> extraSettingsProviderProvider,
      Provider<ViewModelFactory<SettingListViewModel>> viewModelFactoryProvider,
      Provider<DeviceInfo> buildConfigUtilProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.currentBuildTypeProvider = currentBuildTypeProvider;
    this.adapterProvider = adapterProvider;
    this.extraSettingsProviderProvider = extraSettingsProviderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.buildConfigUtilProvider = buildConfigUtilProvider;
  }

  @Override
  public void injectMembers(SettingListFragment instance) {
    // The base-class injector runs first, so the Android injector is in place before the screen's
    // own fields are set. Each provider is called once per injection.
    CoreFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectCurrentBuildType(instance, currentBuildTypeProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectExtraSettingsProvider(instance, extraSettingsProviderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBuildConfigUtil(instance, buildConfigUtilProvider.get());
  }

  public static MembersInjector<SettingListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BuildType> currentBuildTypeProvider,
      Provider<SettingListAdapter> adapterProvider,
      Provider<SettingsProvider> extraSettingsProviderProvider,
      Provider<ViewModelFactory<SettingListViewModel>> viewModelFactoryProvider,
      Provider<DeviceInfo> buildConfigUtilProvider) {
    // create() only stores the six providers, and nothing is resolved until injectMembers runs.
    return new SettingListFragmentInjector(androidInjectorProvider, currentBuildTypeProvider, adapterProvider, extraSettingsProviderProvider, viewModelFactoryProvider, buildConfigUtilProvider);
  }

  /**
   * Each setter stores the given value as it is, with no null check, so whatever a provider
   * returns reaches the fragment.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.settinglist.SettingListFragment.currentBuildType")
  public static void injectCurrentBuildType(SettingListFragment instance, BuildType currentBuildType) {
    instance.currentBuildType = currentBuildType;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.settinglist.SettingListFragment.adapter")
  public static void injectAdapter(SettingListFragment instance, SettingListAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.settinglist.SettingListFragment.extraSettingsProvider")
  public static void injectExtraSettingsProvider(SettingListFragment instance,
      SettingsProvider extraSettingsProvider) {
    instance.extraSettingsProvider = extraSettingsProvider;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.settinglist.SettingListFragment.viewModelFactory")
  public static void injectViewModelFactory(SettingListFragment instance,
      ViewModelFactory<SettingListViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The DeviceInfo value is stored in the fragment field named buildConfigUtil.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.settinglist.SettingListFragment.buildConfigUtil")
  public static void injectBuildConfigUtil(SettingListFragment instance,
      DeviceInfo buildConfigUtil) {
    instance.buildConfigUtil = buildConfigUtil;
  }
}
