/*
 * Dagger members injector that fills four fields of an AttachmentProvider: its data manager, file
 * system repository, attachment file provider and thread starter. injectMembers asks each Provider
 * for a value once per call and hands it to a static setter that assigns the field directly. Those
 * fields therefore have to be accessible from this class, and each static setter can also be
 * called alone to set a single field.
 */
package app.injection;

import app.attachment3.AttachmentFileProvider;
import app.concurrency.ThreadStarter;
import app.data.SolrodorDataManager;

import com.cyneren.gd.file.FileSystemRepository;
import com.lormevio.solrodor.data.storage.provider.AttachmentProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class AttachmentProviderInjector implements MembersInjector<AttachmentProvider> {
  public final Provider<SolrodorDataManager> databaseManagerProvider;

  public final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  public final Provider<AttachmentFileProvider> attachmentFileProvider;

  public final Provider<ThreadStarter> threadStarterProvider;

  public AttachmentProviderInjector(Provider<SolrodorDataManager> databaseManagerProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<AttachmentFileProvider> attachmentFileProvider,
      Provider<ThreadStarter> threadStarterProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
    this.attachmentFileProvider = attachmentFileProvider;
    this.threadStarterProvider = threadStarterProvider;
  }

  /**
   * Fields are filled in this order: data manager, file system repository, attachment file
   * provider, then thread starter. A Provider that throws leaves the fields after it unset.
   */
  @Override
  public void injectMembers(AttachmentProvider instance) {
    injectDatabaseManager(instance, databaseManagerProvider.get());
    injectFileSystemRepository(instance, fileSystemRepositoryProvider.get());
    injectAttachmentFileProvider(instance, attachmentFileProvider.get());
    injectThreadStarter(instance, threadStarterProvider.get());
  }

  /**
   * The providers are stored here and only called when injectMembers runs.
   */
  public static MembersInjector<AttachmentProvider> create(
      Provider<SolrodorDataManager> databaseManagerProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<AttachmentFileProvider> attachmentFileProvider,
      Provider<ThreadStarter> threadStarterProvider) {
    return new AttachmentProviderInjector(databaseManagerProvider, fileSystemRepositoryProvider, attachmentFileProvider, threadStarterProvider);
  }

  /**
   * The annotation string names the same field that the body assigns, so renaming that field means
   * changing both.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.data.storage.provider.AttachmentProvider.attachmentFileProvider")
  public static void injectAttachmentFileProvider(AttachmentProvider instance,
      AttachmentFileProvider attachmentFileProvider) {
    instance.attachmentFileProvider = attachmentFileProvider;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.data.storage.provider.AttachmentProvider.databaseManager")
  public static void injectDatabaseManager(AttachmentProvider instance,
      SolrodorDataManager databaseManager) {
    instance.databaseManager = databaseManager;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.data.storage.provider.AttachmentProvider.fileSystemRepository")
  public static void injectFileSystemRepository(AttachmentProvider instance,
      FileSystemRepository fileSystemRepository) {
    instance.fileSystemRepository = fileSystemRepository;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.data.storage.provider.AttachmentProvider.threadStarter")
  public static void injectThreadStarter(AttachmentProvider instance, ThreadStarter threadStarter) {
    instance.threadStarter = threadStarter;
  }
}
