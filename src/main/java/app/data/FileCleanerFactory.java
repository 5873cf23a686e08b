/*
 * Dagger factory for FileCleaner: get() takes one AttachmentFileProvider and constructs a new
 * cleaner. The scope marker is empty, so each get() creates a separate cleaner, and each cleaner
 * has its own three-thread pool.
 */
package app.data;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.attachment3.AttachmentFileProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FileCleanerFactory implements Factory<FileCleaner> {
  public final Provider<AttachmentFileProvider> storageProvider;

  public FileCleanerFactory(Provider<AttachmentFileProvider> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public FileCleaner get() {
    return newInstance(storageProvider.get());
  }

  public static FileCleanerFactory create(Provider<AttachmentFileProvider> storageProvider) {
    return new FileCleanerFactory(storageProvider);
  }

  public static FileCleaner newInstance(AttachmentFileProvider storage) {
    return new FileCleaner(storage);
  }
}
