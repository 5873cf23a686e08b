/*
 * Lets ProjectSelectionFragment instances be injected through a class-keyed map of AndroidInjector
 * factories. The nested subcomponent carries ApplicationScope and, unlike the auth and project
 * list ones, lists ProjectSelectionModule without PresenterModule.
 */
package app.di4;

import app.di5.ProjectSelectionModule;
import com.lormevio.solrodor.ui.dialog.projectselection.ProjectSelectionFragment;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(subcomponents = {ProjectSelectionFragmentModule.ProjectSelectionFragmentSubcomponent.class})
public abstract class ProjectSelectionFragmentModule {
 // Stores the subcomponent's factory under ProjectSelectionFragment.class, so a lookup by that
 // fragment's class yields its injector.
 @MethodMarker
 @IntoMap
 @ClassKey(ProjectSelectionFragment.class)
 public abstract AndroidInjector.Factory<?> bindProjectSelectionFragmentInjector(
   ProjectSelectionFragmentSubcomponent.ProjectSelectionFragmentSubcomponentBuilder builder
 );

 @ModuleContainer(modules =  ProjectSelectionModule.class)
 @ApplicationScope
 public interface ProjectSelectionFragmentSubcomponent extends AndroidInjector<ProjectSelectionFragment> {

  @ModuleContainerBuilderMarker
  interface ProjectSelectionFragmentSubcomponentBuilder extends AndroidInjector.Factory<ProjectSelectionFragment> {

  }
 }
}
