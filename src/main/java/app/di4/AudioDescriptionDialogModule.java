/*
 * Lets AudioDescriptionDialog instances be injected through a class-keyed map of AndroidInjector
 * factories. The nested subcomponent injects one dialog, carries ApplicationScope and lists no
 * modules of its own.
 */
package app.di4;

import app.dialog.AudioDescriptionDialog;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(subcomponents = {AudioDescriptionDialogModule.AudioDescriptionDialogSubcomponent.class})
public abstract class AudioDescriptionDialogModule {
 // The single parameter is the subcomponent's factory; it becomes the map value stored under
 // AudioDescriptionDialog.class.
 @MethodMarker
 @IntoMap
 @ClassKey(AudioDescriptionDialog.class)
 public abstract AndroidInjector.Factory<?> bindAudioDescriptionDialogInjector(
   AudioDescriptionDialogSubcomponent.AudioDescriptionDialogSubcomponentBuilder builder
 );

 @ModuleContainer
 @ApplicationScope
 public interface AudioDescriptionDialogSubcomponent extends AndroidInjector<AudioDescriptionDialog> {

  @ModuleContainerBuilderMarker
  interface AudioDescriptionDialogSubcomponentBuilder extends AndroidInjector.Factory<AudioDescriptionDialog> {

  }
 }
}
