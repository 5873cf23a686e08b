package app.email;

import android.content.Context;

import javax.inject.Provider;

import policies.PolicyRepository;

import sv.e_2;
import sv.h_2;
import sv.r_2;
import sv.s_2;

@s_2
@r_2("javax.inject.Named")
@e_2
public final class ServiceFactory implements h_2<EmailSender> {
  public final Provider<Context> contextProvider;

  public final Provider<PolicyRepository> repositoryProvider;

  /**
   * The name value comes in as a plain String, so this provider is matched by its qualifier rather
   * than by type alone.
   */
  public final Provider<String> nameProvider;

  public ServiceFactory(Provider<Context> contextProvider,
      Provider<PolicyRepository> repositoryProvider, Provider<String> nameProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.nameProvider = nameProvider;
  }

  /**
   * Fetches all three dependencies afresh on each call. Their order must match provideService.
   */
  @Override
  public EmailSender get() {
    return provideService(contextProvider.get(), repositoryProvider.get(), nameProvider.get());
  }

  public static ServiceFactory create(Provider<Context> contextProvider,
      Provider<PolicyRepository> repositoryProvider, Provider<String> nameProvider) {
    return new ServiceFactory(contextProvider, repositoryProvider, nameProvider);
  }

  /**
   * Static, so an EmailSender can be built without a factory; the arguments pass through
   * unchanged.
   */
  public static EmailSender provideService(Context context, PolicyRepository repository,
      String name) {
    return new EmailSender(context, repository, name);
  }
}
