/*
 * Lets ProjectListFragment instances be injected through a class-keyed map of AndroidInjector
 * factories. The nested subcomponent draws on ProjectListModule and PresenterModule and carries
 * ApplicationScope.
 */
package app.di4;

import app.di5.ProjectListModule;
import com.lormevio.solrodor.ui.screen.projectlist.ProjectListFragment;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(subcomponents = {ProjectListFragmentModule.ProjectListFragmentSubcomponent.class})
public abstract class ProjectListFragmentModule {
 // Stores the subcomponent's factory under ProjectListFragment.class, so a lookup by the
 // fragment's class yields the injector that fills it.
 @MethodMarker
 @IntoMap
 @ClassKey(ProjectListFragment.class)
 public abstract AndroidInjector.Factory<?> bindProjectListFragmentInjector(
   ProjectListFragmentSubcomponent.ProjectListFragmentSubcomponentBuilder builder
 );

 @ModuleContainer(modules = { ProjectListModule.class, PresenterModule.class })
 @ApplicationScope
 public interface ProjectListFragmentSubcomponent extends AndroidInjector<ProjectListFragment> {

  @ModuleContainerBuilderMarker
  interface ProjectListFragmentSubcomponentBuilder extends AndroidInjector.Factory<ProjectListFragment> {

  }
 }
}
