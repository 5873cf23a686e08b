/*
 * Dagger factory that produces AttachmentFileProvider instances from a Context provider and a
 * FileSystemRepository provider.
 */
package app.attachment3;

import android.content.Context;

import com.cyneren.gd.file.FileSystemRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AttachmentProviderFactory implements Factory<AttachmentFileProvider> {
  public final Provider<Context> contextProvider;

  public final Provider<FileSystemRepository> repositoryProvider;

  public AttachmentProviderFactory(Provider<Context> contextProvider,
      Provider<FileSystemRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AttachmentFileProvider get() {
    // Each call pulls both dependencies again and builds a new AttachmentFileProvider. This
    // factory keeps no instance between calls.
    return provideAttachmentProvider(contextProvider.get(), repositoryProvider.get());
  }

  public static AttachmentProviderFactory create(Provider<Context> contextProvider,
      Provider<FileSystemRepository> repositoryProvider) {
    return new AttachmentProviderFactory(contextProvider, repositoryProvider);
  }

  /**
   * Static entry point that constructs the provider directly, for callers that already hold both
   * dependencies.
   */
  public static AttachmentFileProvider provideAttachmentProvider(Context context,
      FileSystemRepository repository) {
    return new AttachmentFileProvider(context, repository);
  }
}
