/*
 * Exposes a DefaultThreadStarter as a ThreadStarter: get obtains the concrete starter from
 * inputProvider and passes it through AppModule.provideThreadStarter. The factory holds no
 * instance, so the Singleton scope in the metadata only takes effect where the component wraps it
 * in a caching provider.
 */
package app.di4;

import app.concurrency.DefaultThreadStarter;
import app.concurrency.ThreadStarter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ControllerFactory implements Factory<ThreadStarter> {
  public final AppModule module;

  public final Provider<DefaultThreadStarter> inputProvider;

  public ControllerFactory(AppModule module, Provider<DefaultThreadStarter> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public ThreadStarter get() {
    return provideController(module, inputProvider.get());
  }

  public static ControllerFactory create(AppModule module,
      Provider<DefaultThreadStarter> inputProvider) {
    return new ControllerFactory(module, inputProvider);
  }

  /**
   * The static form accepts an already built DefaultThreadStarter; a null from the module becomes
   * a NullPointerException rather than an injected null.
   */
  public static ThreadStarter provideController(AppModule module, DefaultThreadStarter input) {
    return Preconditions.checkNotNullFromProvides(module.provideThreadStarter(input));
  }
}
