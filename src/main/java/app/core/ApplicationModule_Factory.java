package app.core;

import sv.e_2;
import sv.h_2;
import sv.r_2;
import sv.s_2;

@s_2("javax.inject.Singleton")
@r_2
@e_2
public final class ApplicationModule_Factory implements h_2<DeviceInfoImpl> {
  @Override
  public DeviceInfoImpl get() {
    return provideModule();
  }

  public static ApplicationModule_Factory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Returns a new DeviceInfoImpl on every call, and get() delegates here, so no instance is
   * cached.
   */
  public static DeviceInfoImpl provideModule() {
    return new DeviceInfoImpl();
  }

  /**
   * The single shared factory is created only when create() first reaches this holder.
   */
  public static final class InstanceHolder {
    public static final ApplicationModule_Factory INSTANCE = new ApplicationModule_Factory();

    public static ApplicationModule_Factory getInstance() {
      return INSTANCE;
    }
  }
}
