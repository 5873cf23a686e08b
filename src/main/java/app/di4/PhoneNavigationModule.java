/*
 * Lets PhoneNavigationActivity instances be injected through a class-keyed map of AndroidInjector
 * factories. The nested subcomponent draws on app.di5.PhoneNavigationModule and carries
 * ApplicationScope.
 */
package app.di4;

import com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(subcomponents = {PhoneNavigationModule.PhoneNavigationSubcomponent.class})
public abstract class PhoneNavigationModule {
 @MethodMarker
 @IntoMap
 @ClassKey(PhoneNavigationActivity.class)
 public abstract AndroidInjector.Factory<?> bindPhoneNavigationInjector(
   PhoneNavigationSubcomponent.PhoneNavigationSubcomponentBuilder builder
 );

 // The fully qualified name is needed because that module shares its simple name with this class.
 @ModuleContainer(modules =  app.di5.PhoneNavigationModule.class)
 @ApplicationScope
 public interface PhoneNavigationSubcomponent extends AndroidInjector<PhoneNavigationActivity> {

  @ModuleContainerBuilderMarker
  interface PhoneNavigationSubcomponentBuilder extends AndroidInjector.Factory<PhoneNavigationActivity> {

  }
 }
}
