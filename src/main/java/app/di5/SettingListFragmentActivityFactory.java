package app.di5;

import androidx.appcompat.app.AppCompatActivity;

import com.lormevio.solrodor.ui.screen.settinglist.SettingListFragment;

import javax.inject.Provider;

import inject.BindingFactory;
import inject.GeneratedBinding;
import inject.ProvisionChecks;
import inject.QualifierInfo;
import inject.ScopeInfo;

/**
 * AppCompatActivity for SettingListFragment, obtained from
 * SettingListModule.provideAppCompatActivity each time get() runs.
 */
@GeneratedBinding
@QualifierInfo
@ScopeInfo
public final class SettingListFragmentActivityFactory implements BindingFactory<AppCompatActivity> {
  public final SettingListModule module;

  public final Provider<SettingListFragment> fragmentProvider;

  public SettingListFragmentActivityFactory(SettingListModule module,
      Provider<SettingListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AppCompatActivity get() {
    // The fragment comes from the provider here rather than in the constructor, so creating the
    // factory never touches the fragment.
    return provideActivity(module, fragmentProvider.get());
  }

  public static SettingListFragmentActivityFactory create(SettingListModule module,
      Provider<SettingListFragment> fragmentProvider) {
    return new SettingListFragmentActivityFactory(module, fragmentProvider);
  }

  public static AppCompatActivity provideActivity(SettingListModule module,
      SettingListFragment fragment) {
    return ProvisionChecks.requireProvided(module.provideAppCompatActivity(fragment));
  }
}
