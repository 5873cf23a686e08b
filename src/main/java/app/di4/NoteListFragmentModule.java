/*
 * Registers an injector factory for NoteListFragment. The nested subcomponent injects the fragment
 * with two modules, its Builder creates the injector, and bindInjectorFactory publishes the
 * Builder under the NoteListFragment class key.
 */
package app.di4;

import app.di5.NoteListNavDeps;
import dagger.Binds;
import dagger.multibindings.ClassKey;
import com.lormevio.solrodor.ui.screen.notelist.NoteListFragment;
import dagger.android.AndroidInjector;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(subcomponents = {NoteListFragmentModule.NoteListFragmentSubcomponent.class})
public abstract class NoteListFragmentModule {

    // NoteListNavDeps comes from app.di5. PresenterModule has no import, so it resolves to the
    // class of that name in this package. Both modules' bindings are available when this fragment
    // is injected.
    @ModuleContainer(modules = {NoteListNavDeps.class, PresenterModule.class})
    @ApplicationScope
    public interface NoteListFragmentSubcomponent extends AndroidInjector<NoteListFragment> {
        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<NoteListFragment> {}
    }

    @MethodMarker
    @Binds
    @ClassKey(NoteListFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(NoteListFragmentSubcomponent.Builder builder);
}
