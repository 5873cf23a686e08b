/*
 * Builds a new EmailStorage from a Context, a PolicyRepository and a String. Each get() fetches
 * all three providers and passes the values, in that order, to the static provideService.
 */
package app.email;

import android.content.Context;

import javax.inject.Provider;

import policy.PolicyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The metadata names the javax.inject.Named qualifier, so at least one input is a qualified
 * binding. The scope metadata is empty, and nothing here caches the result.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ServiceFactory implements Factory<EmailStorage> {
  public final Provider<Context> contextProvider;

  public final Provider<PolicyRepository> repositoryProvider;

  /**
   * Its String goes in as the third EmailStorage constructor argument.
   */
  public final Provider<String> nameProvider;

  public ServiceFactory(Provider<Context> contextProvider,
      Provider<PolicyRepository> repositoryProvider, Provider<String> nameProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.nameProvider = nameProvider;
  }

  @Override
  public EmailStorage get() {
    return provideService(contextProvider.get(), repositoryProvider.get(), nameProvider.get());
  }

  public static ServiceFactory create(Provider<Context> contextProvider,
      Provider<PolicyRepository> repositoryProvider, Provider<String> nameProvider) {
    return new ServiceFactory(contextProvider, repositoryProvider, nameProvider);
  }

  /**
   * Static, so an EmailStorage can be built without a factory; the arguments pass through
   * unchanged.
   */
  public static EmailStorage provideService(Context context, PolicyRepository repository,
      String name) {
    return new EmailStorage(context, repository, name);
  }
}
