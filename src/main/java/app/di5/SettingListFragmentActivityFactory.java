/*
 * Supplies the AppCompatActivity for SettingListFragment via
 * SettingListModule.provideAppCompatActivity; get() fetches the fragment, and the static
 * provideActivity makes the module call and the null check.
 */
package app.di5;

import androidx.appcompat.app.AppCompatActivity;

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
public final class SettingListFragmentActivityFactory implements Factory<AppCompatActivity> {
  /**
   * Used by every get() call; only the fragment varies from call to call.
   */
  public final SettingListModule module;

  public final Provider<SettingListFragment> fragmentProvider;

  public SettingListFragmentActivityFactory(SettingListModule module,
      Provider<SettingListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Nothing is cached, so the module is asked again on every injection.
   */
  @Override
  public AppCompatActivity get() {
    return provideActivity(module, fragmentProvider.get());
  }

  public static SettingListFragmentActivityFactory create(SettingListModule module,
      Provider<SettingListFragment> fragmentProvider) {
    return new SettingListFragmentActivityFactory(module, fragmentProvider);
  }

  /**
   * Direct callers get the same null rule as get(): a null activity throws NullPointerException
   * instead of being returned.
   */
  public static AppCompatActivity provideActivity(SettingListModule module,
      SettingListFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideAppCompatActivity(fragment));
  }
}
