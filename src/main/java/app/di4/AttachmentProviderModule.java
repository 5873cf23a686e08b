/*
 * Registers an injector for AttachmentProvider by adding its subcomponent factory to the
 * class-keyed injector map. Dispatching injection looks up the instance's class there, creates a
 * subcomponent bound to that instance and fills its fields.
 */
package app.di4;

import com.lormevio.solrodor.data.storage.provider.AttachmentProvider;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AttachmentProviderModule.AttachmentProviderSubcomponent.class
)
public abstract class AttachmentProviderModule {
  /**
   * Has no scope annotation and no modules, so it resolves only the provider instance plus
   * bindings inherited from the parent.
   */
  @Subcomponent
  public interface AttachmentProviderSubcomponent extends AndroidInjector<AttachmentProvider> {
    @Subcomponent.Factory
    abstract interface AttachmentProviderSubcomponentBuilder extends
        AndroidInjector.Factory<AttachmentProvider> {
    }
  }

  @ClassKey(AttachmentProvider.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindAttachmentProviderInjector(
      AttachmentProviderSubcomponent.AttachmentProviderSubcomponentBuilder builder);
}
