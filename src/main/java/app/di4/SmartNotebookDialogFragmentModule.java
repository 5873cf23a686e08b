/*
 * Wires member injection for SmartNotebookDialogFragment through the class-keyed injector map. Its
 * subcomponent installs ScreenNavDeps and PresenterModule, so those bindings are added only inside
 * the fragment's subcomponent, next to the fragment instance and the parent graph.
 */
package app.di4;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.dialog.SmartNotebookDialogFragment;
import app.di5.ScreenNavDeps;
import solrodor.di.ApplicationScope;

@Module(
    subcomponents = SmartNotebookDialogFragmentModule.SmartNotebookDialogFragmentSubcomponent.class
)
public abstract class SmartNotebookDialogFragmentModule {
  /**
   * A new subcomponent is created for each injected fragment, so ApplicationScope instances from
   * these modules belong to that one fragment.
   */
  @ApplicationScope
  @Subcomponent(
      modules = {
        ScreenNavDeps.class,
        PresenterModule.class
      }
  )
  public interface SmartNotebookDialogFragmentSubcomponent extends AndroidInjector<SmartNotebookDialogFragment> {
    @Subcomponent.Factory
    abstract interface SmartNotebookDialogFragmentSubcomponentBuilder extends
        AndroidInjector.Factory<SmartNotebookDialogFragment> {
    }
  }

  @ClassKey(SmartNotebookDialogFragment.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindSmartNotebookDialogFragmentInjector(
      SmartNotebookDialogFragmentSubcomponent.SmartNotebookDialogFragmentSubcomponentBuilder builder);
}
