/*
 * Registers an injector factory for TemplateViewFragment. The nested subcomponent injects the
 * fragment using two modules, its Builder creates the injector, and bindInjectorFactory publishes
 * the Builder under TemplateViewFragment.class.
 */
package app.di4;

import app.di5.TemplateViewNavDeps;
import dagger.Binds;
import dagger.multibindings.ClassKey;
import com.lormevio.solrodor.ui.screen.noteview.TemplateViewFragment;
import dagger.android.AndroidInjector;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(
        subcomponents = TemplateViewFragmentModule.TemplateViewFragmentSubcomponent.class
)
public abstract class TemplateViewFragmentModule {

    /**
     * TemplateViewNavDeps comes from app.di5. PresenterModule has no import and so is this
     * package's class. Both modules supply bindings for this fragment's subcomponent alone.
     */
    @ApplicationScope
    @ModuleContainer(
            modules = {
                    TemplateViewNavDeps.class,
                    PresenterModule.class,
            }
    )
    public interface TemplateViewFragmentSubcomponent extends AndroidInjector<TemplateViewFragment> {

        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<TemplateViewFragment> {
        }
    }

    /**
     * The key, the injector's type and the Builder's type all stay TemplateViewFragment.
     */
    @MethodMarker
    @Binds
    @ClassKey(TemplateViewFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(TemplateViewFragmentSubcomponent.Builder builder);

}
