/*
 * Registers an injector factory for the MainActivity imported from com.lanrilor.notebook. The
 * nested subcomponent injects it without extra modules, its Builder creates the injector, and
 * bindInjectorFactory publishes the Builder under MainActivity.class.
 */
package app.di4;

import dagger.Binds;
import dagger.multibindings.ClassKey;
import com.lanrilor.notebook.MainActivity;
import dagger.android.AndroidInjector;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(subcomponents = {MainActivityModule.MainActivitySubcomponent.class})
public abstract class MainActivityModule {

    @ModuleContainer
    @ApplicationScope
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<MainActivity> {}
    }

    // The key must keep naming the same MainActivity class as the injector and the Builder.
    @MethodMarker
    @Binds
    @ClassKey(MainActivity.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(MainActivitySubcomponent.Builder builder);
}
