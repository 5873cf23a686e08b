/*
 * Lets RenameFolderDialog instances be injected through a class-keyed map of AndroidInjector
 * factories. The nested subcomponent carries ApplicationScope and lists no modules of its own.
 */
package app.di4;

import app.dialog.RenameFolderDialog;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(subcomponents = {RenameFolderDialogModule.RenameFolderDialogSubcomponent.class})
public abstract class RenameFolderDialogModule {
 // Stores the subcomponent's factory under RenameFolderDialog.class as the map value.
 @MethodMarker
 @IntoMap
 @ClassKey(RenameFolderDialog.class)
 public abstract AndroidInjector.Factory<?> bindRenameFolderDialogInjector(
   RenameFolderDialogSubcomponent.RenameFolderDialogSubcomponentBuilder builder
 );

 @ModuleContainer
 @ApplicationScope
 public interface RenameFolderDialogSubcomponent extends AndroidInjector<RenameFolderDialog> {

  @ModuleContainerBuilderMarker
  interface RenameFolderDialogSubcomponentBuilder extends AndroidInjector.Factory<RenameFolderDialog> {

  }
 }
}
