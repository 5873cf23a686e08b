/*
 * Dagger members injector that sets the file repository and thread starter fields of a
 * SecureFileProvider. injectMembers takes one value from each Provider per call, file repository
 * first, and passes it to a static setter that assigns the field directly. create wraps the two
 * providers without calling them.
 */
package app.injection;

import app.concurrency.ThreadStarter;

import com.cyneren.gd.file.FileSystemRepository;
import com.lormevio.solrodor.data.storage.provider.SecureFileProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SecureFileProviderInjector implements MembersInjector<SecureFileProvider> {
  public final Provider<FileSystemRepository> fileRepoProvider;

  public final Provider<ThreadStarter> threadStarterProvider;

  public SecureFileProviderInjector(Provider<FileSystemRepository> fileRepoProvider,
      Provider<ThreadStarter> threadStarterProvider) {
    this.fileRepoProvider = fileRepoProvider;
    this.threadStarterProvider = threadStarterProvider;
  }

  @Override
  public void injectMembers(SecureFileProvider instance) {
    injectFileRepo(instance, fileRepoProvider.get());
    injectThreadStarter(instance, threadStarterProvider.get());
  }

  public static MembersInjector<SecureFileProvider> create(
      Provider<FileSystemRepository> fileRepoProvider,
      Provider<ThreadStarter> threadStarterProvider) {
    return new SecureFileProviderInjector(fileRepoProvider, threadStarterProvider);
  }

  /**
   * The annotation string names the SecureFileProvider field that this setter writes, so renaming
   * the field means changing both.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.data.storage.provider.SecureFileProvider.fileRepo")
  public static void injectFileRepo(SecureFileProvider instance,
      FileSystemRepository fileRepository) {
    instance.fileRepo = fileRepository;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.data.storage.provider.SecureFileProvider.threadStarter")
  public static void injectThreadStarter(SecureFileProvider instance,
      ThreadStarter threadStarter) {
    instance.threadStarter = threadStarter;
  }
}
