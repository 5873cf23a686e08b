/*
 * Lets RenameTemplateDialog instances be injected through a class-keyed map of AndroidInjector
 * factories. The nested subcomponent carries ApplicationScope and lists no modules of its own.
 */
package app.di4;

import app.dialog.RenameTemplateDialog;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(subcomponents = {RenameTemplateDialogModule.RenameTemplateDialogSubcomponent.class})
public abstract class RenameTemplateDialogModule {
 // Stores the subcomponent's factory under RenameTemplateDialog.class, so a lookup by the dialog's
 // class yields its injector.
 @MethodMarker
 @IntoMap
 @ClassKey(RenameTemplateDialog.class)
 public abstract AndroidInjector.Factory<?> bindRenameTemplateDialogInjector(
   RenameTemplateDialogSubcomponent.RenameTemplateDialogSubcomponentBuilder builder
 );

 @ModuleContainer
 @ApplicationScope
 public interface RenameTemplateDialogSubcomponent extends AndroidInjector<RenameTemplateDialog> {

  @ModuleContainerBuilderMarker
  interface RenameTemplateDialogSubcomponentBuilder extends AndroidInjector.Factory<RenameTemplateDialog> {

  }
 }
}
