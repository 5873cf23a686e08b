package app.di5;

import com.lormevio.solrodor.ui.screen.settinglist.SettingListFragment;

import javax.inject.Provider;

import inject.BindingFactory;
import inject.GeneratedBinding;
import inject.ProvisionChecks;
import inject.QualifierInfo;
import inject.ScopeInfo;
import navigation.NavigationController;

/**
 * Binds NavigationController directly, where the other screens' factories bind
 * LazyValue<NavigationController>; SettingListModule.provideNavController returns the controller
 * itself.
 */
@GeneratedBinding
@QualifierInfo
@ScopeInfo
public final class SettingListFragmentValueFactory implements BindingFactory<NavigationController> {
  public final SettingListModule module;

  public final Provider<SettingListFragment> fragmentProvider;

  public SettingListFragmentValueFactory(SettingListModule module,
      Provider<SettingListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public NavigationController get() {
    return provideValue(module, fragmentProvider.get());
  }

  public static SettingListFragmentValueFactory create(SettingListModule module,
      Provider<SettingListFragment> fragmentProvider) {
    return new SettingListFragmentValueFactory(module, fragmentProvider);
  }

  /**
   * Shared by get() and by callers that already hold the fragment.
   */
  public static NavigationController provideValue(SettingListModule module, SettingListFragment fragment) {
    return ProvisionChecks.requireProvided(module.provideNavController(fragment));
  }
}
