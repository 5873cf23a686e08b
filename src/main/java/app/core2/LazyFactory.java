/*
 * Builds ViewModelFactory instances around a provider of R. Each one wraps the stored delegate
 * provider itself rather than a value drawn from it, so no R is created when this factory is built
 * or called.
 */
package app.core2;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LazyFactory<R> implements Factory<ViewModelFactory<R>> {
  public final Provider<R> delegateProvider;

  public LazyFactory(Provider<R> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public ViewModelFactory<R> get() {
    // Each call returns a new ViewModelFactory, and all of them share the same delegate provider.
    return newInstance(delegateProvider);
  }

  public static <R> LazyFactory<R> create(Provider<R> delegateProvider) {
    return new LazyFactory<R>(delegateProvider);
  }

  public static <R> ViewModelFactory<R> newInstance(Provider<R> delegateProvider) {
    return new ViewModelFactory<R>(delegateProvider);
  }
}
