/*
 * Makes FilterDateSelectionDialog injectable through the class-keyed injector map. Its
 * subcomponent installs only FilterDateModule, so those bindings are visible to the dialog but not
 * to components above it.
 */
package app.di4;

import com.lormevio.solrodor.ui.dialog.filterdateselection.FilterDateSelectionDialog;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.di5.FilterDateModule;
import solrodor.di.ApplicationScope;

@Module(
    subcomponents = FilterDateSelectionDialogModule.FilterDateSelectionDialogSubcomponent.class
)
public abstract class FilterDateSelectionDialogModule {
  /**
   * A fresh subcomponent is created for each dialog injected, so ApplicationScope instances here
   * are not shared between dialogs.
   */
  @ApplicationScope
  @Subcomponent(
      modules = FilterDateModule.class
  )
  public interface FilterDateSelectionDialogSubcomponent extends AndroidInjector<FilterDateSelectionDialog> {
    @Subcomponent.Factory
    abstract interface FilterDateSelectionDialogSubcomponentBuilder extends
        AndroidInjector.Factory<FilterDateSelectionDialog> {
    }
  }

  @ClassKey(FilterDateSelectionDialog.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindFilterDateSelectionDialogInjector(
      FilterDateSelectionDialogSubcomponent.FilterDateSelectionDialogSubcomponentBuilder builder);
}
