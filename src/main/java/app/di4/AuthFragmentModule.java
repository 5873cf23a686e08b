/*
 * Lets AuthFragment instances be injected through a class-keyed map of AndroidInjector factories.
 * The nested subcomponent draws on AuthModule and PresenterModule and carries ApplicationScope.
 */
package app.di4;

import app.di5.AuthModule;
import com.lormevio.solrodor.ui.screen.auth.AuthFragment;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(subcomponents = {AuthFragmentModule.AuthFragmentSubcomponent.class})
public abstract class AuthFragmentModule {
 // Stores the subcomponent's factory under AuthFragment.class, so a lookup by the fragment's class
 // yields the injector that fills it.
 @MethodMarker
 @IntoMap
 @ClassKey(AuthFragment.class)
 public abstract AndroidInjector.Factory<?> bindAuthFragmentInjector(
   AuthFragmentSubcomponent.AuthFragmentSubcomponentBuilder builder
 );

 @ModuleContainer(modules = { AuthModule.class, PresenterModule.class })
 @ApplicationScope
 public interface AuthFragmentSubcomponent extends AndroidInjector<AuthFragment> {

  @ModuleContainerBuilderMarker
  interface AuthFragmentSubcomponentBuilder extends AndroidInjector.Factory<AuthFragment> {

  }
 }
}
