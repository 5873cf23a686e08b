/*
 * Lets CreateFolderDialog instances be injected through a class-keyed map of AndroidInjector
 * factories. The nested subcomponent draws its bindings from GenericNavModule and PresenterModule
 * and carries ApplicationScope.
 */
package app.di4;

import app.di5.GenericNavModule;
import app.dialog.CreateFolderDialog;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(subcomponents = {CreateFolderDialogModule.CreateFolderDialogSubcomponent.class})
public abstract class CreateFolderDialogModule {
 // Stores the subcomponent's factory under CreateFolderDialog.class, so a lookup by the dialog's
 // class yields its injector.
 @MethodMarker
 @IntoMap
 @ClassKey(CreateFolderDialog.class)
 public abstract AndroidInjector.Factory<?> bindCreateFolderDialogInjector(
   CreateFolderDialogSubcomponent.CreateFolderDialogSubcomponentBuilder builder
 );

 @ModuleContainer(modules = { GenericNavModule.class, PresenterModule.class })
 @ApplicationScope
 public interface CreateFolderDialogSubcomponent extends AndroidInjector<CreateFolderDialog> {

  @ModuleContainerBuilderMarker
  interface CreateFolderDialogSubcomponentBuilder extends AndroidInjector.Factory<CreateFolderDialog> {

  }
 }
}
