/*
 * Puts the AudioService injector factory into the class-keyed map. Injecting an AudioService
 * therefore creates this subcomponent for that service and injects its members.
 */
package app.di4;

import com.lormevio.solrodor.service.AudioService;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import solrodor.di.ApplicationScope;

@Module(
    subcomponents = AudioServiceModule.AudioServiceSubcomponent.class
)
public abstract class AudioServiceModule {
  /**
   * The ApplicationScope annotation lets bindings of that scope live here, held once per created
   * subcomponent.
   */
  @ApplicationScope
  @Subcomponent
  public interface AudioServiceSubcomponent extends AndroidInjector<AudioService> {
    @Subcomponent.Factory
    abstract interface AudioServiceSubcomponentBuilder extends
        AndroidInjector.Factory<AudioService> {
    }
  }

  @ClassKey(AudioService.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindAudioServiceInjector(
      AudioServiceSubcomponent.AudioServiceSubcomponentBuilder builder);
}
