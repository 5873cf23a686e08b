/*
 * Registers FilterProjectSelectionFragment for dispatching injection and gives its subcomponent
 * FilterProjectSelectionModule. Bindings from that module are therefore available only inside the
 * fragment's subcomponent, together with the fragment instance and inherited bindings.
 */
package app.di4;

import com.lormevio.solrodor.ui.dialog.filterprojectselection.FilterProjectSelectionFragment;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.di5.FilterProjectSelectionModule;
import solrodor.di.ApplicationScope;

@Module(
    subcomponents = FilterProjectSelectionFragmentModule.FilterProjectSelectionFragmentSubcomponent.class
)
public abstract class FilterProjectSelectionFragmentModule {
  /**
   * ApplicationScope here means one instance per subcomponent for scoped bindings; each injected
   * fragment gets its own subcomponent, so these instances are not shared between fragments.
   */
  @ApplicationScope
  @Subcomponent(
      modules = FilterProjectSelectionModule.class
  )
  public interface FilterProjectSelectionFragmentSubcomponent extends AndroidInjector<FilterProjectSelectionFragment> {
    @Subcomponent.Factory
    abstract interface FilterProjectSelectionFragmentSubcomponentBuilder extends
        AndroidInjector.Factory<FilterProjectSelectionFragment> {
    }
  }

  /**
   * Binds just enters the builder into the map under the fragment's class.
   */
  @ClassKey(FilterProjectSelectionFragment.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindFilterProjectSelectionFragmentInjector(
      FilterProjectSelectionFragmentSubcomponent.FilterProjectSelectionFragmentSubcomponentBuilder builder);
}
