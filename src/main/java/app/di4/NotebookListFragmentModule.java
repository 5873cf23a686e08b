/*
 * Registers an injector factory for NotebookListFragment. The nested subcomponent injects the
 * fragment using two modules, its Builder creates the injector, and bindInjectorFactory publishes
 * the Builder keyed by NotebookListFragment.class.
 */
package app.di4;

import app.di5.NotebookListModule;
import dagger.Binds;
import dagger.multibindings.ClassKey;
import com.lormevio.solrodor.ui.screen.notebooklist.NotebookListFragment;
import dagger.android.AndroidInjector;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(subcomponents = {NotebookListFragmentModule.NotebookListFragmentSubcomponent.class})
public abstract class NotebookListFragmentModule {

    // NotebookListModule is imported from app.di5. PresenterModule, with no import, is the one in
    // this package. Both supply bindings for this subcomponent only.
    @ModuleContainer(modules = {NotebookListModule.class, PresenterModule.class})
    @ApplicationScope
    public interface NotebookListFragmentSubcomponent extends AndroidInjector<NotebookListFragment> {
        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<NotebookListFragment> {}
    }

    @MethodMarker
    @Binds
    @ClassKey(NotebookListFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(NotebookListFragmentSubcomponent.Builder builder);
}
