/*
 * Registers SecureFileProvider in the class-keyed injector map, so dispatching injection creates a
 * subcomponent bound to that provider and fills its fields.
 */
package app.di4;

import com.lormevio.solrodor.data.storage.provider.SecureFileProvider;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = SecureFileProviderModule.SecureFileProviderSubcomponent.class
)
public abstract class SecureFileProviderModule {
  /**
   * Has no scope annotation and no modules, so it sees only the provider itself and inherited
   * bindings.
   */
  @Subcomponent
  public interface SecureFileProviderSubcomponent extends AndroidInjector<SecureFileProvider> {
    @Subcomponent.Factory
    abstract interface SecureFileProviderSubcomponentBuilder extends
        AndroidInjector.Factory<SecureFileProvider> {
    }
  }

  @ClassKey(SecureFileProvider.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindSecureFileProviderInjector(
      SecureFileProviderSubcomponent.SecureFileProviderSubcomponentBuilder builder);
}
