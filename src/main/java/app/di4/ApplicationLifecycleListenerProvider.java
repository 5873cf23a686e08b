/*
 * Supplies the IApplicationLifecycleListener by calling provideStartupListener on an
 * ApplicationLifecycleModule. get() and the static provide method share that path.
 * Preconditions.checkNotNullFromProvides makes a null result fail at once instead of being
 * injected.
 */
package app.di4;

import com.lormevio.solrodor.model.IApplicationLifecycleListener;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({ })
@DaggerGenerated
public final class ApplicationLifecycleListenerProvider implements Factory<IApplicationLifecycleListener> {
  // Despite its name, this field holds the ApplicationLifecycleModule whose provide method is called.
  public final ApplicationLifecycleModule applicationComponent;

  // Holds the module for the factory's lifetime; the factory itself caches nothing.
  public ApplicationLifecycleListenerProvider(ApplicationLifecycleModule applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public IApplicationLifecycleListener get() {
    // Each call asks the module again, so any single-instance behaviour must come from the module
    // or from whatever wraps this factory.
    return provideApplicationLifecycleListener(applicationComponent);
  }

  public static ApplicationLifecycleListenerProvider create(ApplicationLifecycleModule applicationComponent) {
    return new ApplicationLifecycleListenerProvider(applicationComponent);
  }

  // Static so callers holding the module can reach the listener without creating a factory.
  public static IApplicationLifecycleListener provideApplicationLifecycleListener(ApplicationLifecycleModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStartupListener());
  }
}
