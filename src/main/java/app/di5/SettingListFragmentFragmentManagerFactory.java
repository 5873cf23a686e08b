/*
 * Provides a FragmentManager for SettingListFragment by handing the fragment from fragmentProvider
 * to SettingListModule.provideFragmentManager, with the static provideFragmentManager shared by
 * get() and direct callers.
 */
package app.di5;

import androidx.fragment.app.FragmentManager;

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
public final class SettingListFragmentFragmentManagerFactory implements Factory<FragmentManager> {
  public final SettingListModule module;

  /**
   * Dereferenced on each get(), so no fragment is held between calls.
   */
  public final Provider<SettingListFragment> fragmentProvider;

  public SettingListFragmentFragmentManagerFactory(SettingListModule module,
      Provider<SettingListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Performs the full provider read and module call every time; the factory itself keeps no
   * result.
   */
  @Override
  public FragmentManager get() {
    return provideFragmentManager(module, fragmentProvider.get());
  }

  public static SettingListFragmentFragmentManagerFactory create(SettingListModule module,
      Provider<SettingListFragment> fragmentProvider) {
    return new SettingListFragmentFragmentManagerFactory(module, fragmentProvider);
  }

  /**
   * checkNotNullFromProvides turns a null manager into a NullPointerException.
   */
  public static FragmentManager provideFragmentManager(SettingListModule module,
      SettingListFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideFragmentManager(fragment));
  }
}
