/*
 * Supplies DeviceInfoImpl objects through a factory that takes no inputs: create() returns one
 * shared factory, and get() delegates to the static provideModule.
 */
package app.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded here as metadata; this class keeps no instance, so every
 * get() returns a new DeviceInfoImpl.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_Factory implements Factory<DeviceInfoImpl> {
  @Override
  public DeviceInfoImpl get() {
    return provideModule();
  }

  public static ApplicationModule_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static DeviceInfoImpl provideModule() {
    return new DeviceInfoImpl();
  }

  public static final class InstanceHolder {
    public static final ApplicationModule_Factory INSTANCE = new ApplicationModule_Factory();

    public static ApplicationModule_Factory getInstance() {
      return INSTANCE;
    }
  }
}
