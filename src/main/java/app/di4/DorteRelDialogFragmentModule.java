/*
 * Wires member injection for DorteRelDialogFragment through the class-keyed injector map. Unlike
 * the bare subcomponents, this one installs ContentNavDeps and PresenterModule, so bindings from
 * those two modules are added inside the fragment's subcomponent, next to the fragment instance
 * and the parent's bindings.
 */
package app.di4;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.di5.ContentNavDeps;
import solrodor.di.ApplicationScope;
import app.dorterel.DorteRelDialogFragment;

@Module(
    subcomponents = DorteRelDialogFragmentModule.DorteRelDialogFragmentSubcomponent.class
)
public abstract class DorteRelDialogFragmentModule {
  @ApplicationScope
  @Subcomponent(
      modules = {
        ContentNavDeps.class,
        PresenterModule.class
      }
  )
  public interface DorteRelDialogFragmentSubcomponent extends AndroidInjector<DorteRelDialogFragment> {
    @Subcomponent.Factory
    abstract interface DorteRelDialogFragmentSubcomponentBuilder extends
        AndroidInjector.Factory<DorteRelDialogFragment> {
    }
  }

  /**
   * Binds adds no behaviour; it only enters the builder under the fragment's class key.
   */
  @ClassKey(DorteRelDialogFragment.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindDorteRelDialogFragmentInjector(
      DorteRelDialogFragmentSubcomponent.DorteRelDialogFragmentSubcomponentBuilder builder);
}
