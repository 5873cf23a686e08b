/*
 * Registers an injector factory for TemplateListFragment. The nested subcomponent injects the
 * fragment using two modules, its Builder creates the injector, and bindInjectorFactory publishes
 * the Builder keyed by TemplateListFragment.class.
 */
package app.di4;

import app.di5.TemplateListNavDeps;
import dagger.Binds;
import dagger.multibindings.ClassKey;
import com.lormevio.solrodor.ui.dialog.templatelist.TemplateListFragment;
import dagger.android.AndroidInjector;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(subcomponents = TemplateListFragmentModule.TemplateListFragmentSubcomponent.class)
public abstract class TemplateListFragmentModule {

    /**
     * TemplateListNavDeps is imported from app.di5. PresenterModule, with no import, resolves to
     * this package. Their bindings exist only inside this fragment's subcomponent.
     */
    @ModuleContainer(
            modules = {TemplateListNavDeps.class,
                    PresenterModule.class
            }
    )
    @ApplicationScope
    public interface TemplateListFragmentSubcomponent extends AndroidInjector<TemplateListFragment> {
        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<TemplateListFragment> {}
    }

    /**
     * The key must name TemplateListFragment, as the injector and the Builder do, or the fragment
     * would meet a factory for another type.
     */
    @MethodMarker
    @Binds
    @ClassKey(TemplateListFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(TemplateListFragmentSubcomponent.Builder builder);
}
