/*
 * Supplies an IApplicationLifecycleListener from ApplicationLifecycleModule alone, with no other
 * dependencies. get() forwards to the static provideLifecycleListener, which calls
 * provideStartupListener on the module. It fails with a NullPointerException if that call returns
 * null.
 */
package app.di4;

import com.lormevio.solrodor.model.IApplicationLifecycleListener;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton is recorded as metadata only; get() stores nothing, so every call reaches the module
 * again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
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
    // The module method takes no arguments, so this factory needs no Provider fields, unlike the
    // factories here that take a Context or credential.
    return Preconditions.checkNotNull(instance.provideStartupListener());
  }
}
