/*
 * get() reads SettingListFragment from fragmentProvider, and the static provideValue passes it to
 * SettingListModule.provideNavController, returning the controller after a null check; create and
 * the constructor just store the module and the provider.
 */
package app.di5;

import com.lormevio.solrodor.ui.screen.settinglist.SettingListFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import androidx.navigation.NavController;

/**
 * Binds NavController directly, where the other screens' factories bind
 * LazyValue<NavController>; SettingListModule.provideNavController returns the controller
 * itself.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingListFragmentValueFactory implements Factory<NavController> {
  public final SettingListModule module;

  public final Provider<SettingListFragment> fragmentProvider;

  public SettingListFragmentValueFactory(SettingListModule module,
      Provider<SettingListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * With no Lazy wrapper, the controller is obtained at the moment of each get(), not deferred.
   */
  @Override
  public NavController get() {
    return provideValue(module, fragmentProvider.get());
  }

  public static SettingListFragmentValueFactory create(SettingListModule module,
      Provider<SettingListFragment> fragmentProvider) {
    return new SettingListFragmentValueFactory(module, fragmentProvider);
  }

  /**
   * A null controller from the module raises NullPointerException via checkNotNullFromProvides,
   * reached the same way from get() or from a direct call.
   */
  public static NavController provideValue(SettingListModule module, SettingListFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideNavController(fragment));
  }
}
