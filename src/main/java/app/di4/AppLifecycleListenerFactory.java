/*
 * Supplies an IApplicationLifecycleListener by giving a Context to
 * LifecycleModule.provideLifecycleListener. get() takes the Context from its provider and passes
 * it to the static provideAppLifecycleListener. Code that already holds a Context can call that
 * static method directly. A null result from the module fails with a NullPointerException instead
 * of being returned.
 */
package app.di4;

import android.content.Context;
import com.lormevio.solrodor.model.IApplicationLifecycleListener;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded here. get() keeps no instance, so each call asks the
 * Context provider and the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppLifecycleListenerFactory implements Factory<IApplicationLifecycleListener> {
  public final LifecycleModule module;

  public final Provider<Context> contextProvider;

  public AppLifecycleListenerFactory(LifecycleModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IApplicationLifecycleListener get() {
    return provideAppLifecycleListener(module, contextProvider.get());
  }

  public static AppLifecycleListenerFactory create(LifecycleModule module, Provider<Context> contextProvider) {
    return new AppLifecycleListenerFactory(module, contextProvider);
  }

  public static IApplicationLifecycleListener provideAppLifecycleListener(LifecycleModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideLifecycleListener(context));
  }
}
