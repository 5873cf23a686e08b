/*
 * Registers SettingListFragment for dispatching injection. Its subcomponent installs
 * SettingListModule, so those bindings are added inside the fragment's own subcomponent on top of
 * the parent's.
 */
package app.di4;

import com.lormevio.solrodor.ui.screen.settinglist.SettingListFragment;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.di5.SettingListModule;
import solrodor.di.ApplicationScope;

@Module(
    subcomponents = SettingListFragmentModule.SettingListFragmentSubcomponent.class
)
public abstract class SettingListFragmentModule {
  /**
   * Each injected fragment gets a new subcomponent, so ApplicationScope instances from
   * SettingListModule are not shared between fragments.
   */
  @ApplicationScope
  @Subcomponent(
      modules = SettingListModule.class
  )
  public interface SettingListFragmentSubcomponent extends AndroidInjector<SettingListFragment> {
    @Subcomponent.Factory
    abstract interface SettingListFragmentSubcomponentBuilder extends
        AndroidInjector.Factory<SettingListFragment> {
    }
  }

  @ClassKey(SettingListFragment.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindSettingListFragmentInjector(
      SettingListFragmentSubcomponent.SettingListFragmentSubcomponentBuilder builder);
}
