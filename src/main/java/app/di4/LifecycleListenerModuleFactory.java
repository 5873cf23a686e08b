package app.di4;

import com.lormevio.solrodor.model.IApplicationLifecycleListener;
import support.Factory;
import support.Generated;
import support.Preconditions;
import support.QualifierMetadata;
import support.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@Generated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LifecycleListenerModuleFactory implements Factory<IApplicationLifecycleListener> {
  public final ApplicationLifecycleModule module;

  public LifecycleListenerModuleFactory(ApplicationLifecycleModule module) {
    this.module = module;
  }

  @Override
  public IApplicationLifecycleListener get() {
    return provideLifecycleListener(module);
  }

  public static LifecycleListenerModuleFactory create(ApplicationLifecycleModule module) {
    return new LifecycleListenerModuleFactory(module);
  }

  public static IApplicationLifecycleListener provideLifecycleListener(
      ApplicationLifecycleModule instance) {
    return Preconditions.checkNotNull(instance.provideStartupListener());
  }
}
