/*
 * Turns a DeviceInfoImpl into the DeviceInfo binding: get fetches the implementation from
 * inputProvider and passes it through AppModule.provideConfig, which must not return null. The
 * factory caches nothing, so the Singleton scope recorded in the metadata is applied by the
 * component that wraps it.
 */
package app.di4;

import app.core.DeviceInfo;
import app.core.DeviceInfoImpl;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ManagerFactory implements Factory<DeviceInfo> {
  public final AppModule module;

  public final Provider<DeviceInfoImpl> inputProvider;

  public ManagerFactory(AppModule module, Provider<DeviceInfoImpl> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public DeviceInfo get() {
    return provideManager(module, inputProvider.get());
  }

  public static ManagerFactory create(AppModule module, Provider<DeviceInfoImpl> inputProvider) {
    return new ManagerFactory(module, inputProvider);
  }

  /**
   * Callers holding a DeviceInfoImpl can use this static form directly and skip the provider.
   */
  public static DeviceInfo provideManager(AppModule module, DeviceInfoImpl input) {
    return Preconditions.checkNotNullFromProvides(module.provideConfig(input));
  }
}
