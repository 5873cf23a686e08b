/*
 * Dagger factory that builds a DefaultAttachmentRepository from four injected providers. An
 * instance holds the providers and, on each get(), resolves all four and hands them to the static
 * newInstance, so every get() call builds a new repository. create is the static way to build the
 * factory itself. The argument order (context, dispatcher provider, attachment file provider, data
 * manager) must match the repository constructor, because newInstance forwards the arguments by
 * position.
 */
package app.attachment2;

import android.content.Context;

import app.core2.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.data.SolrodorDataManager;

import app.attachment3.AttachmentFileProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BrandingFactory implements Factory<DefaultAttachmentRepository> {
  public final Provider<Context> contextProvider;

  public final Provider<DispatcherProvider> settingsProvider;

  public final Provider<AttachmentFileProvider> dependencyProvider;

  public final Provider<SolrodorDataManager> clientProvider;

  public BrandingFactory(
      Provider<Context> contextProvider,
      Provider<DispatcherProvider> settingsProvider,
      Provider<AttachmentFileProvider> dependencyProvider,
      Provider<SolrodorDataManager> clientProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.dependencyProvider = dependencyProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public DefaultAttachmentRepository get() {
    // Each provider is asked for its value when get() runs, not when the factory is built, so
    // whether the same object comes back each time is decided by the providers.
    return newInstance(
        contextProvider.get(),
        settingsProvider.get(),
        dependencyProvider.get(),
        clientProvider.get());
  }

  public static BrandingFactory create(
      Provider<Context> contextProvider,
      Provider<DispatcherProvider> settingsProvider,
      Provider<AttachmentFileProvider> dependencyProvider,
      Provider<SolrodorDataManager> clientProvider) {
    return new BrandingFactory(contextProvider, settingsProvider, dependencyProvider, clientProvider);
  }

  public static DefaultAttachmentRepository newInstance(
      Context context,
      DispatcherProvider settings,
      AttachmentFileProvider dependency,
      SolrodorDataManager client) {
    return new DefaultAttachmentRepository(context, settings, dependency, client);
  }
}
