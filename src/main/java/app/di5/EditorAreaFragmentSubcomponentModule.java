/*
 * Registers the injector factory for EditorAreaFragment: the abstract bind method places the
 * subcomponent's builder into a map of AndroidInjector.Factory<?> keyed by
 * EditorAreaFragment.class, and the nested subcomponent then injects that fragment's members.
 */
package app.di5;

import com.lormevio.solrodor.ui.screen.noteeditor.EditorAreaFragment;

import dagger.android.AndroidInjector;

import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;

import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import solrodor.di.FragmentScope;

@ComponentDefinition(
    subcomponents = EditorAreaFragmentSubcomponentModule.EditorAreaFragmentSubcomponent.class
)
public abstract class EditorAreaFragmentSubcomponentModule {
  /**
   * The ClassKey is the map key, so there is one entry per fragment class; a second binding into
   * the same map with the same key would clash.
   */
  @MethodMarker
  @ClassKey(
      EditorAreaFragment.class
  )
  @IntoMap
  public abstract AndroidInjector.Factory<?> bind(
      EditorAreaFragmentSubcomponent.EditorAreaFragmentSubcomponentBuilder builder);

  @FragmentScope
  @ModuleContainer
  public interface EditorAreaFragmentSubcomponent extends AndroidInjector<EditorAreaFragment> {
    @ModuleContainer.ModuleContainerBuilderMarker
    public interface EditorAreaFragmentSubcomponentBuilder extends AndroidInjector.Factory<EditorAreaFragment> {
    }
  }
}
