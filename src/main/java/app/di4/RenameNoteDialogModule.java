/*
 * Lets RenameNoteDialog instances be injected through a class-keyed map of AndroidInjector
 * factories. The nested subcomponent carries ApplicationScope and lists no modules of its own.
 */
package app.di4;

import app.dialog.RenameNoteDialog;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(subcomponents = {RenameNoteDialogModule.RenameNoteDialogSubcomponent.class})
public abstract class RenameNoteDialogModule {
 // Stores the subcomponent's factory under RenameNoteDialog.class as the map value.
 @MethodMarker
 @IntoMap
 @ClassKey(RenameNoteDialog.class)
 public abstract AndroidInjector.Factory<?> bindRenameNoteDialogInjector(
   RenameNoteDialogSubcomponent.RenameNoteDialogSubcomponentBuilder builder
 );

 @ModuleContainer
 @ApplicationScope
 public interface RenameNoteDialogSubcomponent extends AndroidInjector<RenameNoteDialog> {

  @ModuleContainerBuilderMarker
  interface RenameNoteDialogSubcomponentBuilder extends AndroidInjector.Factory<RenameNoteDialog> {

  }
 }
}
