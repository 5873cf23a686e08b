package app.attachment3;

import android.content.Context;

import com.cyneren.gd.file.FileSystemRepository;

import javax.inject.Provider;

import app.attachment.Factory;
import app.attachment.Generated;
import app.attachment.QualifierMetadata;
import app.attachment.ScopeMetadata;

@Generated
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
    return provideAttachmentProvider(contextProvider.get(), repositoryProvider.get());
  }

  public static AttachmentProviderFactory create(Provider<Context> contextProvider,
      Provider<FileSystemRepository> repositoryProvider) {
    return new AttachmentProviderFactory(contextProvider, repositoryProvider);
  }

  public static AttachmentFileProvider provideAttachmentProvider(Context context,
      FileSystemRepository repository) {
    return new AttachmentFileProvider(context, repository);
  }
}
