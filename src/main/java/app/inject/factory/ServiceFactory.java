/*
 * Dagger factory that builds an SdkEnrollmentActions from two providers, a DispatcherProvider and
 * an Android Context. get() resolves both providers when it is called and hands them to the static
 * newInstance, so the constructor's argument order is written in one place.
 */
package app.inject.factory;

import android.content.Context;

import javax.inject.Provider;

import app.core2.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceFactory implements Factory<SdkEnrollmentActions> {
  public final Provider<DispatcherProvider> sourceProvider;

  public final Provider<Context> contextProvider;

  public ServiceFactory(Provider<DispatcherProvider> sourceProvider,
      Provider<Context> contextProvider) {
    this.sourceProvider = sourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SdkEnrollmentActions get() {
    // The dispatcher is resolved before the context, and each get() returns a new instance.
    return newInstance(sourceProvider.get(), contextProvider.get());
  }

  public static ServiceFactory create(Provider<DispatcherProvider> sourceProvider,
      Provider<Context> contextProvider) {
    return new ServiceFactory(sourceProvider, contextProvider);
  }

  public static SdkEnrollmentActions newInstance(DispatcherProvider orchestrator, Context context) {
    return new SdkEnrollmentActions(orchestrator, context);
  }
}
